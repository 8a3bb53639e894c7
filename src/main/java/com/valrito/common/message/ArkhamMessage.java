/*
 * Holds one read-only message: a text label and a trace flag, both set in the constructor and
 * exposed only through getters.
 */
package com.valrito.common.message;

public class ArkhamMessage {

	private boolean trace;

	private String label;

	public ArkhamMessage(boolean trace, String message) {

		this.trace = trace;
		this.label = message;
	}

	public String getLabel() {
		return this.label;
	}

	public boolean isTrace() {
		return this.trace;
	}
}
