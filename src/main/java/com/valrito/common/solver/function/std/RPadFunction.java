package com.valrito.common.solver.function.std;

/**
 * RPad(A , C [, B]) : concatenate B after A.
 *
 */
public class RPadFunction extends PadFunction {

    @Override
    public String getName() {
        return "rpad";
    }

    @Override
    protected String pad(final String pText, final String pSub) {
        // The filler goes after the text, so "ab" padded to 4 gives "ab  ".
        return pText + pSub;
    }
}
