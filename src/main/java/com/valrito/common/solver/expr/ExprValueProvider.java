package com.valrito.common.solver.expr;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.std.AbsFunction;
import com.valrito.common.solver.function.std.AddFunction;
import com.valrito.common.solver.function.std.AndFunction;
import com.valrito.common.solver.function.std.AvgFunction;
import com.valrito.common.solver.function.std.CalculateDateFunction;
import com.valrito.common.solver.function.std.CeilFunction;
import com.valrito.common.solver.function.std.ConcatFunction;
import com.valrito.common.solver.function.std.DivFunction;
import com.valrito.common.solver.function.std.EmptyFunction;
import com.valrito.common.solver.function.std.EncodeFunction;
import com.valrito.common.solver.function.std.EqFunction;
import com.valrito.common.solver.function.std.FloorFunction;
import com.valrito.common.solver.function.std.GeFunction;
import com.valrito.common.solver.function.std.GtFunction;
import com.valrito.common.solver.function.std.IfFunction;
import com.valrito.common.solver.function.std.InStrFunction;
import com.valrito.common.solver.function.std.InStrLastFunction;
import com.valrito.common.solver.function.std.IsDateFunction;
import com.valrito.common.solver.function.std.IsNullFunction;
import com.valrito.common.solver.function.std.IsNumberFunction;
import com.valrito.common.solver.function.std.LPadFunction;
import com.valrito.common.solver.function.std.LeFunction;
import com.valrito.common.solver.function.std.LengthFunction;
import com.valrito.common.solver.function.std.LikeFunction;
import com.valrito.common.solver.function.std.LowerFunction;
import com.valrito.common.solver.function.std.LtFunction;
import com.valrito.common.solver.function.std.MaxFunction;
import com.valrito.common.solver.function.std.MinFunction;
import com.valrito.common.solver.function.std.ModFunction;
import com.valrito.common.solver.function.std.MulFunction;
import com.valrito.common.solver.function.std.NeFunction;
import com.valrito.common.solver.function.std.NotFunction;
import com.valrito.common.solver.function.std.NvlFunction;
import com.valrito.common.solver.function.std.OrFunction;
import com.valrito.common.solver.function.std.RPadFunction;
import com.valrito.common.solver.function.std.ReplaceFunction;
import com.valrito.common.solver.function.std.RoundFunction;
import com.valrito.common.solver.function.std.SubFunction;
import com.valrito.common.solver.function.std.SubstrFunction;
import com.valrito.common.solver.function.std.SumFunction;
import com.valrito.common.solver.function.std.ToCharFunction;
import com.valrito.common.solver.function.std.ToDateFunction;
import com.valrito.common.solver.function.std.ToNumberFunction;
import com.valrito.common.solver.function.std.TrimFunction;
import com.valrito.common.solver.function.std.UpperFunction;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Cette classe est le lien entre l'évaluateur d'expressions et les fonctions dont il a besoin. Elle gère la liste
 * des fonctions disponibles, indexées par leur nom en minuscules.
 * <BR/>
 */
public class ExprValueProvider
{
	/** Liste des fonctions standards d'Arkham Solver. */
	private static final Set<Function> STD_FUNCTIONS = new HashSet<>(64);

	/** Map des fonctions disponibles. */
	private Map<String, Function> mFunctions = new HashMap<>();

