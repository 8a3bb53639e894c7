/*
 * Signals a syntax error found while parsing an expression; handlers of expression exceptions
 * catch it too.
 */
package com.valrito.common.solver.expr;

import com.valrito.common.message.ArkhamMessage;

/**
 * Exception cas during an expression parsing
 */
public class ExprParsingException extends ExprException {

    public ExprParsingException(Throwable cause) {
        super(cause);
    }

    public ExprParsingException(ArkhamMessage message, Object... params) {
        super(message, params);
    }

    /**
     * The parser uses this form when collected number text fails to parse as a double.
     */
    public ExprParsingException(Throwable cause, ArkhamMessage message, Object... params) {
        super(cause, message, params);
    }
}
