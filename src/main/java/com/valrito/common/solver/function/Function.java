package com.valrito.common.solver.function;

import com.valrito.common.message.ArkhamMessages;

/**
 * Classe abstraite de base pour la définition de nouvelles fonctions dans l'évaluateur.
 * <br>
 * <br>
 * Toute fonction met en oeuvre la méthode {@link #invoke(Object...) invoke(paramètres)} et possède un nom sensé l'identifier.
 * Les paramètres seront entrés dans l'ordre, de manière usuelle. Pour chaque paramètre, le type attendu sera décrit par
 * la méthode {@link #getParamsClass() getParamsClass()}. Le nombre de paramètres est défini par les méthodes <UL>
 * <LI>{@link #getParamCount() getParamCount()}, renvoyant le nombre de paramètres de manière absolue ;
 * <LI>{@link #isUndefinedMaxParamCount() isUndefinedMaxParamCount()}, renvoyant vrai si le nombre de paramètres n'est
 * pas défini ;
 * <LI>{@link #getMinParamCount() getMinParamCount()}, renvoyant le nombre minimal de paramètres acceptés par la fonction.
 * </UL>
 * Si le nombre de paramètres maximal est défini, alors, le nombre minimal ne peut pas être indéfini.
 */
public abstract class Function
{
	/** Nombre de paramètres attendus pour la fonction. */
	int _paramCount;

	/** Nombre de paramètres minimal de la fonction. */
	int _minParamCount;

	/** Nom de la fonction. */
	private String _name;

	/** Description du type requis pour chaque paramètre. */
	Class<?>[] _paramsClass;

	/**
	 * Constructeur.
	 *
	 * @param computeParamCount Définit si le nombre de paramètres doit être calculé à partir des méthodes décrites.
	 * @param name              Nom de la fonction.
	 */
	protected Function (boolean computeParamCount, String name)
	{
		// With computeParamCount true, the getters have already run before _name is assigned here.
		this(computeParamCount);
		_name = name;
	}

	/**
	 * Constructeur calculant le nombre de paramètres.
	 *
	 * @param name Nom de la fonction
	 * @see #Function(boolean, String)
	 */
	protected Function (String name)
	{
		this(true, name);
	}

	/**
	 * Constructeur par défaut.
	 *
	 * @see #Function(boolean, String)
	 */
	public Function ()
	{
		this(true);
	}

	/**
	 * Constructeur.
	 *
	 * @param computeParamCount Définit si le nombre de paramètres doit être calculé à partir des méthodes décrites.
	 */
	public Function (boolean computeParamCount)
	{
		if (computeParamCount)
		{
			// This calls overridable methods before subclass fields are initialised, so overrides
			// must return constants. Otherwise pass false and call computeParamCount later, as
			// MacroFunction does.
			computeParamCount();
		}
	}

	/**
	 * Calcule {@link #_paramCount le nombre de paramètres} à partir des informations disponibles.
	 */
	protected final void computeParamCount ()
	{
		_paramCount = getParamCount();
		_minParamCount = getMinParamCount();
		_paramsClass = getParamsClass();

		// A negative maximum falls back to the number of declared classes. The default empty class
		// array gives 0. If getParamsClass returns null, the maximum stays negative.
		if (_paramCount < 0 && _paramsClass != null)
		{
			_paramCount = _paramsClass.length;
		}

		// For example, maximum 3 with minimum -1 becomes exactly 3. If the maximum is still
		// negative, the minimum stays negative and no lower bound applies.
		if (_minParamCount < 0)
		{
			_minParamCount = _paramCount;
		}
	}

	/**
	 * Retourne le nom de la fonction.
	 *
	 * @return Nom de la fonction.
	 */
	public String getName ()
	{
		return _name;
	}

	/**
	 * Cette méthode doit être implémentée par les classes filles. Elle doit effectuer l'action voulue sur les
	 * paramètres qui lui sont passés, et retourner le résultat.
	 *
	 * @param params Paramètres de la fonction.
	 *
	 * @return Résultat de la fonction.
	 *
	 * @throws FunctionExecutionException En cas d'erreur lors de l'exécution de la fonction.
	 */
	public abstract Object invoke (Object... params) throws FunctionExecutionException;

