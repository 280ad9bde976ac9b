/*
 * Click callback receiving the untyped item and its position in the list.
 */
package callbacks;

public interface OnItemClickListener2 {
    void onItemClick(Object object, int position);
}
