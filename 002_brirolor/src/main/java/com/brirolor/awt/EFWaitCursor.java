package com.brirolor.awt;

import java.awt.Component;
import java.awt.Cursor;

/** Shows the wait cursor on a component until restore() puts its former cursor back. */
public class EFWaitCursor {
	private Component mComponent;
	private Cursor mOldCursor;

	public EFWaitCursor(Component component) {
		mComponent = component;
		// The cursor is saved before the change, so restore() brings back whatever was set before
		// rather than a default.
		mOldCursor = component.getCursor();
		component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void restore() {
		mComponent.setCursor(mOldCursor);
	}
}
