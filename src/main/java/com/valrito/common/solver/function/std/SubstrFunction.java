package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * Substr(A, B, C): return string from index B, up to C (not included).
 * If C is omitted, returns all the remaining string.
 *
 */
public class SubstrFunction extends Function {

    @Override
    public String getName() {
        return "substr";
    }

    @Override
    protected int getMinParamCount() {
        return 2;
    }

    @Override
    protected Class<?>[] getParamsClass() {
        return new Class<?>[] {String.class, Long.class, Long.class};
    }

    @Override
    public Object invoke(final Object... pParams) throws FunctionExecutionException {
        final String lText = (String) pParams[0];
        final long lLeft = (Long) pParams[1];
        if (lText == null || lText.length() <= lLeft) {
            return "";
        }
        if (pParams.length == 3) {
            final long lRight = (Long) pParams[2];
            return lText.substring((int) lLeft, (int) Math.min(lRight, lText.length()));
        }
        return lText.substring((int) lLeft);
    }
}
