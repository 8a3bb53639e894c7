/*
 * Parses a single string argument as a number and returns it through FunctionUtils.cast, raising a
 * conversion failure when the text is not numeric.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;
import com.valrito.common.solver.function.FunctionUtils;

/**
 * to_number(A): Convert string A to
 * a number (if A cannot be parsed, a conversion error is raised).
 *
 */
public class ToNumberFunction extends Function {

    @Override
    public String getName() {
        return "to_number";
    }

    @Override
    protected Class<?>[] getParamsClass() {
        return new Class<?>[] {String.class};
    }

    @Override
    public Object invoke(final Object... pParams) throws FunctionExecutionException {
        Object result;

        try {
            // Parsing goes through double, so "42" and "4.2e1" both succeed, surrounding
            // whitespace is ignored, and integers beyond 2^53 lose precision.
            final double d = Double.parseDouble((String) pParams[0]);
            result = FunctionUtils.cast(d);
        } catch (final NumberFormatException lException) {
            throw new FunctionExecutionException(lException, ArkhamMessages.Solver.Function.Std.conversionFailed);
        }
        return result;
    }
}
