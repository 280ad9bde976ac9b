/*
 * Base for items with display text and a float ratio, both fixed at construction; getTitle and
 * getText return the same text.
 */
package items;

public abstract class TitledItem {
    private final CharSequence text;
    private final float ratio;

    protected TitledItem(CharSequence csq, float r) {
        text = csq;
        ratio = r;
    }

    public CharSequence getText() {
        return text;
    }

    /** The display text (as getText). */
    public CharSequence getTitle() {
        return text;
    }
}
