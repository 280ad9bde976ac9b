/*
 * Shows a small list of four feeding stages, each with a name and an icon. When a stage is tapped,
 * its name, key and position go to the listener and the popup closes. A tap on the container with
 * id popupWindow closes it without a selection.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minovio.health.R;

public class EatStagePopup extends PopupWindow {

    /**
     * stageNames, stageKeys and stageIcons are parallel arrays: row i uses entry i of each. They
     * must stay the same length and in the same order.
     */
    private String[] stageNames = new String[]{"孕妇", "产妇", "哺乳", "宝宝"};
    private String[] stageKeys = new String[]{"pregnancy", "puerpera", "lactation", "baby"};
    private int[] stageIcons = new int[]{R.drawable.nav_pregnant_woman, R.drawable.nav_maternal, R.drawable.nav_lactation, R.drawable.nav_baby};
    OnStageSelectedListener listener;
    Context context;

    /**
     * Caches the two child views of a row so a recycled row does not look them up again.
     */
    class ViewHolder {
        TextView title;
        ImageView icon;
    }

    public interface OnStageSelectedListener {
        void onStageSelected(String name, String key, int index);
    }

    public EatStagePopup(Context context, OnStageSelectedListener l) {
        this.listener = l;
        this.context = context;
        View view = View.inflate(context, R.layout.popuwindow_eat_list, null);

        LinearLayout popupWindow = (LinearLayout) view.findViewById(R.id.popupWindow);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The row count comes from stageNames alone; the other arrays are indexed with the
                // same positions.
                return stageNames.length;
            }

            @Override
            public Object getItem(int position) {
                return stageNames[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                View view;
                // A new row is inflated only when no recycled view is offered. Otherwise its
                // holder is read back from the tag set in this branch.
                if (convertView == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(EatStagePopup.this.context).inflate(R.layout.item_eat_popupwindow, parent, false);
                    holder.icon = (ImageView) view.findViewById(androidx.core.R.id.icon);
                    holder.title = (TextView) view.findViewById(androidx.core.R.id.title);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                    view = convertView;
                }
                holder.title.setText(stageNames[position]);
                holder.icon.setImageResource(stageIcons[position]);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = stageNames[position];
                String key = stageKeys[position];
                // The listener is called before dismiss, with the display name, the key and the
                // row position.
                listener.onStageSelected(name, key, position);
                dismiss();
            }
        });

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_bg1));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // A tap on this container closes the popup without calling the listener.
        popupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
