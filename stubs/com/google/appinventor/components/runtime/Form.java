// App Inventor stand-in.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * This is a plain Activity, unlike App Inventor's Form.
 */
public class Form extends Activity implements ComponentContainer {
	public Activity $context() {
		return this;
	}

	public Form $form() {
		return this;
	}
}
