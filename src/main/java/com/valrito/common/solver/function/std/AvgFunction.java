/*
 * Computes the arithmetic mean of its numeric parameters by summing their double values and
 * dividing by the parameter count.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.FunctionExecutionException;
import com.valrito.common.solver.function.FunctionUtils;

/**
 * The "avg" function which computes the average of the parameters.
 * 
 */
public class AvgFunction extends AggregationFunction {

	@Override
	public String getName() {
		return "avg";
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		double avg = 0;
		for (Object param : params) {
			Number n = (Number) param;
			avg += n.doubleValue();
		}
		// For 1, 2 and 6 the sum 9 divided by 3 gives 3.0.
		avg /= params.length;
		return FunctionUtils.cast(avg);
	}

}
