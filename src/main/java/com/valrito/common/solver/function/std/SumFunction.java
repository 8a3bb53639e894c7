/*
 * Adds two numeric operands; the arithmetic operator base passes them to operate as doubles, so
 * the sum is computed in double precision.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * Sum of two numeric expressions.
 *
 */
public class SumFunction extends ArithmeticOperatorFunction {

    @Override
    public String getName() {
        return "sum";
    }

    @Override
    protected double operate(final double pN1, final double pN2) throws FunctionExecutionException {
        return pN1 + pN2;
    }
}
