/*
 * Unchecked exception that carries only a message; TimerException extends it.
 */
package com.valrito.common.timer.common;

public class ChronoException extends RuntimeException {

    public ChronoException(String message) {
        super(message);
    }
}
