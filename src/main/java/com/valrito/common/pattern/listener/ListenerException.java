/*
 * Wraps listener failures in an ArkhamException, built from a cause, from a message with its
 * parameters, or from both; each constructor only passes its arguments up to the parent.
 */
package com.valrito.common.pattern.listener;

import com.valrito.common.ArkhamException;
import com.valrito.common.message.ArkhamMessage;

public class ListenerException extends ArkhamException {
    
    public ListenerException(final Throwable cause) {
        super(cause);
    }
    
    public ListenerException(final ArkhamMessage msg, final Object... params) {
        super(msg, params);
    }
    
    public ListenerException(final Throwable cause, final ArkhamMessage msg, final Object... params) {
        super(cause, msg, params);
    }
}
