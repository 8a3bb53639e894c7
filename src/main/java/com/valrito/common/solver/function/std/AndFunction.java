package com.valrito.common.solver.function.std;

/**
 * The "and" function which compute the logical "AND".
 * 
 */
public class AndFunction extends BinaryOperatorFunction {

	@Override
	public String getName() {
		return "and";
	}

	@Override
	protected boolean discriminatingFirstParam() {
		// A false first operand decides the result, so the second is never evaluated.
		return false;
	}

	@Override
	protected Boolean operate(boolean b1, boolean b2) {
		return b1 && b2;
	}

}
