package com.valrito.common.http;

import com.valrito.common.message.ArkhamMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Parse String cookie return in header response into structured data.
 */
public class HttpCookie {
	/**
	 * JSessionId.
	 */
	public static final String JSESSIONID = "JSESSIONID";

	// -- Fields
	/**
	 * Domain cookie.
	 */
	private String mDomain;

	/**
	 * Path cookie.
	 */
	private String mPath;

	/**
	 * Max-age cookie.
	 */
	private int mMaxAge;

	/**
	 * Expires cookie.
	 */
	private String mExpires;

	/**
	 * Name cookie.
	 */
	private String mName;

	/**
	 * Value cookie.
	 */
	private String mValue;

	/**
	 * Comment cookie.
	 */
	private String mComment;

	/**
	 * Secure cookie.
	 */
	private String mSecure;

	/**
	 * Version cookie.
	 */
	private String mVersion;

	// -- Cstor
	/**
	 * @param aName name.
	 * @param aValue value.
	 * @param aDomain domain.
	 * @param aPath path.
	 * @param aMaxAge max age.
	 * @param aExpires expires.
	 * @param aComment comment.
	 * @param aSecure secure.
	 * @param aVersion version.
	 */
	public HttpCookie(final String aName, final String aValue,
			final String aDomain, final String aPath, final int aMaxAge,
			final String aExpires, final String aComment, final String aSecure,
			final String aVersion) {
		// Name and value are required. parse passes a null name when a Set-Cookie holds only
		// attributes, so this throws.
		if (aName == null || aValue == null || !HttpCookie.isValidName(aName)) {
			throw new HttpRuntimeException(ArkhamMessages.Http.InvalidName);
		}

		mDomain = aDomain;
		mPath = aPath;
		mMaxAge = aMaxAge;
		mExpires = aExpires;
		mName = aName;
		mValue = aValue;
		mComment = aComment;
		mSecure = aSecure;
		mVersion = aVersion;
	}

	/**
	 * @return the domain.
	 */
	public String getDomain() {
		return mDomain;
	}

	/**
	 * @return the path.
	 */
	public String getPath() {
		return mPath;
	}

	/**
	 * @return the max age.
	 */
	public int getMaxAge() {
		return mMaxAge;
	}

	/**
	 * @return the expires date.
	 */
	public String getExpires() {
		return mExpires;
	}

	/**
	 * @return the comment.
	 */
	public String getComment() {
		return mComment;
	}

	/**
	 * @return the secure attribute value.
	 */
	public String getSecure() {
		return mSecure;
	}

	/**
	 * @return the version.
	 */
	public String getVersion() {
		return mVersion;
	}

	/**
	 * @return the name.
	 */
	public String getName() {
		return mName;
	}

	/**
	 * @return the value.
	 */
	public String getValue() {
		return mValue;
	}

	// -- Methods
	/**
	 * @param aListStr list string.
	 * @return a list of parsed cookies.
	 */
	public static List<HttpCookie> parse(final List<String> aListStr) {
		List<HttpCookie> result = new ArrayList<HttpCookie>(aListStr.size());
		for (String s : aListStr) {
			// split keeps header order, so the name is the first non-attribute pair with a value.
			Map<String, String> split = split(s);
			String domain = null;
			String path = null;
			// Stays -1 when Max-Age is missing or not an int.
			int maxAge = -1;
			String expires = null;
			String comment = null;
			String secure = null;
			String version = null;
			String name = null;
			String value = null;
			for (Map.Entry<String, String> entry : split.entrySet()) {
				if ("Domain".equalsIgnoreCase(entry.getKey())) {
					domain = entry.getValue();
				} else if ("Path".equalsIgnoreCase(entry.getKey())) {
					path = entry.getValue();
				} else if ("Max-Age".equalsIgnoreCase(entry.getKey())) {
					try {
						maxAge = Integer.parseInt(entry.getValue());
					} catch (NumberFormatException e) {
						maxAge = -1;
					}
				} else if ("Expires".equalsIgnoreCase(entry.getKey())) {
					expires = entry.getValue();
				} else if ("Comment".equalsIgnoreCase(entry.getKey())) {
					comment = entry.getValue();
				} else if ("Discard".equalsIgnoreCase(entry.getKey())) {
					// TODO add in cookie and manage
					continue;
				} else if ("Secure".equalsIgnoreCase(entry.getKey())) {
					// The usual bare Secure flag has no value; it is kept as "true".
					secure = entry.getValue() == null ? "true" : entry.getValue();
				} else if ("Version".equalsIgnoreCase(entry.getKey())) {
					version = entry.getValue();
				} else if (name == null && entry.getValue() != null) {
					name = entry.getKey();
					value = entry.getValue();
				}
			}
			HttpCookie cookie = new HttpCookie(name, value, domain, path,
					maxAge, expires, comment, secure, version);
			result.add(cookie);
		}
		return result;
	}

