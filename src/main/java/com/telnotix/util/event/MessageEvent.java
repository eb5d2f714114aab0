/*
 * An event that carries only a type string, such as the wappay event posted in the payment tests.
 */
package com.telnotix.util.event;

public class MessageEvent {
	private final String type;

	public MessageEvent(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
