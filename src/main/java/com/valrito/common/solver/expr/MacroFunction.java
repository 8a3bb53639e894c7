package com.valrito.common.solver.expr;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * Implémentation de {@link Function} permettant d'exécuter une macro.
 */
public class MacroFunction extends Function
{
	/** Nom de la macro. */
	private String mName;

	/** Fournisseur de valeurs pour les fonctions. */
	private ExprValueProvider mValueProvider;

	/** Arbre d'exécution de la macro. */
	private Object mExecutionTree;

	/** Nombre de paramètres de la macro. */
	private int mParamCount;

	/**
	 * Construit une macro à partir de sa définition et de son nom.
	 *
	 * @param name          Nom de la macro
	 * @param macro         Définition de la macro
	 * @param valueProvider Fournisseur de valeurs pour les fonctions
	 *
	 * @throws ExprParsingException En cas d'erreur lors du parsing de la macro.
	 */
	public MacroFunction (String name, String macro, ExprValueProvider valueProvider) throws ExprParsingException
	{
		// Counting is deferred because getParamCount reads mParamCount, which is still 0 while the
		// super constructor runs.
		super(false);
		mName = name;
		mValueProvider = valueProvider;

		ExprParser parser = new ExprParser(true);
		mExecutionTree = parser.parse(macro);
		mParamCount = parser.getParamsCount();
		// This must follow parsing. getMinParamCount is not overridden, so the minimum equals
		// mParamCount and a macro takes exactly that many arguments.
		computeParamCount();
	}

	@Override
	public String getName ()
	{
		return mName;
	}

	@Override
	protected int getParamCount ()
	{
		return mParamCount;
	}

	@Override
	protected boolean isNullable (int param)
	{
		return true;
	}

	@Override
	public Object invoke (Object... params) throws FunctionExecutionException
	{
		// A new solver is built for every call, with the call's arguments as the macro parameters.
		// Solving errors come back as FunctionExecutionException.
		ExprSolver solver = new ExprSolver(mValueProvider, params);
		try
		{
			return solver.solve(mExecutionTree);
		}
		catch (ExprException e)
		{
			throw new FunctionExecutionException(e, ArkhamMessages.Solver.Expr.macroSolvingProblem);
		}
	}
}
