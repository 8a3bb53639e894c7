package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * The "is_date" function which returns if the given string parameter is a
 * correct date.
 * 
 */
public class IsDateFunction extends Function {

	@Override
	public String getName() {
		return "is_date";
	}

	@Override
	protected int getMinParamCount() {
		return 1;
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { String.class, String.class };
	}

	@Override
	protected boolean isNullable(int i) {
		return true;
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		String date = (String) params[0];
		if (date == null) {
			return Boolean.FALSE;
		}
		// A null or blank format falls back to yyyyMMdd.
		String format = "yyyyMMdd";
		if (params.length > 1) {
			String f = (String) params[1];
			if (f != null && f.trim().length() > 0) {
				format = f;
			}
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Strict parsing, so out-of-range fields such as month 13 do not roll over, and text left
		// after the date makes the result false.
		sdf.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		return sdf.parse(date, pos) != null && pos.getIndex() == date.length();
	}

}
