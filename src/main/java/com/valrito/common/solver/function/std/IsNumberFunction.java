package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The "is_number" function which returns true if the given string parameter is
 * a number.
 * 
 */
public class IsNumberFunction extends Function {

	/**
	 * The pattern is an optional sign, then digits with an optional dot and digits, or a dot and
	 * digits, so -.5 and 12. match but the empty string, a lone sign or a lone dot do not.
	 */
	private final Pattern mPattern = Pattern
			.compile("[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)");

	@Override
	public String getName() {
		return "is_number";
	}

	@Override
	protected int getMinParamCount() {
		return 1;
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { String.class };
	}

	@Override
	protected boolean isNullable(int i) {
		return true;
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		String s = (String) params[0];
		if (s == null) {
			return Boolean.FALSE;
		}
		Matcher m = mPattern.matcher(s);
		// matches requires the whole string, so surrounding spaces make the result false.
		return m.matches();
	}

}
