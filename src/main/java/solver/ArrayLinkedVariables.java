/*
 * Keeps a row's coefficients as a singly linked list threaded through three parallel arrays:
 * variable id, coefficient and next slot. The list is sorted by ascending id, and its head slot is
 * held in lastIndex. An insert picks a free slot, either a fresh one, a remembered freed one, one
 * found by a scan, or one created by doubling the arrays, and then splices it in after the last
 * smaller id. Every insert and removal also adjusts the variable's usageInRowCount and row
 * membership, so the two must stay paired. Lookups by position walk from the head, so they take
 * linear time.
 */
package solver;

import java.util.Arrays;

/**
 * Coefficients of a row, kept as a linked list over parallel arrays and ordered by variable id.
 */
public class ArrayLinkedVariables implements LinearRow.RowVariables {
    /**
     * Coefficients strictly between -0.001 and 0.001 count as zero in add. Adding such a value is
     * dropped, and a sum that lands in that band removes the entry.
     */
    private static float epsilon = 1e-3f;
    /**
     * Number of live entries; every walk stops after this many steps.
     */
    int currentSize = 0;
    private final LinearRow row;
    protected final DrawContext pool;
    /**
     * Current array capacity; it starts at 8 and doubles whenever every slot is taken.
     */
    private int POOL_SIZE = 8;
    private SolverVariable candidate = null;
    /**
     * Variable id for each slot, used as an index into pool.indexedVariables; -1 marks a slot
     * freed by a removal.
     */
    private int[] TABLE_TYPE = new int[POOL_SIZE];
    /**
     * Slot of the next entry in id order, or -1 at the end of the list.
     */
    private int[] TABLE_NEXT = new int[POOL_SIZE];
    private float[] TABLE_ACCESS = new float[POOL_SIZE];
    /**
     * Slot of the first entry, the one with the smallest id, or -1 when the row is empty.
     */
    private int lastIndex = -1;

    /**
     * While mLast is false, this is the highest slot handed out so far, and the next fresh slot is
     * one past it. Once mLast is true, it is the slot to try first for reuse, set to the most
     * recently freed slot.
     */
    private int lastVariableIndex = -1;
    /**
     * Switches on when fresh slots reach the end of the arrays; from then on, inserts reuse freed
     * slots until the arrays grow.
     */
    private boolean mLast = false;

    ArrayLinkedVariables(LinearRow row, DrawContext pool) {
        this.row = row;
        this.pool = pool;
    }

