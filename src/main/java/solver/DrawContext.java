package solver;

/**
 * Shared state handed to rows and views: the variables, by id.
 */
public class DrawContext {
    /**
     * Slot i holds the variable whose id is i, or null.
     */
    SolverVariable[] indexedVariables = new SolverVariable[32];
}
