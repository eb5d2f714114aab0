/*
 * A marker event: its constructor keeps neither argument, so subscribers learn only that one was
 * posted.
 */
package com.telnotix.util.event;

public class RefreshEvent {
	public RefreshEvent(boolean refresh, int index) {
	}
}