	/**
	 * Splits cookies.
	 *
	 * @param aStr string.
	 * @return map of split values.
	 */
	private static Map<String, String> split(final String aStr) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (aStr != null) {
			// StringTokenizer skips empty tokens. The value keeps everything after the first '=',
			// so "a=b=c" gives key "a" and value "b=c". For a duplicate key, the last one wins.
			StringTokenizer st = new StringTokenizer(aStr, ";", false);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				int pos = token.indexOf('=');
				if (pos == -1) {
					values.put(token.trim(), null);
				} else {
					String key = token.substring(0, pos);
					String value = token.substring(pos + 1);
					values.put(key.trim(), value.trim());
				}
			}
		}
		return values;
	}

	/**
	 * Checks string validity.
	 *
	 * @param aStr string to test.
	 * @return true if the string is valid, false otherwise.
	 */
	private static boolean isValidName(final String aStr) {
		int len = aStr.length();
		for (int i = 0; i < len; i++) {
			char c = aStr.charAt(i);
			// Rejects a leading '$', control characters, characters outside printable ASCII, and
			// comma, semicolon or space anywhere.
			if (i == 0 && c == '$') {
				return false;
			}
			if (c < 0x20 || c >= 0x7f || ",; ".indexOf(c) != -1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns a map from a cookie list.
	 *
	 * @param aCookies cookies.
	 * @return a map from a cookie list.
	 */
	public static Map<String, HttpCookie> getMap(
			final List<HttpCookie> aCookies) {
		Map<String, HttpCookie> result = new HashMap<String, HttpCookie>();
		if (aCookies != null) {
			for (HttpCookie cookie : aCookies) {
				// A later cookie with the same name replaces an earlier one.
				result.put(cookie.getName(), cookie);
			}
		}
		return result;
	}

	/**
	 * Returns the value of the JSESSIONID cookie.
	 *
	 * @param aCookies cookies.
	 * @return the session id, or null if there is none.
	 */
	public static String getJSessionId(final List<HttpCookie> aCookies) {
		if (aCookies != null) {
			for (HttpCookie cookie : aCookies) {
				// The match is case-sensitive and the first matching cookie wins.
				if (JSESSIONID.equals(cookie.getName())) {
					return cookie.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * @return the cookie as a header string.
	 */
	public String getStringValue() {
		// Example: name "id", value "42", maxAge -1, path "/" gives "id=42; Path=/".
		// Max-Age is written only when it is not negative; Comment, Secure and Version never are.
		StringBuilder result = new StringBuilder();
		result.append(mName);
		result.append("=");
		result.append(mValue);
		if (mMaxAge >= 0) {
			result.append("; ");
			result.append("Max-Age=");
			result.append(mMaxAge);
		}
		if (mPath != null) {
			result.append("; ");
			result.append("Path=");
			result.append(mPath);
		}
		if (mExpires != null) {
			result.append("; ");
			result.append("Expires=");
			result.append(mExpires);
		}
		if (mDomain != null) {
			result.append("; ");
			result.append("Domain=");
			result.append(mDomain);
		}
		return result.toString();
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return getStringValue();
	}
}
