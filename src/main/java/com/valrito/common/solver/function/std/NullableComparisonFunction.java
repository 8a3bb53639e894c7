package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.FunctionExecutionException;
import com.valrito.common.solver.function.FunctionParameterException;

/**
 * Comparaison function which accepts if one param or all is null.
 *
 */
public abstract class NullableComparisonFunction extends ComparisonFunction {

    @Override
    protected boolean isNullable(final int pIndex) {
        return true;
    }

    @Override
    public void checkParam(final int pIndex, final Object[] pParams) throws FunctionParameterException {
        // Only a two-argument call with a null operand skips the parent check; any other arity, or
        // two non-null values, is still validated by ComparisonFunction.
        if (pParams.length != 2 || pParams[0] != null && pParams[1] != null) {
            super.checkParam(pIndex, pParams);
        }
    }

    @Override
    public Object invoke(final Object... pParams) throws FunctionExecutionException {
        final Object result;
        if (pParams[0] == null || pParams[1] == null) {
            // With a null operand, analyse gets true only when both are null; reference equality
            // is enough because one side is already null.
            result = analyse(pParams[0] == pParams[1]);
        } else {
            result = super.invoke(pParams);
        }
        return result;
    }

    /**
     * Analyse the null parameter.
     *
     * @param pAreBothNull Do the two params are null.
     * @return The analyse result.
     */
    protected abstract boolean analyse(final boolean pAreBothNull);
}
