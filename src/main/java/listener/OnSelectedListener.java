package listener;

/**
 * Told by a list adapter in selection mode which item the user ticked or unticked.
 */
public interface OnSelectedListener<T> {

    void ItemSelecter(T item);
}
