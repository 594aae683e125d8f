// App Inventor stand-in.
package com.google.appinventor.components.annotations;

public @interface DesignerComponent {
	int version();
	/**
	 * Description, nonVisible and iconName have no defaults in this stub, unlike App Inventor,
	 * where they are optional.
	 */
	String description();
	com.google.appinventor.components.common.ComponentCategory category();
	boolean nonVisible();
	String iconName();
}
