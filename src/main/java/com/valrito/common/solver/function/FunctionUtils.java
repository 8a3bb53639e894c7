package com.valrito.common.solver.function;

public final class FunctionUtils
{
	private FunctionUtils ()
	{
	}

	/**
	 * Permet de caster une valeur <code>double</code> en <code>Number</code>. Si la partie décimale est égale à 0,
	 * une valeur <code>long</code> sera retournée. Dans le cas contraire, c'est une valeur <code>double</code> qui
	 * sera retournée.
	 * @param d valeur à caster
	 * @return valeur castée
	 */
	public static Number cast (double d)
	{
		long l = (long)d;
		// For example, 3.0 gives Long 3 and 3.5 gives Double 3.5. NaN and values beyond long range
		// stay Double, while -0.0 becomes Long 0.
		if (l == d)
		{
			return l;
		}
		else
		{
			return d;
		}
	}
}
