package com.valrito.common.solver.expr;

import java.util.Arrays;

/**
 * Classe de représentation d'un noeud de fonction.
 */
public class FunctionNode
{
	/** Nom de la fonction. */
	private String mName;

	/** Paramètres de la fonction. */
	private Object[] mParams;

	/**
	 * Construit le noeud.
	 *
	 * @param name   Nom de la fonction.
	 * @param params Paramètres de la fonction.
	 */
	public FunctionNode (String name, Object... params)
	{
		this.mName   = name;
		// The varargs array is stored as given, and getParams returns that same array.
		this.mParams = params;
	}

	/**
	 * Retourne le nom de la fonction associée.
	 *
	 * @return Nom de la fonction
	 */
	public String getName ()
	{
		return mName;
	}

	/**
	 * Retourne la liste des paramètres de la fonction.
	 *
	 * @return Paramètres de la fonction.
	 */
	public Object[] getParams ()
	{
		return mParams;
	}

	@Override
	public String toString ()
	{
		// For example, name "add" with params 1 and 2 gives "add[1, 2]".
		return mName + Arrays.asList(mParams);
	}
}
