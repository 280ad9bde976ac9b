/*
 * Shows a drop-down list of filter options with single selection, marking the current choice
 * through each item's isSelected flag. The constructor builds the adapter, click handling and
 * window properties, but the caller still has to show the popup. A row tap clears every flag,
 * marks the tapped item, reports its name and id and closes the popup. Because the caller's list
 * is held by reference and its flags are changed in place, the selection carries over to later
 * popups built from the same list. Every dismissal, from a row tap, a tap on the root layout or an
 * outside touch, is forwarded to the listener's dismiss method.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.protocol.model.VideoSelectortCondationResult;

import java.util.List;

public class VideoFilterPopup extends PopupWindow {
    Context context;
    public interface VideoFilterListener{
        void onSelected(String name, String id);
        /**
         * Called from the OnDismissListener on every close, so this listener must not be null or
         * closing the popup would fail.
         */
        void dismiss();
    }
    VideoFilterListener listener;
    private List<VideoSelectortCondationResult.SCdata> filters ;
    /**
     * Chooses the row layout inside getView: the centred-text item layout when true, the standard
     * video item layout otherwise.
     */
    private boolean centerText;

    public VideoFilterPopup(final Context context, List<VideoSelectortCondationResult.SCdata> filters, VideoFilterListener listener, boolean centerText) {
        this.filters = filters;
        this.listener = listener;
        this.context = context;
        this.centerText = centerText;
        View contentView = View.inflate(context, R.layout.popuwindow_video_list, null);
        final LinearLayout popupLayout = contentView.findViewById(R.id.popupWindow);
        final ListView listView = contentView.findViewById(R.id.listView);
        // With a null list no adapter is set, the list stays empty and the item click handler
        // below can never fire, so its unchecked use of filters is never reached.
        if(filters != null){
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return filters.size();
                }

                @Override
                public Object getItem(int position) {
                    return filters.get(position);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    FilterViewHolder form ;
                    if(convertView == null){
                        form = new FilterViewHolder();
                        if(centerText){
                            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_to_center_popupwindow, parent, false);
                        }else{
                            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_popupwindow, parent, false);
                        }
                        // Both row layouts must contain a TextView with the androidx.core title
                        // id, because the holder looks the view up by that id whichever layout was
                        // inflated.
                        form.title = (TextView) convertView.findViewById(androidx.core.R.id.title);
                        convertView.setTag(form);
                    }else{
                        form = (FilterViewHolder) convertView.getTag();
                    }
                    // Reset first because recycled rows may still carry the selected state of an
                    // earlier item; only the item whose flag is set ends up highlighted.
                    form.title.setSelected(false);
                    if(filters.get(position).isSelected){
                        form.title.setSelected(true);
                    }
                    form.title.setText(filters.get(position).name);
                    return convertView;
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selected = filters.get(position).name;
                String selectedid = filters.get(position).id;
                // Clearing every flag before setting the tapped one keeps at most one item
                // selected, e.g. tapping row 2 after row 0 leaves only row 2 flagged.
                for(int i =0;i<filters.size();i++){
                    if (filters.get(i).isSelected){
                        filters.get(i).isSelected = false;
                    }
                }
                filters.get(position).isSelected = true;
                listener.onSelected(selected,selectedid);
                dismiss();
            }
        });

        // 设置弹出窗体的背景和View
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_bg1));
        this.setContentView(contentView);


        // 设置弹出窗体外部可触摸
        this.setOutsideTouchable(true);

        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        // This call replaces the custom_bg1 background set earlier, so the window ends up with the
        // translucent black colour; a non-null background also lets outside touches close the
        // popup.
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent_black)));

        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Forwarding every dismissal lets the caller reset its own UI state, such as a toggled
        // filter header, whatever closed the popup.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.dismiss();
            }
        });
    }

    /**
     * Caches the title view of each inflated row so that recycled rows skip the findViewById
     * lookup.
     */
    class FilterViewHolder {
        TextView title;
    }
}
