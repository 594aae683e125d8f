// App Inventor stand-in.
package com.google.appinventor.components.annotations;

public @interface UsesPermissions {
	String permissionNames();
}
