package solver;

/**
 * A row of the solver: the variable it defines and the coefficients of the others.
 */
public class LinearRow {
    /**
     * Variable this row defines. updateFromRow removes it from the target row and adds this
     * row's coefficients in its place.
     */
    SolverVariable variable;
    RowVariables variables;

    /**
     * Coefficients of a row, keyed by variable.
     */
    public interface RowVariables {
        SolverVariable getVariable(int index);

        float getValueAt(int index);

        int getCurrentSize();

        void divideValues(float value);

        void negateValues();

        float getValue(SolverVariable v);

        void clear();

        boolean contains(SolverVariable variable);

        void add(SolverVariable variable, float value, boolean removeFromDefinition);

        void update(SolverVariable variable, float value);

        float remove(SolverVariable variable, boolean removeFromDefinition);

        float updateFromRow(LinearRow row, boolean removeFromDefinition);
    }
}
