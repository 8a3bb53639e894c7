/*
 * Unchecked ChronoException subtype carrying only a message; catchable as either type.
 */
package com.valrito.common.timer.common;

public class TimerException extends ChronoException {

    public TimerException(String message) {
        super(message);
    }
}
