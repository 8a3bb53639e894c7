/*
 * Computes the logical or of two boolean operands, leaving parameter handling to the binary
 * operator base and marking the first parameter as discriminating.
 */
package com.valrito.common.solver.function.std;

/**
 * Or(A, B).
 *
 */
public class OrFunction extends BinaryOperatorFunction {

    @Override
    public String getName() {
        return "or";
    }

    @Override
    protected boolean discriminatingFirstParam() {
        return true;
    }

    @Override
    protected Boolean operate(final boolean pN1, final boolean pN2) {
        return pN1 || pN2;
    }
}
