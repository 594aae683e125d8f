// App Inventor stand-in.
package com.google.appinventor.components.annotations;

public @interface SimpleObject {
	boolean external();
}
