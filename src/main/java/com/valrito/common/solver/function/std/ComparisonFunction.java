package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;
import com.valrito.common.solver.function.FunctionParameterException;

/**
 * A {@link Function} that takes two {@link Comparable} parameters. <br>
 * And returns a single Boolean.
 * 
 */
public abstract class ComparisonFunction extends Function {

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { Comparable.class, Comparable.class };
	}

	@Override
	public void checkParam(int i, Object[] params)
			throws FunctionParameterException {
		super.checkParam(i, params);
		// The type check waits for the second parameter because it needs both. Two Numbers of
		// different classes pass, such as Long and Double; any other mix must share an exact
		// class.
		if (i == 1) {
			Object p1 = params[0];
			Object p2 = params[1];
			if ((!(p1 instanceof Number) || !(p2 instanceof Number))
					&& p1.getClass() != p2.getClass()) {
				throw new FunctionParameterException(
						ArkhamMessages.Solver.Function.Std.notSameType, p1
								.getClass().getSimpleName(), p2.getClass()
								.getSimpleName());
			}
		}
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object invoke(Object... params) throws FunctionExecutionException {
		Comparable<?> c1 = (Comparable) params[0];
		Comparable<?> c2 = (Comparable) params[1];
		// Numbers are compared as doubles, so Long 2 and Double 2.0 compare equal. This also keeps
		// mixed numeric classes from failing inside compareTo.
		if (c1 instanceof Number && c2 instanceof Number) {
			Number n1 = (Number) c1;
			Number n2 = (Number) c2;
			c1 = n1.doubleValue();
			c2 = n2.doubleValue();
		}
		int res = castComparable(c1).compareTo(cast(c2));
		return analyse(res);
	}

	/**
	 * Analyses the returned integer from the comparator and returns a
	 * {@link Boolean}.
	 * 
	 * @param res
	 *            the result of the comparison of two {@link Comparable}
	 * @return the Boolean result.
	 */
	protected abstract boolean analyse(int res);

	/**
	 * This unchecked cast lets compareTo accept the second operand, whose type checkParam has
	 * already matched.
	 */
	@SuppressWarnings("unchecked")
	private static <C> Comparable<C> castComparable(Comparable<?> c) {
		return (Comparable<C>) c;
	}

	@SuppressWarnings("unchecked")
	private static <C> C cast(Comparable<?> c) {
		return (C) c;
	}

}
