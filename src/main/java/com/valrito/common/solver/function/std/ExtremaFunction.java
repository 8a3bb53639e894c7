package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.FunctionExecutionException;
import com.valrito.common.solver.function.FunctionUtils;

/**
 * Abstract class for {@link Function} which computes the extrema of a given
 * list of {@link Number}.
 */
public abstract class ExtremaFunction extends AggregationFunction {

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		// The first value seeds the running extreme, and compare folds each later value into it.
		// For example, max over 3, 9 and 4 gives 9.
		Number first = (Number) params[0];
		double extremum = first.doubleValue();
		for (int i = 1; i < params.length; i++) {
			Number n = (Number) params[i];
			extremum = compare(extremum, n.doubleValue());
		}
		return FunctionUtils.cast(extremum);
	}

	/**
	 * Compare two values taken from the params.
	 * 
	 * @param n1
	 *            first value
	 * @param n2
	 *            second value
	 * @return the extrem value
	 */
	protected abstract double compare(double n1, double n2);

}