	/**
	 * Vérifie la validité du nombre de paramètres.
	 *
	 * @param paramsCount Nombre de paramètres spécifiés pour la fonction.
	 *
	 * @throws FunctionParameterException S'il y a trop ou pas assez de paramètres.
	 */
	public void checkParamsCount (int paramsCount) throws FunctionParameterException
	{
		if (paramsCount < _minParamCount)
		{
			throw new FunctionParameterException(ArkhamMessages.Solver.Function.notEnoughParameters,
					paramsCount, _minParamCount);
		}
		// The upper bound applies only when the maximum is non-negative and not undefined. For
		// example, with minimum 1 and maximum 2, a count of 3 fails unless
		// isUndefinedMaxParamCount returns true.
		if (((_paramCount >= 0 && paramsCount > _paramCount)) && !isUndefinedMaxParamCount())
		{
			throw new FunctionParameterException(ArkhamMessages.Solver.Function.tooManyParameters, paramsCount, _paramCount);
		}
	}

	/**
	 * Retourne vrai s'il faut résoudre le paramètre, faux pour le passer directement à la méthode invoke.
	 * <br>Par défaut retourne toujours vrai.</br>
	 * @param index index du paramètre
	 * @param tree arbre du paramètre
	 * @return vrai s'il faut résoudre le paramètre, faux pour le passer directement à la méthode invoke
	 */
	public boolean shouldSolveParam (int index, Object[] tree)
	{
		// Returning false hands invoke the unsolved tree for that parameter instead of its value.
		return true;
	}

	/**
	 * Vérifie la validité d'un paramètre à l'index spécifié.
	 *
	 * @param index  Position du paramètre dans la liste des paramètres (index 0).
	 * @param params Paramètres de la fonction.
	 *
	 * @throws FunctionParameterException En cas de problème lors de la vérification de la validité du paramètre.
	 */
	public void checkParam (int index, Object[] params) throws FunctionParameterException
	{
		// index must be within params, or this throws ArrayIndexOutOfBoundsException.
		Object param = params[index];
		if (param == null)
		{
			if (!isNullable(index))
			{
				throw new FunctionParameterException(ArkhamMessages.Solver.Function.nullParameter, index);
			}
		}
		else if (_paramsClass != null && index < _paramsClass.length)
		{
			// Subclasses pass, so an Integer fits a Number slot. Parameters beyond the declared
			// classes are never type-checked.
			if (!_paramsClass[index].isAssignableFrom(param.getClass()))
			{
				throw new FunctionParameterException(ArkhamMessages.Solver.Function.wrongParameterType, index,
						param.getClass().getSimpleName(), _paramsClass[index].getSimpleName());
			}
		}
	}

	/**
	 * Retourne les classes requises pour chaque paramètre.
	 *
	 * @return Classes requises.
	 */
	protected Class<?>[] getParamsClass ()
	{
		// If getParamCount is not overridden either, this empty array makes the function take zero
		// parameters.
		return new Class[0];
	}

	/**
	 * Retourne le nombre minimal de paramètres. Si la valeur est inférieure à 0, le nombre maximal de paramètres
	 * sera utilisé.
	 *
	 * @return Nombre minimal de paramètres.
	 *
	 * @see #getParamCount()
	 */
	protected int getMinParamCount ()
	{
		return -1;
	}

	/**
	 * Retourne le nombre maximal de paramètres. Par défaut, cette méthode retourne -1. Si la valeur est inférieure
	 * à 0, le nombre de classes définies dans la méthode {@link #getParamsClass() getParamsClass()} sera utilisé.
	 *
	 * @return Le nombre de paramètres maximal.
	 *
	 * @see #isUndefinedMaxParamCount()
	 * @see #getMinParamCount()
	 */
	protected int getParamCount ()
	{
		return -1;
	}

	/**
	 * Retourne vrai si le nombre maximal de paramètres n'est pas défini, faux sinon. Par défaut, cette méthode
	 * retourne toujours faux.
	 *
	 * @return Si vrai, l'utilisateur peut entrer une infinité de paramètres.
	 */
	protected boolean isUndefinedMaxParamCount ()
	{
		return false;
	}

	/**
	 * Retourne vrai si le paramètre peut être null, faux sinon. Par défaut, cette méthode retourne toujours faux.
	 *
	 * @param param Index du paramètre, commençant à 0.
	 *
	 * @return Vrai si le paramètre peut être null.
	 */
	protected boolean isNullable (int param)
	{
		// Null is refused for every parameter unless a subclass overrides this.
		return false;
	}
}
