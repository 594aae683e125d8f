// App Inventor stand-in.
package com.google.appinventor.components.runtime;

public abstract class AndroidNonvisibleComponent {
	/**
	 * The form is dropped here; App Inventor stores it.
	 */
	protected AndroidNonvisibleComponent(Form form) {}
}
