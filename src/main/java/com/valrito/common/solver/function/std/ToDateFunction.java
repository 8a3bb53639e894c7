package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * to_date(A[, C]) : Convert string A to a date, according to C date definition.
 *
 */
public class ToDateFunction extends Function {

    @Override
    public String getName() {
        return "to_date";
    }

    @Override
    protected int getMinParamCount() {
        return 1;
    }

    @Override
    protected Class<?>[] getParamsClass() {
        return new Class<?>[] {String.class, String.class};
    }

    @Override
    public Object invoke(final Object... pParams) throws FunctionExecutionException {
        Object result;

        // Without C, the text must be eight digits: year, then month, then day.
        final String lFormat = pParams.length == 2 ? (String) pParams[1] : "yyyyMMdd";
        // A new formatter is built on every call, because a SimpleDateFormat instance is not safe
        // to share between threads.
        final DateFormat df = new SimpleDateFormat(lFormat);
        // Strict, so out-of-range fields such as month 13 do not roll over.
        df.setLenient(false);
        try {
            final String lText = (String) pParams[0];
            final ParsePosition lPosition = new ParsePosition(0);
            result = df.parse(lText, lPosition);
            // Text left over after the date fails like text that does not parse.
            if (result == null || lPosition.getIndex() < lText.length()) {
                throw new ParseException(lText, lPosition.getIndex());
            }
        } catch (final ParseException lParseException) {
            throw new FunctionExecutionException(lParseException, ArkhamMessages.Solver.Function.Std.conversionFailed);
        }
        return result;
    }
}
