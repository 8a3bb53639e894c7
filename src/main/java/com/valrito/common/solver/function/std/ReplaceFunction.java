/*
 * Rewrites a string by replacing every match of a regular expression with a replacement text; the
 * replacement defaults to empty, so matches are then deleted.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

import java.util.regex.PatternSyntaxException;

/**
 * Replace(A, B[, C]) : replace found sub-string B by C in A.
 *
 */
public class ReplaceFunction extends Function {

    @Override
    public String getName() {
        return "replace";
    }

    @Override
    protected int getMinParamCount() {
        return 2;
    }

    @Override
    protected Class<?>[] getParamsClass() {
        return new Class<?>[] {String.class, String.class, String.class};
    }

    @Override
    public Object invoke(final Object... pParams) throws FunctionExecutionException {
        String lResult;

        final String text = (String) pParams[0];
        final String paramReg = (String) pParams[1];
        final String paramSub;
        if (pParams.length == 3) {
            paramSub = (String) pParams[2];
        } else {
            paramSub = "";
        }

        try {
            // The second argument is a regex, not a literal, and the replacement may use group
            // references such as $1; for example, replace("a1b22", "[0-9]+") gives "ab".
            lResult = text.replaceAll(paramReg, paramSub);
        } catch (final PatternSyntaxException lException) {
            // A malformed pattern surfaces as a solver execution error rather than as the raw
            // regex exception.
            throw new FunctionExecutionException(lException, ArkhamMessages.Solver.Function.Std.exprSyntaxProblem);
        }
        return lResult;
    }

}
