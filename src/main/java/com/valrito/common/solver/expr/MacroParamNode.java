package com.valrito.common.solver.expr;

/**
 * Classe interne de représentation d'un noeud de paramètre.
 */
class MacroParamNode
{
	/** Index du paramètre dans la liste des arguments lors de l'invocation de la macro. */
	private int mIndex;

	/**
	 * Construit un nouveau noeud de paramètre.
	 *
	 * @param index Index du paramètre dans la liste des arguments.
	 */
	MacroParamNode (int index)
	{
		mIndex = index;
	}

	/**
	 * Retourne l'index du paramètre dans la liste des arguments lors de l'invocation de la macro.
	 *
	 * @return Index du paramètre.
	 */
	int getIndex ()
	{
		return mIndex;
	}

	@Override
	public String toString ()
	{
		// For example, index 2 prints "@2".
		return "@" + mIndex;
	}
}
