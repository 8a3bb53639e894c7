package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * Sub(A, B), subtracts two numeric expressions (same as A - B).
 *
 */
public class SubFunction extends ArithmeticOperatorFunction {

    @Override
    public String getName() {
        return "sub";
    }

    @Override
    protected double operate(final double pN1, final double pN2) throws FunctionExecutionException {
        // Operand order matters: sub(5, 3) is 2 while sub(3, 5) is -2.
        return pN1 - pN2;
    }
}
