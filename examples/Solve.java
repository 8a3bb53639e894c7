import com.valrito.common.solver.expr.ExprException;
import com.valrito.common.solver.expr.ExprSolver;
import com.valrito.common.solver.expr.ExprValueProvider;

/**
 * Solves each expression given on the command line and prints "expression = result", or the
 * exception's message for a bad one.
 */
public class Solve {

	public static void main(final String[] aArgs) {
		final ExprSolver solver = new ExprSolver(new ExprValueProvider());
		for (final String expr : aArgs) {
			try {
				System.out.println(expr + " = " + solver.solve(expr));
			} catch (final ExprException e) {
				System.out.println(expr + " : " + e.getMessage());
			}
		}
	}
}
