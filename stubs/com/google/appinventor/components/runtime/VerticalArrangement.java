// App Inventor stand-in.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.LinearLayout;

public class VerticalArrangement extends AndroidViewComponent {
	private final LinearLayout layout;

	/**
	 * Unlike App Inventor, this stub never calls container.$add.
	 */
	public VerticalArrangement(ComponentContainer container) {
		layout = new LinearLayout(container.$context());
		layout.setOrientation(LinearLayout.VERTICAL);
	}

	public View getView() {
		return layout;
	}
}
