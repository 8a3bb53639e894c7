/*
 * Exercises the expression solver end to end: each check builds a fresh ExprSolver over the shared
 * value provider and compares either the solved value or the exception messages. Values are
 * compared with exact boxed types. Whole-number arithmetic gives Long, a fractional result gives
 * Double, and instr and length give Integer. Failures go through assertFails, which checks the
 * outer message and, when asked, the message of its cause. The macro test registers functions on
 * the provider before solving, so registrations are the only state that carries from one solve
 * call to the next.
 */
package com.valrito.common.solver.expr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ExprSolverTest {

	/**
	 * Shared by solve and by the macro test; each solve builds a new ExprSolver, so anything
	 * registered here is visible to later calls in the same test.
	 */
	private final ExprValueProvider mProvider = new ExprValueProvider();

	private Object solve(final String aExpr) throws ExprException {
		return new ExprSolver(mProvider).solve(aExpr);
	}

	/** Asserts that solving fails with the given message, and with the given cause message when one is given. */
	private ExprException assertFails(final String aExpr, final String aMessage, final String aCauseMessage) {
		// assertThrows also accepts subclasses, so parsing errors pass here; the bad-input test
		// checks the concrete class itself afterwards.
		final ExprException e = assertThrows(ExprException.class, () -> solve(aExpr));
		assertEquals(aMessage, e.getMessage());
		// Passing null skips the cause check, which the parsing-error cases use.
		if (aCauseMessage != null) {
			assertEquals(aCauseMessage, e.getCause().getMessage());
		}
		return e;
	}

	@Test
	void solvesAnExpression() throws ExprException {
		// Left grouping gives (1-2)-3 = -4; grouping to the right would give 1-(2-3) = 2.
		assertEquals(-4L, solve("1-2-3"));
		assertEquals("AB", solve("upper('ab')"));
	}

	@Test
	void operatorsOfEqualPrecedenceGroupToTheLeft() throws ExprException {
		// (8/4)/2 = 1 stays a Long because the division is exact; 8/(4/2) would give 4.
		assertEquals(1L, solve("8/4/2"));
		assertEquals(2L, solve("2-1+1"));
		assertEquals(7L, solve("1+2*3"));
		assertEquals(9L, solve("(1+2)*3"));
		assertEquals(1L, solve("7 % 3"));
		// Arithmetic binds tighter than comparison, and comparison tighter than the logical
		// operators: 2 = 2 is true, 3 <= 2 is false, 2 > 1 is true, so the whole expression is
		// true.
		assertEquals(Boolean.TRUE, solve("1 + 1 = 2 && 3 <= 2 || 2 > 1"));
	}

	@Test
	void aggregationsTakeTwoOrMoreNumbers() throws ExprException {
		assertEquals(2L, solve("max(1,2)"));
		assertEquals(3L, solve("min(3,9,4)"));
		// (1+2+6)/3 = 3 is exact, so the average comes back as Long 3.
		assertEquals(3L, solve("avg(1,2,6)"));
		// Aggregations need at least two arguments, as the cause message states.
		assertFails("max(1)", "Problem while invoking function: max", "Not enough parameters (provided: 1, expected: 2)");
		// Parameter indexes in messages are zero-based: 'a' is the second argument and is reported
		// as #1.
		assertFails("max(1,'a')", "Problem while invoking function: max", "Parameter #1 must be a number (provided: String)");
	}

	@Test
	void branchesNotTakenAreNeverSolved() throws ExprException {
		// x is not a registered function, so solving it would throw; a passing result shows that
		// the skipped operand or branch is never evaluated.
		assertEquals(Boolean.FALSE, solve("false && x()"));
		assertEquals(Boolean.TRUE, solve("true || x()"));
		assertEquals(1L, solve("if(true, 1, x())"));
		assertEquals("b", solve("if(false, x(), 'b')"));
		assertEquals(1L, solve("nvl(1, x())"));
		assertEquals(2L, solve("nvl(null, 2)"));
	}

	@Test
	void arithmeticFunctions() throws ExprException {
		assertEquals(5L, solve("add(2, 3)"));
		// A fractional argument promotes the sum to Double: 1 + 1.5 = 2.5.
		assertEquals(2.5, solve("sum(1, 1.5)"));
		assertEquals(-1L, solve("sub(2, 3)"));
		assertEquals(6L, solve("mul(2, 3)"));
		// 7/2 is not whole, so it yields Double 3.5, whereas the exact 8/4/2 above stayed Long.
		assertEquals(3.5, solve("div(7, 2)"));
		assertEquals(1L, solve("mod(7, 3)"));
		assertEquals(4L, solve("abs(-4)"));
		// With a digit count, the result stays Double. Without one, the result is Long, and 2.5
		// rounds up to 3.
		assertEquals(3.14, solve("round(3.14159, 2)"));
		assertEquals(3L, solve("round(2.5)"));
		assertEquals(3L, solve("ceil(2.1)"));
		// floor goes toward negative infinity, so -2.5 becomes -3.
		assertEquals(-3L, solve("floor(-2.5)"));
		// The / operator is carried out by div, as the function name in the outer message shows.
		assertFails("1/0", "Problem while invoking function: div", "Division by zero");
	}

	@Test
	void comparisonsAcrossNumberTypesAndWithNull() throws ExprException {
		// Numbers compare by value across Long and Double, but a number against a string is
		// refused.
		assertEquals(Boolean.TRUE, solve("2 = 2.0"));
		assertEquals(Boolean.TRUE, solve("1 < 1.5"));
		assertEquals(Boolean.TRUE, solve("ge(2, 2)"));
		assertEquals(Boolean.FALSE, solve("gt(2, 2)"));
		// Strings compare lexically, so 'a' is less than or equal to 'b'.
		assertEquals(Boolean.TRUE, solve("le('a', 'b')"));
		assertEquals(Boolean.TRUE, solve("1 != 2"));
		// eq and ne accept null, and null equals only null; ordering comparisons like lt refuse
		// null instead.
		assertEquals(Boolean.TRUE, solve("eq(null, null)"));
		assertEquals(Boolean.FALSE, solve("eq(null, 1)"));
		assertEquals(Boolean.TRUE, solve("ne(1, null)"));
		assertEquals(Boolean.FALSE, solve("not(true)"));
		assertEquals(Boolean.FALSE, solve("and(true, false)"));
		assertEquals(Boolean.TRUE, solve("or(false, true)"));
		assertFails("1 < 'a'", "Problem while invoking function: lt",
				"Parameters must be of the same type (1st parameter: Long, 2nd parameter: String)");
		assertFails("lt(null, 1)", "Problem while invoking function: lt", "Null parameter provided at index #0");
	}

	@Test
	void dateFunctions() throws ExprException {
		// The one-argument form parses 20240131, so its default pattern reads year, month and day
		// with no separators.
		assertInstanceOf(Date.class, solve("to_date('20240131')"));
		assertEquals(Boolean.TRUE, solve("is_date('2024-01-31', 'yyyy-MM-dd')"));
		assertEquals(Boolean.FALSE, solve("is_date('x')"));
		// Month 13 is rejected rather than rolled into the next year, and the trailing x on the
		// next line is rejected too, so the whole string must match.
		assertEquals(Boolean.FALSE, solve("is_date('20241301')"));
		assertEquals(Boolean.FALSE, solve("is_date('20240131x')"));
		// Adding one day to 31 January gives 1 February.
		assertEquals("20240201", solve("cal_date('20240131', 'yyyyMMdd', 1, 'd')"));
		// Adding one month to 31 January 2024 clamps to 29 February, the last day of that
		// leap-year month.
		assertEquals("20240229", solve("cal_date('20240131', 'yyyyMMdd', 1, 'M')"));
		assertFails("to_date('x')", "Problem while invoking function: to_date", "Conversion failed");
		assertFails("to_date('20241301')", "Problem while invoking function: to_date", "Conversion failed");
		assertFails("cal_date('20240131x', 'yyyyMMdd', 1, null)", "Problem while invoking function: cal_date",
				"The date is not in a valid format");
		assertFails("cal_date('x', 'yyyyMMdd', 1, null)", "Problem while invoking function: cal_date",
				"The date is not in a valid format");
	}

	@Test
	void stringAndConversionFunctions() throws ExprException {
		// A string operand turns + into concatenation, so the number 1 becomes "1".
		assertEquals("a1", solve("'a' + 1"));
		assertEquals("ab3", solve("concat('ab', 3)"));
		assertEquals("ab", solve("lower('AB')"));
		assertEquals("a b", solve("trim('  a b ')"));
		assertEquals(Boolean.TRUE, solve("is_null(null)"));
		assertEquals(Boolean.FALSE, solve("is_null(1)"));
		assertEquals(Boolean.TRUE, solve("empty(' ')"));
		// Start is zero-based and inclusive, and end is exclusive: characters 1 and 2 of 'abcdef'
		// give "bc".
		assertEquals("bc", solve("substr('abcdef', 1, 3)"));
		// An end beyond the length is cut back to 3, so the result is still "bc".
		assertEquals("bc", solve("substr('abc', 1, 10)"));
		// ? matches exactly one character, and % matches any run.
		assertEquals(Boolean.TRUE, solve("like('abc', 'a?c') && like('abc', 'a%')"));
		// Both return a zero-based Integer: the first 'c' is at 2 and the last at 5.
		assertEquals(2, solve("instr('abcabc', 'c')"));
		assertEquals(5, solve("instr_last('abcabc', 'c')"));
		assertEquals("a-b-", solve("replace('aXbX', 'X', '-')"));
		assertEquals("007", solve("lpad('7', 3, '0')"));
		// Without a pad character, the string is padded with spaces.
		assertEquals("ab  ", solve("rpad('ab', 4)"));
		// A string longer than the width is cut to its first 3 characters.
		assertEquals("abc", solve("lpad('abcdef', 3)"));
		assertEquals(3, solve("length('abc')"));
		// Form encoding turns the space into + and the & into %26.
		assertEquals("a+b%26c", solve("encode('a b&c')"));
		assertEquals("12", solve("to_char(12)"));
		assertEquals(1.5, solve("to_number('1.5')"));
		// A leading minus sign and a missing integer part are accepted, while an empty string and
		// a stray leading symbol are not.
		assertEquals(Boolean.TRUE, solve("is_number('-.5')"));
		assertEquals(Boolean.FALSE, solve("is_number('a')"));
		assertEquals(Boolean.FALSE, solve("is_number('')"));
		assertEquals(Boolean.FALSE, solve("is_number('|5')"));
		assertFails("to_number('x')", "Problem while invoking function: to_number", "Conversion failed");
		// upper takes only a String and does not convert a Long argument.
		assertFails("upper(1)", "Problem while invoking function: upper",
				"Wrong parameter type at index #0 (provided: Long, expected: String)");
	}

	@Test
	void badInputFailsWithTheCatalogueMessage() {
		// Parse failures are checked without a cause; the first two must also be
		// ExprParsingException.
		assertInstanceOf(ExprParsingException.class, assertFails("1+", "Empty operand", null));
		assertInstanceOf(ExprParsingException.class, assertFails("(1", "Missing closing parenthesis", null));
		assertFails("'abc", "Missing closing delimiter for string: abc", null);
		assertFails("1 2", "Unexpected token: 2", null);
		// The message echoes the text read before the second dot.
		assertFails("1..2", "Multiple dots in number: 1.", null);
		assertFails("1.2.3", "Multiple dots in number: 1.2", null);
		assertFails("1 +* 2", "Unknown operation: +*", null);
		assertFails("abs 1", "Missing opening parenthesis for function: abs", null);
		// @ parameters only have meaning inside a macro body.
		assertFails("@1", "Macro parameters are forbidden", null);
		final ExprException e = assertFails("foo(1)", "Unknown function: foo", null);
		// An unknown function is reported as a plain ExprException, not as the parsing subclass.
		assertEquals(ExprException.class, e.getClass());
	}

	@Test
	void macrosAndOwnFunctionsAreCallableByName() throws ExprException {
		// @1 stands for the first argument, so the macro declares one parameter.
		mProvider.registerFunction(new MacroFunction("twice", "@1*2", mProvider));
		// Each bare @ takes the next argument in turn: 1*2 + 3*4 = 14.
		mProvider.registerFunction(new MacroFunction("cross", "@*@+@*@", mProvider));
		// The function is named Triple but is called below as TRIPLE, which shows that name lookup
		// ignores case.
		mProvider.registerFunction(new Function() {
			@Override
			public String getName() {
				return "Triple";
			}

			@Override
			protected Class<?>[] getParamsClass() {
				return new Class<?>[] { Number.class };
			}

			@Override
			public Object invoke(final Object... aParams) throws FunctionExecutionException {
				return ((Number) aParams[0]).longValue() * 3;
			}
		});
		assertEquals(42L, solve("twice(21)"));
		assertEquals(14L, solve("cross(1, 2, 3, 4)"));
		// The inner twice(2) gives 4, and Triple returns 4*3 = 12.
		assertEquals(12L, solve("TRIPLE(twice(2))"));
		assertFails("twice(1, 2)", "Problem while invoking function: twice", "Too many parameters (provided: 2, expected: 1)");
		// A provider built from another one still resolves the functions registered on it.
		assertEquals(42L, new ExprSolver(new ExprValueProvider(mProvider)).solve("twice(21)"));
		// Mixing @1 and @ is refused when the macro is constructed, before anything is solved.
		final ExprParsingException mixed = assertThrows(ExprParsingException.class,
				() -> new MacroFunction("mixed", "@1+@", mProvider));
		assertEquals("Can't mix indexed and non-indexed macro parameters", mixed.getMessage());
	}
}
