/*
 * Shifts a date written as text by a signed amount of one calendar unit and returns it in the same
 * pattern. The string is parsed strictly with the given SimpleDateFormat pattern. The amount is
 * added with Calendar.add in the default time zone, and the result is formatted with the same
 * formatter. A parse failure is wrapped in FunctionExecutionException.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The "cal_date" function which returns a date which will be calculated by the
 * reference date.
 * 
 */
public class CalculateDateFunction extends Function {

	@Override
	public String getName() {
		return "cal_date";
	}

	@Override
	protected int getMinParamCount() {
		return 4;
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { String.class, String.class, Long.class,
				String.class };
	}

	@Override
	protected boolean isNullable(int i) {
		// Only the unit parameter at index 3 may be null, and a null unit falls back to days.
		if (i == 3) {
			return true;
		}
		return false;
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		String date = (String) params[0];
		String format = (String) params[1];
		long value = (Long) params[2];
		// Days apply for a missing, null, d or unrecognised unit; y, W, M, H, m and s pick the
		// other fields.
		int calValue = Calendar.DAY_OF_MONTH;
		if (params.length > 3) {
			String formatValue = (String) params[3];
			if (formatValue != null && !"d".equals(formatValue)) {
				if ("y".equals(formatValue)) {
					calValue = Calendar.YEAR;
				} else if ("W".equals(formatValue)) {
					calValue = Calendar.WEEK_OF_YEAR;
				} else if ("M".equals(formatValue)) {
					calValue = Calendar.MONTH;
				} else if ("H".equals(formatValue)) {
					calValue = Calendar.HOUR;
				} else if ("m".equals(formatValue)) {
					calValue = Calendar.MINUTE;
				} else if ("s".equals(formatValue)) {
					calValue = Calendar.SECOND;
				}
			}
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// Strict, as in to_date: an out-of-range field or text left after the date fails.
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date datum = sdf.parse(date, pos);
			if (datum == null || pos.getIndex() < date.length()) {
				throw new ParseException(date, pos.getIndex());
			}
			Calendar c = Calendar.getInstance();
			c.setTime(datum);
			// The long amount is narrowed to int, so a value outside int range wraps before it is
			// added.
			c.add(calValue, (int) value);
			return sdf.format(c.getTime());
		} catch (ParseException e) {
			throw new FunctionExecutionException(e,
					ArkhamMessages.Solver.Function.Std.dateParsingFailed);
		}
	}

}
