package network;

/**
 * execute takes no arguments and returns nothing. T and V do not appear in it.
 */
public interface Action2<T, V> {
    void execute();
}
