package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * Pad(A, C[, B]) : concatenate B, (C - length of A) times after or before A.
 * If A is longer than C, A is truncated to C characters.
 *
 */
public abstract class PadFunction extends Function {

    @Override
    protected int getMinParamCount() {
        return 2;
    }

    @Override
    protected Class<?>[] getParamsClass() {
        return new Class<?>[] {String.class, Long.class, String.class};
    }

    @Override
    public Object invoke(final Object... pParams) throws FunctionExecutionException {
        final String lText = (String) pParams[0];
        final long lCount = (Long) pParams[1];
        final String lPreSubText = pParams.length == 3 ? (String) pParams[2] : " ";
        // The count is cast to int before subtracting. Example: "abc" with count 5 gives 2 filler
        // repetitions, and with count 2 gives -1.
        final int lNbChar = (int) lCount - lText.length();

        final String lResult;
        if (lNbChar < 0) {
            // A negative difference cuts the text to exactly count characters, e.g. "abcdef" with
            // count 4 keeps "abcd".
            lResult = lText.substring(0, lText.length() + lNbChar);
        } else {
            final StringBuilder lBuilder = new StringBuilder(lNbChar);
            for (int i = 0; i < lNbChar; i++) {
                // The filler is repeated once per missing character, so filler "xy" with 2 missing
                // characters adds "xyxy".
                lBuilder.append(lPreSubText);
            }
            lResult = pad(lText, lBuilder.toString());
        }
        return lResult;
    }

    protected abstract String pad(final String pText, final String pSub);

}
