package com.valrito.common.solver.expr;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.FunctionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expression parser.
 * Parse a string and use it to build an expression to resolve
 */
public class ExprParser {

    /**
     * List of possible operation
     */
    enum Operation {
        /**
         * Higher precedence binds tighter: "1+2*3" parses as add(1, mul(2, 3)).
         */
        MUL("*", "mul", 6),
        DIV("/", "div", 6),
        MOD("%", "mod", 6),
        ADD("+", "add", 5),
        SUB("-", "sub", 5),
        LT("<", "lt", 4),
        LE("<=", "le", 4),
        GT(">", "gt", 4),
        GE(">=", "ge", 4),
        EQ("=", "eq", 3),
        NE("!=", "ne", 3),
        AND("&&", "and", 2),
        OR("||", "or", 1);
        /**
         * Solver operation mapping
         */
        private static final Map<String, Operation> OPERATIONS;

        static {
            // Keys are the exact symbols. "<" and "<=" are separate entries, and the whole
            // extracted operator text must match one of them.
            OPERATIONS = new HashMap<String, Operation>(values().length);
            for (Operation operation : values()) {
                OPERATIONS.put(operation.getOperator(), operation);
            }
        }

        /**
         * The symbolic operator
         */
        private String mOperator;
        /**
         * The function ID
         */
        private String mFunction;
        /**
         * The priority of the function
         */
        private int mPrecedence;

        Operation(String operator, String function, int precedence) {
            this.mOperator = operator;
            this.mFunction = function;
            this.mPrecedence = precedence;
        }

        /**
         * Get the operation by it symbolic value
         *
         * @param operator the symbolic operation
         * @return the operator if exists (else <code>null</code>
         */
        static Operation getOperation(String operator) {
            return OPERATIONS.get(operator);
        }

        /**
         * Return the symbolic value
         *
         * @return the symbolic value
         */
        String getOperator() {
            return this.mOperator;
        }

        /**
         * Returns wrapped function
         *
         * @return wrapped function
         */
        String getFunction() {
            return this.mFunction;
        }

        /**
         * Returns the precedence of this operation
         *
         * @return the precedence of this operation
         */
        int getPrecedence() {
            return this.mPrecedence;
        }
    }

    /**
     * Expression to parse
     */
    String mExpr;
    /**
     * Current parsing index witin expression
     */
    int mIndex;
    /**
     * Next operation to parse
     */
    Operation mNextOpt;
    /**
     * Macro parameters count
     */
    int mParamsCount;
    /**
     * Indicates if parameters are indexed
     */
    boolean mIndexedParams;
    /**
     * Indicates if parameters can be used
     */
    boolean mMacroParams;

    /**
     * Constructs a parser without macro parameters supports
     */
    public ExprParser() {
        this(false);
    }

    /**
     * Constructs a parser with or without macro parameters support
     *
     * @param macroParams <code>true</code> if macro parameters are allowed
     */
    ExprParser(boolean macroParams) {
        mMacroParams = macroParams;
    }

