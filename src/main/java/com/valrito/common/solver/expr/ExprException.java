/*
 * Signals a failure while solving an expression; each constructor passes its arguments unchanged
 * to the base exception.
 */
package com.valrito.common.solver.expr;

import com.valrito.common.ArkhamException;
import com.valrito.common.message.ArkhamMessage;

/**
 * Exception got during an expression solving
 */
public class ExprException extends ArkhamException{

    public ExprException(Throwable cause) {
        super(cause);
    }

    public ExprException(ArkhamMessage message, Object... params) {
        super(message, params);
    }

    /**
     * The solver uses this form to wrap a function failure, naming the function as the parameter.
     */
    public ExprException(Throwable cause, ArkhamMessage message, Object... params) {
        super(cause, message, params);
    }
}
