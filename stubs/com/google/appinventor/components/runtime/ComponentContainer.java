// App Inventor stand-in.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * This stub lacks App Inventor's $add method.
 */
public interface ComponentContainer {
	Activity $context();

	Form $form();
}