    /**
     * Parse an expression
     *
     * @param expr expression to parse
     * @return an expression node
     * @throws ExprParsingException in case of parsing error
     */
    public Object parse(String expr) throws ExprParsingException {
        // Parse state lives in fields and is reset here, so one parser handles one parse at a
        // time.
        mExpr = expr;
        mIndex = 0;
        mNextOpt = null;
        mParamsCount = 0;
        mIndexedParams = false;
        Object res = parseExpr();
        // Unconsumed text is rejected, e.g. "1)" fails on ')' and "1 2" fails on '2'.
        if (mIndex < mExpr.length()) {
            throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.unexpectedToken, mExpr.charAt(mIndex));
        }
        return res;
    }

    /**
     * Returns parameters count
     *
     * @return parameters count
     */
    int getParamsCount() {
        return mParamsCount;
    }

    /**
     * Parse an expression
     *
     * @return the expression node
     * @throws ExprParsingException in case of parsing error
     */
    private Object parseExpr() throws ExprParsingException {
        // A minimum of 0 accepts every operator, since the lowest, OR, has 1.
        return parseExpr(parseOperand(), 0);
    }

    /**
     * Analyse a mathematical expression
     * This analysis must be accurate if the expression contains several operations.
     * The order of parsing is according to the priority of operations
     *
     * @param leftOpd        the parsed left operand
     * @param minPrecedence  the min expected precedence
     * @return a node of the form (left operand, operation, right operand)
     * @throws ExprParsingException in case of parsing error
     */
    private Object parseExpr(Object leftOpd, int minPrecedence) throws ExprParsingException {
        Object res = leftOpd;
        // mNextOpt holds a peeked operator. It is cleared only when this loop takes it, so an
        // operator left by the recursive call is seen again by the caller.
        Operation opt = parseOperation();
        while (opt != null && opt.getPrecedence() >= minPrecedence) {
            mNextOpt = null;
            Object rightOpd = parseOperand();
            // The recursion keeps only operators that bind tighter than this one, so they gather
            // into the right operand and equal precedence groups to the left.
            rightOpd = this.parseExpr(rightOpd, opt.getPrecedence() + 1);
            res = new FunctionNode(opt.getFunction(), res, rightOpd);
            opt = parseOperation();
        }
        return res;
    }

    /**
     * Parse an operand
     *
     * @return the operand
     * @throws ExprParsingException in case of parsing error
     */
    Object parseOperand() throws ExprParsingException {
        // Reached for an empty expression or a trailing operator such as "1+".
        this.skipWhitespaces();
        if (mIndex >= mExpr.length()) {
            throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.emptyOperand);
        }
        char c = mExpr.charAt(mIndex);
        if (c == '(') {
            // expression parenthesis
            return parseSubExpr();
        } else if (c == '\'') {
            // constante chaîne entre simple quotes
            return parseString();
        }
        // constante numérique --> recherche et décodage
        else if (isDigit(c) || c == '.' || c == '-') {
            // (-10 considérer comme un numérique vu que -x correspond à une soustraction).
            return parseNumber(c);
        } else if (c == '@') {
            // parameter
            return parseMacroParam();
        } else if (isPartOfWord(c)) {
            // string without simple quotes
            return parseWord(c);
        } else {
            // symbol unexpected
            throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.unexpectedToken, c);
        }
    }

    /**
     * Extract everything that is considered an operator
     *
     * @return the resulting string is supposed to be an operator
     */
    String extractOperatorString() {
        // Gathers all consecutive symbol characters, so "<=" comes out whole and an unknown mix
        // like "+*" fails later in parseOperation.
        StringBuilder opt = new StringBuilder();
        // extraction and verification of the string to discover which operation
        while (mIndex < mExpr.length()) {
            char c = mExpr.charAt(mIndex);
            if (isDigit(c) || c == '.') {
                // For "1+-2", the text "+-" is trimmed to "+" and the index stepped back, so "-2"
                // is read as a negative number. A lone "-", as in "3-2", stays subtraction.
                if (opt.length() > 1 && opt.charAt(opt.length() - 1) == '-') {
                    // ensure the operator part does not contains the minus sign of a negative double
                    opt.setLength(opt.length() - 1);
                    mIndex--;
                }
                break;
            } else if (isWhitespace(c) || isPartOfWord(c) || c == '\'' || c == '(' || c == ')' || c == ',' || c == '@') {
                break;
            } else {
                opt.append(c);
                mIndex++;
            }
        }
        return opt.toString();
    }

    /**
     * Parse an operation
     * Concatenates all special characters at successive index
     *
     * @return the operation type
     * @throws ExprParsingException in case of parsing error
     */
    Operation parseOperation() throws ExprParsingException {
        // Returns the cached operator without reading further; a caller that consumes it must
        // clear mNextOpt.
        if (mNextOpt == null) {
            this.skipWhitespaces();
            String opt = this.extractOperatorString();
            // Empty before ')', ',', a word, a digit, a quote, '(', '@', or the end of text; this
            // ends the current expression level.
            if (opt.length() == 0) {
                // expression end
                return null;
            }
            mNextOpt = Operation.getOperation(opt);
            if (mNextOpt == null) {
                throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.unknownOperator, opt);
            }
        }
        return mNextOpt;
    }

    /**
     * Sub-expression in parenthesis
     *
     * @return node corresponding of the sub-expression
     * @throws ExprParsingException in case of parsing error
     */
    Object parseSubExpr() throws ExprParsingException {
        // Steps over '('. The inner expression stops at ')', because ')' yields no operator.
        mIndex++;
        Object res = parseExpr();
        this.skipWhitespaces();
        if (!currentIs(')')) {
            throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.closingParenthesisNotFound);
        }
        mIndex++;
        return res;
    }

    /**
     * Parse and extract a string
     *
     * @return the parsed string
     * @throws ExprParsingException in case of parsing error
     */
    private String parseString() throws ExprParsingException {
        // A backslash keeps the next character literally, so 'it\'s' gives it's.
        StringBuilder s = new StringBuilder();
        boolean closed = false;
        mIndex++; // premiere quote
        while (mIndex < mExpr.length()) {
            char c = mExpr.charAt(mIndex);
            if (c == '\\' && mIndex + 1 < mExpr.length()) {
                mIndex++;
                c = mExpr.charAt(mIndex);
            } else if (c == '\'') {
                mIndex++; // last quote
                closed = true;
                break;
            }
            s.append(c);
            mIndex++;
        }
        // An unclosed string reports the text read so far.
        if (!closed) {
            throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.closingStringDelimiterNotFound, s);
        }
        return s.toString();
    }

    /**
     * Parse a numeric double precision value
     *
     * @param firstChar character already read
     * @return a Number corresponding to the value found in the string
     * @throws ExprParsingException in case of parsing error
     */
    Number parseNumber(char firstChar) throws ExprParsingException {
        // Only digits and one dot are read; an exponent such as "1e3" is not part of the number.
        StringBuilder number = new StringBuilder();
        number.append(firstChar);
        boolean dotted = (firstChar == '.');
        mIndex++;
        while (mIndex < mExpr.length()) {
            char c = mExpr.charAt(mIndex);
            if (c == '.') {
                if (dotted) {
                    throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.multipleDots, number);
                }
                dotted = true;
            } else if (!isDigit(c)) {
                break;
            }
            number.append(c);
            mIndex++;
        }
        double d;
        try {
            d = Double.parseDouble(number.toString());
        } catch (NumberFormatException e) {
            // A lone "-" or "." is no number, e.g. in "-(1)".
            throw new ExprParsingException(e, ArkhamMessages.Solver.Expr.Parser.unexpectedToken, number);
        }
        // Every literal goes through double first, so digits beyond double precision are lost
        // before the cast.
        return FunctionUtils.cast(d);
    }

    /**
     * Extract a macro parameter
     *
     * @return the corresponding parameter
     * @throws ExprParsingException in case of parsing error
     */
    MacroParamNode parseMacroParam() throws ExprParsingException {
        // '@' is accepted only when the parser is built with macroParams true; the public
        // constructor disables it.
        if (!mMacroParams) {
            throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.macroParamsForbidden);
        }
        StringBuilder index = new StringBuilder();
        mIndex++;
        while (mIndex < mExpr.length()) {
            char c = mExpr.charAt(mIndex);
            if (!isDigit(c)) {
                break;
            }
            index.append(c);
            mIndex++;
        }
        // After "@1+@3" the count is 3, the highest index. Mixing "@" and "@2" in one expression
        // is refused in either order.
        if (index.length() > 0) {
            // indexed parameter like @2
            if (!mIndexedParams) {
                if (mParamsCount > 0) {
                    // mixed position and indexed parameter
                    throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.mixedMacroParams);
                }
                mIndexedParams = true;
            }
            int i = Integer.parseInt(index.toString());
            mParamsCount = Math.max(mParamsCount, i);
            return new MacroParamNode(i);
        } else {
            // positional parameter like @
            if (mIndexedParams) {
                // mixed position and indexed parameter
                throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.mixedMacroParams);
            }
            // Positional '@' are numbered in order of appearance, so "@+@" gives 1 and 2.
            mParamsCount++;
            return new MacroParamNode(mParamsCount);
        }
    }

    /**
     * Parse a word (constant, reference, other ?).
     * Does not support non-standard characters such as accents
     *
     * @param firstChar character already read
     * @return the extracted word
     * @throws ExprParsingException in case of parsing error
     */
    private Object parseWord(char firstChar) throws ExprParsingException {
        StringBuilder word = new StringBuilder();
        word.append(firstChar); // first character
        mIndex++;
        while (mIndex < mExpr.length()) {
            char c = mExpr.charAt(mIndex);
            if (isPartOfWord(c) || isDigit(c)) {
                word.append(c);
                mIndex++;
            } else {
                break;
            }
        }
        // Words are lowercased, so "TRUE" is a boolean and "MAX(1,2)" looks up "max". Digits may
        // follow the first letter.
        String w = word.toString().toLowerCase();
        if ("true".equals(w)) {
            return Boolean.TRUE;
        } else if ("false".equals(w)) {
            return Boolean.FALSE;
        } else if ("null".equals(w)) {
            return null;
        } else {
            // function or error
            return this.parseFunction(w);
        }
    }

    /**
     * Parse a function
     *
     * @param name name of the function to extract (can be a format)
     * @return node corresponding to the function
     * @throws ExprParsingException in case of parsing error
     */
    FunctionNode parseFunction(String name) throws ExprParsingException {
        // opening parenthesis
        this.skipWhitespaces();
        if (!currentIs('(')) {
            throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.functionOpeningParenthesisNotFound, name);
        }
        // parameters extraction
        mIndex++;
        // "f()" gives a function node without parameters.
        if (currentIs(')')) {
            mIndex++;
            return new FunctionNode(name);
        }
        List<Object> params = new ArrayList<Object>();
        boolean closed = false;
        // Each argument is a full expression, which stops at ',' or ')' since these yield no
        // operator. The increment below steps over the ','.
        while (mIndex < mExpr.length()) {
            // look for a parameter
            params.add(parseExpr());
            // punctuation (, or ))
            if (currentIs(')')) {
                mIndex++;
                closed = true;
                break;
            }
            mIndex++;
        }
        // An argument list cut off at the end, e.g. "f(1" or "f(1,", is reported here.
        if (!closed) {
            throw new ExprParsingException(ArkhamMessages.Solver.Expr.Parser.functionClosingParenthesisNotFound, name);
        }
        // end of build node
        return new FunctionNode(name, params.toArray());
    }

    /**
     * Skip and ignore blanks and other non-significant elements
     */
    void skipWhitespaces() {
        while (mIndex < mExpr.length() && isWhitespace(mExpr.charAt(mIndex))) {
            mIndex++;
        }
    }

    /**
     * Indicates if current character is the given one
     *
     * @param c character to check
     * @return true if current character is the given one
     */
    boolean currentIs(char c) {
        if (mIndex < mExpr.length()) {
            return mExpr.charAt(mIndex) == c;
        }
        return false;
    }

    /**
     * Indicates if the character is considered as a blank
     *
     * @param c character to check
     * @return <code>true</code> if character is a blank
     */
    static boolean isWhitespace(char c) {
        // Only space, tab, line feed and carriage return count. Any other blank, such as a
        // non-breaking space, is rejected as an unknown operator or an unexpected token.
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    /**
     * Indique si le caractère correspond à un digit.
     *
     * @param c le caractère à controler
     * @return true si le caractère correspond à un digit
     */
    static boolean isDigit(char c) {
        // ASCII digits only.
        return c >= '0' && c <= '9';
    }

    /**
     * Indicates if the character is part of a word.
     * All letters and underscore are accepted
     *
     * @param c character to check
     * @return <code>true</code> if the character is part of a word
     */
    private static boolean isPartOfWord(char c) {
        // ASCII letters only, so accented letters end a word.
        return (c >= 'a' && c <= 'z') ||
                (c >= 'A' && c <= 'Z') ||
                (c == '_');
    }
}
