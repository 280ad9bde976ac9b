package solver;

import java.util.ArrayList;

/**
 * A variable of the solver, known to its pool by id.
 */
public class SolverVariable {
    /**
     * Slot of this variable in DrawContext.indexedVariables.
     */
    int id;
    /**
     * Number of rows holding a coefficient for this variable; the row's variables keep it.
     */
    int usageInRowCount;
    /**
     * Rows this variable is listed in, each once.
     */
    private final ArrayList<LinearRow> rows = new ArrayList<LinearRow>();

    final void addToRow(LinearRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    final void removeFromRow(LinearRow row) {
        rows.remove(row);
    }
}
