/*
 * Negates its single Boolean parameter, unboxing it and returning the opposite value boxed as a
 * Boolean.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "not" function which computes the logical "NOT".
 * 
 */
public class NotFunction extends Function {

	@Override
	public String getName() {
		return "not";
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { Boolean.class };
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		// The cast binds before the negation, so params[0] is unboxed and then negated.
		return !(Boolean) params[0];
	}

}
