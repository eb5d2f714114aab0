/*
 * Keeps a static list of ActionListener callbacks. Register appends, so duplicates are allowed,
 * and unregister removes one equal entry; nothing here calls onAction.
 */
package com.telnotix.event;

import java.util.ArrayList;

public class EventCenter {
	static final ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();

	public static void register(ActionListener listener) {
		listeners.add(listener);
	}

	public static void unregister(ActionListener listener) {
		listeners.remove(listener);
	}

	public interface ActionListener {
		void onAction(boolean isSuccess);
	}
}
