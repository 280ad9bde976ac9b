package wheel;

import android.content.Context;

/**
 * The items of an array as wheel items (their String.valueOf), for the picker wheels of
 * the city, month and time popups.
 */
public class WheelAdapter<T> implements com.minovio.health.widget.timepicker.WheelAdapter {

    private final Context context;
    private final T[] items;

    public WheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return String.valueOf(items[index]);
        }
        return null;
    }
}
