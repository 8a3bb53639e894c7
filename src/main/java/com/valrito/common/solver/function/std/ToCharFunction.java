/*
 * Converts its single argument to text with String.valueOf.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * to_char(A) : Convert A to a string.
 *
 */
public class ToCharFunction extends Function {

    @Override
    public String getName() {
        return "to_char";
    }

    @Override
    protected int getParamCount() {
        return 1;
    }

    @Override
    public Object invoke(final Object... pParams) throws FunctionExecutionException {
        // String.valueOf turns a null argument into the text "null" rather than failing, and
        // otherwise uses the value's toString.
        return String.valueOf(pParams[0]);
    }
}
