/*
 * Yields its first argument, or the second when the first is null; both may be null, so the result
 * can itself be null.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * If A is null, return B. else return A.
 *
 */
public class NvlFunction extends Function {

    @Override
    public String getName() {
        return "nvl";
    }

    @Override
    public boolean shouldSolveParam(final int pIndex, final Object[] pParams) {
        // The second argument is solved only when the first is null, since invoke never reads it
        // otherwise.
        return pIndex == 1 ? pParams[0] == null : super.shouldSolveParam(pIndex, pParams);
    }

    @Override
    protected int getParamCount() {
        return 2;
    }

    @Override
    protected boolean isNullable(final int pIndex) {
        return true;
    }

    @Override
    public Object invoke(final Object... pParams) throws FunctionExecutionException {
        return pParams[0] == null ? pParams[1] : pParams[0];
    }
}
