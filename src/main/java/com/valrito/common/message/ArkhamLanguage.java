package com.valrito.common.message;

/**
 * Builds the text of a catalogued message from its label and parameters.
 */
public final class ArkhamLanguage {

	/**
	 * Static methods only.
	 */
	private ArkhamLanguage() {
	}

	/**
	 * Replaces, in order, each @ marker of the label by the next parameter. Markers past the last
	 * parameter stay as they are; parameters past the last marker are left out.
	 *
	 * @param aMessage the catalogued message.
	 * @param aParams the parameters.
	 * @return the message text.
	 */
	public static String translate(final ArkhamMessage aMessage, final Object... aParams) {
		final String label = aMessage.getLabel();
		final StringBuilder result = new StringBuilder(label.length());
		int param = 0;
		for (int i = 0; i < label.length(); i++) {
			final char c = label.charAt(i);
			if (c == '@' && aParams != null && param < aParams.length) {
				result.append(String.valueOf(aParams[param++]));
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}
}