    /**
     * Walks index steps from the head and returns null when the index is negative or not below
     * currentSize.
     */
    @Override
    public SolverVariable getVariable(int index) {
        int counter = 0;
        int variableIndex = lastIndex;
        while (variableIndex != -1 && counter < currentSize) {
            if (counter == index) {
                return pool.indexedVariables[TABLE_TYPE[variableIndex]];
            }
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
        return null;
    }

    /**
     * Same walk as getVariable; an index out of range yields 0.
     */
    @Override
    public float getValueAt(int index) {
        int counter = 0;
        int variableIndex = lastIndex;
        while (variableIndex != -1 && counter < currentSize) {
            if (counter == index) {
                return TABLE_ACCESS[variableIndex];
            }
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
        return 0;
    }

    @Override
    public int getCurrentSize() {
        return currentSize;
    }

    /**
     * Divides each coefficient in place. A value of 0 yields infinities or NaN under float rules,
     * and results that fall inside epsilon stay in the list.
     */
    @Override
    public void divideValues(float value) {
        int sizeValues = currentSize;
        int counter = 0;
        int variableIndex = lastIndex;
        while (variableIndex != -1 && counter < sizeValues) {
            TABLE_ACCESS[variableIndex] /= value;
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
    }

    @Override
    public void negateValues() {
        int sizeValues = currentSize;
        int counter = 0;
        int variableIndex = lastIndex;
        while (variableIndex != -1 && counter < sizeValues) {
            TABLE_ACCESS[variableIndex] *= -1;
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
    }

    /**
     * Linear scan by id; an absent variable returns 0.
     */
    @Override
    public final float getValue(SolverVariable v) {
        int counter = 0;
        int variableIndex = lastIndex;
        int sizeValues = currentSize;
        while (variableIndex != -1 && counter < sizeValues) {
            if (TABLE_TYPE[variableIndex] == v.id) {
                return TABLE_ACCESS[variableIndex];
            }
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
        return 0;
    }

    /**
     * Lists the entries in id order as " -> coefficient : variable".
     */
    @Override
    public String toString() {
        String str = "";
        int counter = 0;
        int variableIndex = lastIndex;
        int sizeValues = currentSize;
        while (variableIndex != -1 && counter < sizeValues) {
            str += " -> ";
            str += TABLE_ACCESS[variableIndex] + " : ";
            str += pool.indexedVariables[TABLE_TYPE[variableIndex]];
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
        return str;
    }

    /**
     * Detaches every variable from this row before resetting. Stale slot contents are left in
     * place and get overwritten, because slot allocation restarts at 0.
     */
    @Override
    public final void clear() {
        int counter = 0;
        int variableIndex = lastIndex;
        while (variableIndex != -1 && counter < currentSize) {
            final SolverVariable variable = pool.indexedVariables[TABLE_TYPE[variableIndex]];
            if (variable != null) {
                variable.removeFromRow(row);
            }
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
        lastIndex = -1;
        lastVariableIndex = -1;
        mLast = false;
        currentSize = 0;
    }

    @Override
    public boolean contains(SolverVariable variable) {
        if (lastIndex == -1) {
            return false;
        }
        int counter = 0;
        int variableIndex = lastIndex;
        while (variableIndex != -1 && counter < currentSize) {
            if (TABLE_TYPE[variableIndex] == variable.id) {
                return true;
            }
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
        return false;
    }

    /**
     * Adds value to the variable's coefficient, inserting it in id order when absent.
     * removeFromDefinition only decides whether a removal caused by cancellation also calls
     * removeFromRow.
     */
    @Override
    public void add(SolverVariable variable, float value, boolean removeFromDefinition) {
        if (value > -epsilon && value < epsilon) {
            return;
        }
        // In an empty list the entry goes straight into slot 0 as the head.
        if (lastIndex == -1) {
            lastIndex = 0;
            TABLE_ACCESS[lastIndex] = value;
            TABLE_TYPE[lastIndex] = variable.id;
            TABLE_NEXT[lastIndex] = -1;
            variable.usageInRowCount++;
            variable.addToRow(row);
            currentSize++;
            if (!mLast) {
                lastVariableIndex++;
                if (lastVariableIndex >= TABLE_TYPE.length) {
                    mLast = true;
                    lastVariableIndex = TABLE_TYPE.length - 1;
                }
            }
            return;
        }
        int counter = 0;
        int variableIndex = lastIndex;
        int previousIndex = -1;
        // The walk also tracks previousIndex, the last entry with a smaller id; with ids 2 -> 5 ->
        // 9 and a new id 7, it ends at the slot of 5.
        while (variableIndex != -1 && counter < currentSize) {
            if (TABLE_TYPE[variableIndex] == variable.id) {
                TABLE_ACCESS[variableIndex] += value;
                // Example: 0.5 plus -0.4995 gives 0.0005, which is inside epsilon, so it snaps to
                // 0 and the entry is unlinked.
                if (TABLE_ACCESS[variableIndex] > -epsilon && TABLE_ACCESS[variableIndex] < epsilon) {
                    TABLE_ACCESS[variableIndex] = 0;
                }
                // Unlinking moves the head on if the entry was first; otherwise the predecessor
                // from previousIndex skips over it. The slot is then marked -1 and, in reuse mode,
                // remembered for the next insert.
                if (TABLE_ACCESS[variableIndex] == 0) {
                    // Remove element
                    if (variableIndex == lastIndex) {
                        lastIndex = TABLE_NEXT[variableIndex];
                    } else {
                        TABLE_NEXT[previousIndex] = TABLE_NEXT[variableIndex];
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(row);
                    }
                    if (mLast) {
                        lastVariableIndex = variableIndex;
                    }
                    variable.usageInRowCount--;
                    currentSize--;
                    TABLE_TYPE[variableIndex] = -1;
                }
                return;
            }
            if (TABLE_TYPE[variableIndex] < variable.id) {
                previousIndex = variableIndex;
            }
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
        // Slot choice: a fresh slot past lastVariableIndex while mLast is false. After that, the
        // remembered slot is used only if it is still free; otherwise a scan is forced.
        int nextFreeIndex = lastVariableIndex;
        if (mLast) {
            if (TABLE_TYPE[lastVariableIndex] != -1) {
                nextFreeIndex = TABLE_TYPE.length;
            }
        } else {
            nextFreeIndex = lastVariableIndex + 1;
        }
        if (nextFreeIndex >= TABLE_TYPE.length) {
            // The scan for a -1 slot runs only when there are fewer entries than slots, so a full
            // table goes straight to growth.
            if (currentSize < TABLE_TYPE.length) {
                for (int i = 0; i < TABLE_TYPE.length; i++) {
                    if (TABLE_TYPE[i] == -1) {
                        nextFreeIndex = i;
                        break;
                    }
                }
            }
        }

        // Growth doubles the capacity, and the new entry takes the first new slot. With 8 full
        // slots it lands in slot 8 of 16, and lastVariableIndex is set to 7 so the increment below
        // moves it to 8.
        if (nextFreeIndex >= TABLE_TYPE.length) {
            nextFreeIndex = TABLE_TYPE.length;
            POOL_SIZE *= 2;
            mLast = false;
            lastVariableIndex = nextFreeIndex - 1;
            TABLE_ACCESS = Arrays.copyOf(TABLE_ACCESS, POOL_SIZE);
            TABLE_TYPE = Arrays.copyOf(TABLE_TYPE, POOL_SIZE);
            TABLE_NEXT = Arrays.copyOf(TABLE_NEXT, POOL_SIZE);
        }
        TABLE_TYPE[nextFreeIndex] = variable.id;
        TABLE_ACCESS[nextFreeIndex] = value;
        // Splices the entry in after previousIndex, or makes it the new head when no smaller id
        // exists. With 2 -> 5 -> 9, adding 7 gives 2 -> 5 -> 7 -> 9, and adding 1 becomes the
        // head.
        if (previousIndex != -1) {
            TABLE_NEXT[nextFreeIndex] = TABLE_NEXT[previousIndex];
            TABLE_NEXT[previousIndex] = nextFreeIndex;
        } else {
            TABLE_NEXT[nextFreeIndex] = lastIndex;
            lastIndex = nextFreeIndex;
        }
        // Each insert increments usageInRowCount and registers the row with the variable; a
        // removal decrements the count and, depending on removeFromDefinition, calls
        // removeFromRow.
        variable.usageInRowCount++;
        variable.addToRow(row);
        currentSize++;
        if (!mLast) {
            lastVariableIndex++;
        }
        // Once the cursor passes the end of the arrays, it is pinned to the last slot and mLast
        // switches on.
        if (lastVariableIndex >= TABLE_TYPE.length) {
            mLast = true;
            lastVariableIndex = TABLE_TYPE.length - 1;
        }
    }

    /**
     * Sets the coefficient instead of adding to it. Exactly 0 removes the entry and calls
     * removeFromRow, while small nonzero values are stored without an epsilon test. Slot choice
     * and splicing work as in add.
     */
    @Override
    public final void update(SolverVariable variable, float value) {
        if (value == 0) {
            remove(variable, true);
            return;
        }
        if (lastIndex == -1) {
            lastIndex = 0;
            TABLE_ACCESS[lastIndex] = value;
            TABLE_TYPE[lastIndex] = variable.id;
            TABLE_NEXT[lastIndex] = -1;
            variable.usageInRowCount++;
            variable.addToRow(row);
            currentSize++;
            if (!mLast) {
                lastVariableIndex++;
                if (lastVariableIndex >= TABLE_TYPE.length) {
                    mLast = true;
                    lastVariableIndex = TABLE_TYPE.length - 1;
                }
            }
            return;
        }
        int counter = 0;
        int variableIndex = lastIndex;
        int previousIndex = -1;
        while (variableIndex != -1 && counter < currentSize) {
            if (TABLE_TYPE[variableIndex] == variable.id) {
                TABLE_ACCESS[variableIndex] = value;
                return;
            }
            if (TABLE_TYPE[variableIndex] < variable.id) {
                previousIndex = variableIndex;
            }
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
        int nextFreeIndex = lastVariableIndex;
        if (mLast) {
            if (TABLE_TYPE[lastVariableIndex] != -1) {
                nextFreeIndex = TABLE_TYPE.length;
            }
        } else {
            nextFreeIndex = lastVariableIndex + 1;
        }
        if (nextFreeIndex >= TABLE_TYPE.length) {
            if (currentSize < TABLE_TYPE.length) {
                for (int i = 0; i < TABLE_TYPE.length; i++) {
                    if (TABLE_TYPE[i] == -1) {
                        nextFreeIndex = i;
                        break;
                    }
                }
            }
        }

        if (nextFreeIndex >= TABLE_TYPE.length) {
            nextFreeIndex = TABLE_TYPE.length;
            POOL_SIZE *= 2;
            mLast = false;
            lastVariableIndex = nextFreeIndex - 1;
            TABLE_ACCESS = Arrays.copyOf(TABLE_ACCESS, POOL_SIZE);
            TABLE_TYPE = Arrays.copyOf(TABLE_TYPE, POOL_SIZE);
            TABLE_NEXT = Arrays.copyOf(TABLE_NEXT, POOL_SIZE);
        }
        TABLE_TYPE[nextFreeIndex] = variable.id;
        TABLE_ACCESS[nextFreeIndex] = value;
        if (previousIndex != -1) {
            TABLE_NEXT[nextFreeIndex] = TABLE_NEXT[previousIndex];
            TABLE_NEXT[previousIndex] = nextFreeIndex;
        } else {
            TABLE_NEXT[nextFreeIndex] = lastIndex;
            lastIndex = nextFreeIndex;
        }
        variable.usageInRowCount++;
        variable.addToRow(row);
        currentSize++;
        if (!mLast) {
            lastVariableIndex++;
        }
        // Also switches to reuse mode as soon as the entry count reaches capacity.
        if (!mLast && currentSize >= TABLE_TYPE.length) {
            mLast = true;
        }
        if (lastVariableIndex >= TABLE_TYPE.length) {
            mLast = true;
            lastVariableIndex = TABLE_TYPE.length - 1;
        }
    }

    /**
     * Returns the removed coefficient, or 0 when the variable is absent or the list is empty, and
     * clears candidate when it matches.
     */
    @Override
    public final float remove(SolverVariable variable, boolean removeFromDefinition) {
        if (candidate == variable) {
            candidate = null;
        }
        if (lastIndex == -1) {
            return 0;
        }
        int counter = 0;
        int variableIndex = lastIndex;
        // previousIndex starts at the head and trails one step behind, so a match after the head
        // is unlinked through its predecessor.
        int previousIndex = lastIndex;

        while (variableIndex != -1 && counter < currentSize) {
            boolean rem = false;
            if (TABLE_TYPE[variableIndex] == variable.id) {
                if (variableIndex == lastIndex) {
                    lastIndex = TABLE_NEXT[variableIndex];
                } else {
                    TABLE_NEXT[previousIndex] = TABLE_NEXT[variableIndex];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(row);
                }
                variable.usageInRowCount--;
                currentSize--;
                TABLE_TYPE[variableIndex] = -1;
                rem = true;
            }
            // The coefficient can still be read here because only TABLE_TYPE was reset.
            float value = TABLE_ACCESS[variableIndex];
            if (rem) {
                // In reuse mode, the freed slot becomes the next insertion target.
                if (mLast) {
                    lastVariableIndex = variableIndex;
                }
                return value;
            }
            previousIndex = variableIndex;
            variableIndex = TABLE_NEXT[variableIndex];
            counter++;
        }
        return 0;
    }

    /**
     * Replaces row.variable with the contents of row.variables. Example: with this = 2x + 3y, y as
     * row.variable and row.variables {a: 1, b: -4}, the 3 is read and y removed, then 3a and -12b
     * are added, giving 2x + 3a - 12b. Existing terms in a or b are summed and may cancel. If y is
     * absent, the coefficient is 0 and every add is dropped.
     */
    @Override
    public float updateFromRow(LinearRow row, boolean removeFromDefinition) {
        float mutatedValue = getValue(row.variable);
        remove(row.variable, removeFromDefinition);
        LinearRow.RowVariables mutatedVariables = row.variables;
        int sizeValues = mutatedVariables.getCurrentSize();
        for (int i = 0; i < sizeValues; i++) {
            SolverVariable mutatedVariable = mutatedVariables.getVariable(i);
            add(mutatedVariable, mutatedVariables.getValue(mutatedVariable) * mutatedValue, removeFromDefinition);
        }
        return mutatedValue;
    }
}
