/*
 * Opens a full-size drop-down list of hospitals under an anchor layout as soon as it is
 * constructed, with an extra "all hospitals" entry above the list. The constructor keeps the
 * listener and anchor, inflates the shared list layout and passes the data to populateList. That
 * method copies the data into the popup's own list, binds it through an inline BaseAdapter with
 * view holders, sets the window properties, shows the window and attaches the click handlers. A
 * row tap reports the hospital's name and id, the all-hospitals button reports a fixed label with
 * an empty id, and a tap on the root layout just closes the popup; every path ends in dismiss.
 */
package app.popup;

import android.content.Context;
import android.text.TextUtils;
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
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HospitalPopup extends PopupWindow {

    public interface HospitalSelectListener {
        void onSelected(String name, String id);
    }


    View contentView;
    Context context;
    LinearLayout popupLayout;
    ListView listView;

    /**
     * The popup's own copy of the rows; the adapter and the click handler both index into this
     * list, so positions always line up with what is drawn.
     */
    private List<HospitalResult.HospitalData> hospitals = new ArrayList<>();
    LinearLayout anchor;
    LinearLayout allHospitalButton;
    HospitalSelectListener listener;

    public HospitalPopup(final Context context, final HospitalSelectListener listener, LinearLayout anchor, List<HospitalResult.HospitalData> hospitalDatas) {
        this.listener = listener;
        this.context = context;
        this.anchor = anchor;
        contentView = View.inflate(context, R.layout.popuwindow_video_list, null);
        popupLayout = contentView.findViewById(R.id.popupWindow);
        allHospitalButton = contentView.findViewById(R.id.allHospital);
        listView = contentView.findViewById(R.id.listView);
        // Building the popup also shows it, because populateList calls showAsDropDown, so the
        // anchor must already be attached to a window when this constructor runs.
        populateList(hospitalDatas);
    }

    private void populateList(List<HospitalResult.HospitalData> hospitalDatas) {
        // Clear and addAll copy the element references into the popup's own list, so later changes
        // to the caller's list do not change the rows; a null argument would make addAll throw.
        hospitals.clear();
        hospitals.addAll(hospitalDatas);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return hospitals.size();
            }

            @Override
            public Object getItem(int position) {
                return hospitals.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                HospitalViewHolder2 holder2;
                HospitalResult.HospitalData data = hospitals.get(position);
                // Standard holder pattern: inflate and look up the child views only for new rows,
                // then reuse them via the tag when the ListView hands back a recycled view.
                if (convertView == null) {
                    holder2 = new HospitalViewHolder2();
                    convertView = LayoutInflater.from(context).inflate(R.layout.choose_hospital_item, null);
                    holder2.itemContainer = convertView.findViewById(R.id.item_click);
                    holder2.logoView = convertView.findViewById(R.id.chooseHosplitalItemIv1);
                    holder2.nameView = convertView.findViewById(R.id.chooseHosplitalItemTv1);
                    holder2.extraView = convertView.findViewById(R.id.chooseHosplitalItemTv3);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (HospitalViewHolder2) convertView.getTag();
                }
                // Rows without a logo path show the bundled hospital drawable; otherwise the path
                // is expanded with getFullUrl and loaded through ImageUtils, which also receives
                // the default hospital drawable.
                if (TextUtils.isEmpty(data.getLogo())) {
                    holder2.logoView.setVisibility(View.VISIBLE);
                    holder2.logoView.setImageResource(R.drawable.hospital);
                } else {
                    ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.getLogo()), holder2.logoView, R.drawable.hospital);
                }
                holder2.nameView.setText(data.getHospitalName());
                // The extra text is cleared on every bind so that a recycled row never keeps text
                // from an earlier row.
                holder2.extraView.setText("");

                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HospitalResult.HospitalData data = hospitals.get(position);
                listener.onSelected(data.getHospitalName(), data.getHospitalId());
                dismiss();
            }
        });
        // 设置弹出窗体的背景和View
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_bg1));
        this.setContentView(contentView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Shown before the root-layout and all-hospitals click handlers are attached; all of this
        // runs inside the constructor on the same thread, so no tap can arrive in between.
        this.showAsDropDown(anchor);
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        allHospitalButton.setVisibility(View.VISIBLE);
        allHospitalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id stands for no hospital filter, so the listener has to treat "" as
                // "all" and not as a real hospital id.
                listener.onSelected("所有医院", "");
                dismiss();
            }
        });
    }


    class HospitalViewHolder2 {
        LinearLayout itemContainer;
        ImageView logoView;
        TextView nameView;
        TextView extraView;
    }

}
