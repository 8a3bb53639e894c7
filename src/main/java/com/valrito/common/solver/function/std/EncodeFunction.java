/*
 * URL-encodes a string into application/x-www-form-urlencoded form with URLEncoder. An optional
 * charset name may be given as the second parameter and defaults to UTF-8. A null input yields an
 * empty string rather than an error.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The "encode" function encodes a string for MIME format (UTF-8 by default).
 * 
 */
public class EncodeFunction extends Function {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(EncodeFunction.class);

	@Override
	public String getName() {
		return "encode";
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
		String s = (String) params[0];
		if (s == null) {
			return "";
		}
		// UTF-8 applies only when just one parameter is given.
		String charset = "UTF-8";
		if (params.length > 1) {
			charset = (String) params[1];
		}
		try {
			// For example, "a b&c" becomes "a+b%26c": spaces turn into plus signs and reserved
			// characters into percent-escaped bytes of the charset.
			return URLEncoder.encode(s, charset);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset is logged and reported as a conversion error.
			LOGGER.error("invoke() : " + e.getLocalizedMessage(), e);
			throw new FunctionExecutionException(e, ArkhamMessages.Solver.Function.Std.conversionFailed);
		}
	}

}
