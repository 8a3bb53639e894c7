package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

import java.text.DateFormat;
import java.text.ParseException;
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
        try {
            // The formatter is lenient by default, so out-of-range fields such as month 13 roll
            // over. Text left over after a valid leading part is ignored.
            result = df.parse((String) pParams[0]);
        } catch (final ParseException lParseException) {
            // Only text whose beginning cannot be parsed reaches this conversion error.
            throw new FunctionExecutionException(lParseException, ArkhamMessages.Solver.Function.Std.conversionFailed);
        }
        return result;
    }
}
