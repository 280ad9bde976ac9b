/*
 * Shows a list of strings in a bottom popup. Tapping a row hands that row's string to the listener
 * and closes the popup; the cancel view closes it without a result.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.SimpleTvListAdapter;

import java.util.List;

public class SimpleListPopup extends PopupWindow {

    private ListView listView;
    private TextView cancelView;
    private String defaultKey = "1";
    OnItemPickedListener listener;
    SimpleTvListAdapter adapter;

    @SuppressLint("InflateParams")
    public SimpleListPopup(Context context, List<String> list, String defaultKey) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_pop_list, null);

        listView = (ListView) view.findViewById(R.id.mListView);
        cancelView = (TextView) view.findViewById(R.id.tv_cancle);

        setContentView(view);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style_down);

        // The adapter holds the list, and the click handler reads the picked string back from it
        // by position.
        adapter = new SimpleTvListAdapter(context, list);
        listView.setAdapter(adapter);


        // 监听对话框的取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // With no listener set, a tap does nothing and the popup stays open.
                if (listener != null) {
                    listener.mothCallback(adapter.getmList().get(position));
                    dismiss();
                }
            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the window are reported to the popup as well.
        setOutsideTouchable(true);
    }

    /**
     * Must be called before row taps have any effect.
     */
    public void setListener(OnItemPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the string shown in the tapped row.
     */
    public interface OnItemPickedListener {
        void mothCallback(String keyValueObject);
    }
}
