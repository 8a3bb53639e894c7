/*
 * Rounds a number to a given count of decimal places, or to a whole number when the count is
 * omitted, and returns the value through FunctionUtils.cast.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;
import com.valrito.common.solver.function.FunctionUtils;

/**
 * Round(A[, C]), rounds A to a C precision decimal place.
 *
 */
public class RoundFunction extends Function {

    @Override
    public String getName() {
        return "round";
    }

    @Override
    protected int getMinParamCount() {
        return 1;
    }

    @Override
    protected Class<?>[] getParamsClass() {
        return new Class<?>[] {Number.class, Long.class};
    }

    @Override
    public Object invoke(final Object... pParams) throws FunctionExecutionException {
        final Number number = (Number) pParams[0];
        final double lFactor;
        if (pParams.length == 2) {
            lFactor = Math.pow(10, (Long) pParams[1]);
        } else {
            lFactor = 1;
        }
        // The value is scaled, rounded half up, then unscaled: with 2 places, 3.14159 becomes
        // 314.159, rounds to 314 and divides back to 3.14, while -1 places turns 1234 into 1230.
        final double result = Math.round(lFactor * number.doubleValue()) / lFactor;
        return FunctionUtils.cast(result);
    }

}
