/*
 * Tests whether a whole string matches an SQL-like pattern, where % matches any run of characters
 * and ? any single one, by rewriting the pattern into an anchored Java regular expression.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The "like" function which allows to check if a string matches a given
 * pattern.
 * 
 */
public class LikeFunction extends Function {

	@Override
	public String getName() {
		return "like";
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { String.class, String.class };
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		String s = (String) params[0];
		String regex = (String) params[1];
		// Other characters keep their regex meaning, so "a.c%" becomes "^a.c.*$" and its dot
		// matches any character; a malformed result is reported as a syntax problem.
		regex = '^' + regex.replaceAll("%", ".*").replaceAll("\\?", ".") + '$';
		try {
			return Pattern.matches(regex, s);
		} catch (PatternSyntaxException e) {
			throw new FunctionExecutionException(e,
					ArkhamMessages.Solver.Function.Std.exprSyntaxProblem);
		}
	}

}
