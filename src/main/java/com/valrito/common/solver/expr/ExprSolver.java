package com.valrito.common.solver.expr;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionException;

/**
 * Expression resolver tool
 */
public class ExprSolver {

    /**
     * Provider of values or functions
     */
    private ExprValueProvider mValueProvider;
    /**
     * Macro parameters
     */
    Object[] mMacroParams;

    /**
     * Constructor
     *
     * @param vp the value provider
     */
    public ExprSolver(ExprValueProvider vp) {
        this(vp, null);
    }

    /**
     * Constructor
     *
     * @param vp      the value provider
     * @param macroParams the macro parameters values
     */
    ExprSolver(ExprValueProvider vp, Object[] macroParams) {
        this.mValueProvider = vp;
        this.mMacroParams = macroParams;
    }

    /**
     * Resolve an expression
     *
     * @param expr the expression to resolve
     * @return the expression result
     * @throws ExprException in case of parsing or chain building problem
     */
    public Object solve(String expr) throws ExprException {
        // A new parser on each call, since the parser keeps its state in fields. Macro parameters
        // are off, so '@' fails to parse here.
        ExprParser parser = new ExprParser();
        Object root = parser.parse(expr);
        return solve(root);
    }

    /**
     * Resolve the parsed expression
     *
     * @param node the parsed node
     * @return the expression result
     * @throws ExprException in case of parsing or chain building problem
     */
    Object solve(Object node) throws ExprException {
        if (node instanceof FunctionNode) {
            // function : invocation and replacement by resulting value
            FunctionNode functionNode = (FunctionNode) node;
            // Names arrive lowercased from the parser.
            Function function = mValueProvider.getFunction(functionNode.getName());
            if (function == null) {
                throw new ExprException(ArkhamMessages.Solver.Expr.unknownFunction, functionNode.getName());
            }
            Object[] nodeParams = functionNode.getParams();
            try {
                function.checkParamsCount(nodeParams.length);
                Object[] params = new Object[nodeParams.length];
                for (int i = 0; i < nodeParams.length; i++) {
                    // The function decides for each argument, seeing the values solved so far.
                    // Unsolved slots stay null.
                    if (function.shouldSolveParam(i, params)) {
                        params[i] = solve(nodeParams[i]);
                        function.checkParam(i, params);
                    }
                }
                return function.invoke(params);
            } catch (FunctionException e) {
                throw new ExprException(e, ArkhamMessages.Solver.Expr.functionInvocationProblem, functionNode.getName());
            }
        } else if (node instanceof MacroParamNode) {
            // parameter
            MacroParamNode macroParamNode = (MacroParamNode) node;
            // Macro indexes are 1-based, so @1 reads mMacroParams[0].
            return mMacroParams[macroParamNode.getIndex() - 1];

        } else {
            // Literals, namely numbers, strings, booleans and null, are returned as parsed.
            return node;
        }
    }
}
