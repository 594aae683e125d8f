// App Inventor stand-in.
package com.google.appinventor.components.runtime;

import android.view.View;

/**
 * App Inventor's class also takes its container.
 */
public abstract class AndroidViewComponent {
	public abstract View getView();
}
