package com.valrito.common.solver.function.std;

/**
 * The "lpad" function which returns the string parameter padded to the left.
 * 
 */
public class LPadFunction extends PadFunction {

	@Override
	public String getName() {
		return "lpad";
	}

	@Override
	protected String pad(String s, String pad) {
		// The computed padding is placed before the text. For example, padding 00 and text 7 give
		// 007.
		return pad + s;
	}

}
