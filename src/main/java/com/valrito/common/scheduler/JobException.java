/*
 * Exception for a failed job run that carries a catalogued message with parameters, a cause, or
 * both. Each constructor hands its arguments unchanged to the matching ArkhamException
 * constructor.
 */
package com.valrito.common.scheduler;

import com.valrito.common.ArkhamException;
import com.valrito.common.message.ArkhamMessage;

/**
 * Exception thrown by {@link Job#execute()} when a run fails.
 */
public class JobException extends ArkhamException {

    public JobException(final Throwable cause) {
        super(cause);
    }

    public JobException(final ArkhamMessage msg, final Object... params) {
        super(msg, params);
    }

    public JobException(final Throwable cause, final ArkhamMessage msg, final Object... params) {
        super(cause, msg, params);
    }
}