	/**
	 * Runs once at class load, so every provider built with the default constructor shares these
	 * same Function instances. HashSet iteration order is not this order, so if two functions
	 * share a lowercased name, the order below does not decide which one is kept.
	 */
	static
	{
		// Opérateurs arithmétiques
		STD_FUNCTIONS.add(new AddFunction());
		STD_FUNCTIONS.add(new SumFunction());
		STD_FUNCTIONS.add(new SubFunction());
		STD_FUNCTIONS.add(new MulFunction());
		STD_FUNCTIONS.add(new DivFunction());
		STD_FUNCTIONS.add(new ModFunction());

		// Opérateur conditionnel
		STD_FUNCTIONS.add(new IfFunction());

		// Opérateurs de gestion des valeurs nulles
		STD_FUNCTIONS.add(new NvlFunction());
		STD_FUNCTIONS.add(new EmptyFunction());
		STD_FUNCTIONS.add(new IsNullFunction());

		// Opérateurs logiques
		STD_FUNCTIONS.add(new NotFunction());
		STD_FUNCTIONS.add(new AndFunction());
		STD_FUNCTIONS.add(new OrFunction());

		// Opérateurs de comparaisons
		STD_FUNCTIONS.add(new EqFunction());
		STD_FUNCTIONS.add(new NeFunction());
		STD_FUNCTIONS.add(new LtFunction());
		STD_FUNCTIONS.add(new LeFunction());
		STD_FUNCTIONS.add(new GtFunction());
		STD_FUNCTIONS.add(new GeFunction());

		// Fonctions mathématiques
		STD_FUNCTIONS.add(new AbsFunction());
		STD_FUNCTIONS.add(new RoundFunction());
		STD_FUNCTIONS.add(new CeilFunction());
		STD_FUNCTIONS.add(new FloorFunction());

		STD_FUNCTIONS.add(new MinFunction());
		STD_FUNCTIONS.add(new MaxFunction());
		STD_FUNCTIONS.add(new AvgFunction());

		// Fonctions de conversion
		STD_FUNCTIONS.add(new ToCharFunction());
		STD_FUNCTIONS.add(new ToNumberFunction());
		STD_FUNCTIONS.add(new IsNumberFunction());

		STD_FUNCTIONS.add(new ToDateFunction());
		STD_FUNCTIONS.add(new IsDateFunction());
		STD_FUNCTIONS.add(new CalculateDateFunction());

		// Fonctions de modification de Strings
		STD_FUNCTIONS.add(new ConcatFunction());
		STD_FUNCTIONS.add(new UpperFunction());
		STD_FUNCTIONS.add(new LowerFunction());
		STD_FUNCTIONS.add(new SubstrFunction());
		STD_FUNCTIONS.add(new LikeFunction());
		STD_FUNCTIONS.add(new InStrFunction());
		STD_FUNCTIONS.add(new InStrLastFunction());
		STD_FUNCTIONS.add(new ReplaceFunction());
		STD_FUNCTIONS.add(new TrimFunction());
		STD_FUNCTIONS.add(new LPadFunction());
		STD_FUNCTIONS.add(new RPadFunction());
		STD_FUNCTIONS.add(new LengthFunction());
		STD_FUNCTIONS.add(new EncodeFunction());
	}

	/**
	 * Permet de créer un fournisseur de valeurs avec une liste de fonctions.
	 *
	 * @param functions Collection de fonctions.
	 */
	private ExprValueProvider (Collection<Function> functions)
	{
		// Each function goes through registerFunction, so keys are lowercased. A later function
		// with the same lowercased name replaces an earlier one.
		for (Function function : functions)
		{
			// registerFunction is final, so calling it from the constructor cannot dispatch to a
			// subclass override before that subclass's fields are set.
			registerFunction(function);
		}
	}

	/**
	 * Permet de créer un fournisseur de valeurs avec la liste Standard Arkham.
	 */
	public ExprValueProvider ()
	{
		// The provider gets its own map but holds the shared standard instances. Functions
		// registered later on one provider never reach another.
		this(STD_FUNCTIONS);
	}

	/**
	 * Permet de créer un fournisseur de valeurs avec les fonctions d'un autre fournisseur.
	 *
	 * @param vp Autre fournisseur de valeurs.
	 */
	public ExprValueProvider (ExprValueProvider vp)
	{
		// The values of vp are read once here. Later registrations on either provider do not
		// affect the other, but the Function instances stay shared. A null vp throws
		// NullPointerException.
		this(vp.getFunctions());
	}

	/**
	 * Ajoute une fonction à la liste des fonctions disponibles.
	 *
	 * @param function fonction à ajouter.
	 */
	public final void registerFunction (Function function)
	{
		// String.toLowerCase() uses the default locale, so the key for a given name can depend on
		// it. A null name throws NullPointerException.
		mFunctions.put(function.getName().toLowerCase(), function);
	}

	/**
	 * Retourne une fonction à partir de son nom.
	 *
	 * @param name Nom de la fonction.
	 *
	 * @return Fonction associée.
	 */
	public Function getFunction (String name)
	{
		// The name is not lowercased here, so callers must pass the lowercase key. An unknown name
		// returns null.
		return mFunctions.get(name);
	}

	/**
	 * Retourne la liste des fonctions disponibles.
	 *
	 * @return Liste des fonctions disponibles.
	 */
	protected Collection<Function> getFunctions () {return mFunctions.values();}
}
