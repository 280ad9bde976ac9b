/*
 * Shows a bottom popup with three linked wheels for picking a province, a city and an area, and
 * reports the chosen region id to a listener on confirm. The province list comes from the caller.
 * Cities and areas are fetched from the region-list endpoint using the parent region's id, so
 * moving a wheel clears the levels under it and fetches the next level down. A city response fills
 * the city wheel, selects its first entry and then starts the area fetch, so one province change
 * causes two requests in sequence. The name and id fields are shared by the wheel listener, both
 * response handlers and the confirm button.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.MyArea;
import com.minovio.health.wheel.widget.WheelChangeListener;
import com.minovio.health.widget.timepicker.WheelView;

import network.RequestError;

import java.util.ArrayList;

import network.ApiUrls;
import network.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.RequestParams;
import wheel.WheelAdapter;

public class CityPickerPopup extends PopupWindow implements WheelChangeListener {

    /**
     * Root of the inflated layout. It becomes the popup's content view, and every child view in
     * the constructor is looked up from it.
     */
    public View view;
    private WheelView provinceWheel, cityWheel, areaWheel;
    private Button cancelButton, confirmButton;

    private Context context;
    /**
     * Copy of the caller's province list, refilled by initData. Index i matches item i of the
     * province wheel and of provinceNames.
     */
    private ArrayList<MyArea> provinces;
    /**
     * Children of the current province, replaced by each city response. The city wheel's positions
     * index into this list.
     */
    private ArrayList<MyArea> cities = new ArrayList<MyArea>();
    /**
     * Children of the current city, replaced by each area response. The area wheel's positions
     * index into this list.
     */
    private ArrayList<MyArea> areas = new ArrayList<MyArea>();

    /**
     * Label arrays handed to the wheel adapters. Each is rebuilt alongside its list, so position i
     * in the wheel, the array and the list all refer to the same region.
     */
    private String[] provinceNames;
    private String[] cityNames;
    private String[] areaNames;

    /**
     * Id sent to the listener on confirm: the id of the level the user last moved, whether
     * province, city or area. The first-entry picks made automatically in the response handlers do
     * not change it.
     */
    private String selectedId;
    /**
     * Province, city and area names joined together, written to resultView on confirm.
     */
    private String selectedText;
    private int selectedPosition;
    private String provinceName;
    private String provinceId;
    private String cityName;
    private String cityId;
    /**
     * Starts empty so that, before any area is chosen, it adds nothing to the joined text in
     * onChanged.
     */
    private String areaName = "";
    private String areaId;
    private TextView resultView;
    private final TextView titleView;
    /**
     * Receives the selection on confirm. It is set only through setListener, and the confirm click
     * calls it without a null check.
     */
    private OnRegionChangedListener listener;

    /**
     * Builds the view, copies the provinces, selects the first one and immediately requests its
     * cities. The city and area wheels stay empty until the responses arrive in the HTTP
     * callbacks.
     */
    @SuppressLint("InflateParams")
    public CityPickerPopup(Context context, ArrayList<MyArea> provinces) {
        this.provinces = new ArrayList<MyArea>();
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.select_city_pw_wv, null);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_frame));

        provinceWheel = (WheelView) view.findViewById(R.id.id_province);
        cityWheel = (WheelView) view.findViewById(R.id.id_city);
        areaWheel = (WheelView) view.findViewById(R.id.id_area);

        cancelButton = (Button) view.findViewById(R.id.cancel);
        confirmButton = (Button) view.findViewById(R.id.determine);
        titleView = (TextView) view.findViewById(androidx.core.R.id.title);

        // initData must run before loadCities because it sets provinceId, the parent id of the
        // first request. It must also run before the adapter line because it builds provinceNames.
        initData(provinces);
        loadCities();
        provinceWheel.setAdapter(new WheelAdapter<>(context, provinceNames));
        // Position 0 matches the province that initData selected as provinceId.
        provinceWheel.setCurrentItem(0);

        // The popup handles changes on all three wheels itself; onChanged tells them apart by
        // reference.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        areaWheel.addChangingListener(this);

        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        areaWheel.setVisibleItems(5);

        setupCancelButton();
        setupConfirmButton();

        // 设置PopupWindow的View
        setContentView(view);
        // 设置PopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        setAnimationStyle(R.style.popwin_anim_style_down);
    }

    /**
     * Requests the children of cityId and, on success, refills areas, areaNames and the area
     * wheel, selecting the first area. The flag stored under the isShowDialog resource string is
     * false for this request.
     */
    private void loadAreas() {
        RequestParams params = new RequestParams()
                .put("parentId",
                        cityId);
        Bundle bundle = new Bundle();
        bundle.putBoolean(
                MinoVioApplication
                        .getInstance().getResources()
                        .getString(
                                R.string.isShowDialog),
                false);
        // The response goes to an inline callback shaped like responseCallback, but it writes to
        // the area fields instead of the city ones.
        HttpUtil.postWithCache(true, ApiUrls.REGION_LIST, params, null,
                new HttpUtil.ResultCallback() {

                    @Override
                    public void onResponse(String tag,
                                           String response) {
                        Log.v("link", response);
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Only a status of "1" is processed. Any other status leaves every
                            // field and wheel unchanged.
                            if ("1".equals(status)) {
                                final JSONArray jsonArray = jsonObject
                                        .getJSONArray("data");
                                // An empty cityId means a province change produced no city, so any
                                // returned data is discarded and the areas are cleared.
                                if (jsonArray != null && jsonArray.length() > 0 && !"".equals(cityId)) {
                                    areas.clear();
                                    int i = 0;
                                    // JSONArray.isNull is true past the end of the array as well
                                    // as for a null entry, so the loop stops at the first null
                                    // element or after the last one. With three objects, i runs 0,
                                    // 1, 2 and stops at 3.
                                    while (!jsonArray.isNull(i)) {
                                        MyArea area = new MyArea();
                                        area.hasChild = jsonArray
                                                .getJSONObject(
                                                        i)
                                                .getBoolean(
                                                        "hasChild");
                                        area.regionId = jsonArray
                                                .getJSONObject(
                                                        i)
                                                .getString(
                                                        "regionId");
                                        area.regionName = jsonArray
                                                .getJSONObject(
                                                        i)
                                                .getString(
                                                        "regionName");
                                        area.parentId = jsonArray
                                                .getJSONObject(
                                                        i)
                                                .getString(
                                                        "parentId");
                                        area.parentIds = jsonArray
                                                .getJSONObject(
                                                        i)
                                                .getString(
                                                        "parentIds");
                                        areas.add(area);
                                        i++;
                                    }
                                } else {
                                    areas.clear();
                                }
                                // The wheel gets a new adapter in both branches, so it never keeps
                                // showing the areas of a previous city.
                                if (areas.size() > 0) {
                                    areaNames = new String[areas
                                            .size()];
                                    for (int i = 0; i < areas.size(); i++) {
                                        areaNames[i] = areas
                                                .get(i).regionName;
                                    }
                                    areaName = "";
                                    areaId = "";
                                    // The first area becomes the shown selection. selectedId is
                                    // not updated here.
                                    areaName = areas.get(
                                            0).regionName;
                                    areaId = areas.get(0).regionId;
                                    areaWheel.setAdapter(new WheelAdapter<>(context, areaNames));
                                    areaWheel
                                            .setCurrentItem(0);
                                    // With an area present, the summary text covers all three
                                    // levels.
                                    selectedText = provinceName
                                            + cityName
                                            + areaName;
                                } else {
                                    areaNames = new String[0];
                                    areaWheel.setAdapter(new WheelAdapter<>(context, areaNames));
                                }
                            }
                        } catch (JSONException e) {
                            // A missing key or malformed JSON stops the handler at that point;
                            // steps after it, such as rebuilding areaNames, are skipped.
                            e.printStackTrace();
                        }
                    }

                    // Request errors are ignored, so the area wheel keeps whatever it showed
                    // before.
                    @Override
                    public void onErrorResponse(
                            String tag,
                            RequestError error) {

                    }
                }, bundle);
    }

    /**
     * Initializes cancel button
     */
    private void setupCancelButton() {
        // Cancel only closes the popup. No listener is called and resultView is left untouched.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Requests the children of provinceId. The response goes to responseCallback, which fills the
     * city wheel and then calls loadAreas.
     */
    private void loadCities() {
        RequestParams params = new RequestParams()
                .put("parentId",
                        provinceId);
        Bundle bundle = new Bundle();
        bundle.putBoolean(
                MinoVioApplication
                        .getInstance().getResources()
                        .getString(
                                R.string.isShowDialog),
                false);
        HttpUtil.postWithCache(true, ApiUrls.REGION_LIST, params, null,
                responseCallback, bundle);
    }

    /**
     * Initializes confirm button
     */
    private void setupConfirmButton() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes selectedPosition and selectedId to the listener, copies selectedText into
                // resultView when one is present, then closes.
                listener.updateRegionId(selectedPosition,
                        selectedId);
                if (resultView != null) {
                    resultView.setText(selectedText);
                }
                dismiss();
            }
        });
    }

    /**
     * Handles the city list response. It mirrors the area handler in loadAreas, but after updating
     * the wheel it also starts the area request with whatever cityId now holds.
     */
    HttpUtil.ResultCallback responseCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String tag, String response) {
            Log.v("link", response);
            try {
                final JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if ("1".equals(status)) {
                    final JSONArray jsonArray = jsonObject
                            .getJSONArray("data");
                    // An empty provinceId discards the data and clears the cities.
                    if (jsonArray != null && jsonArray.length() > 0 && !"".equals(provinceId)) {
                        cities.clear();
                        int i = 0;
                        // Ends the same way as the area loop: at the first null entry or past the
                        // end of the array.
                        while (!jsonArray.isNull(i)) {
                            MyArea area = new MyArea();
                            area.hasChild = jsonArray
                                    .getJSONObject(i)
                                    .getBoolean(
                                            "hasChild");
                            area.regionId = jsonArray
                                    .getJSONObject(i)
                                    .getString(
                                            "regionId");
                            area.regionName = jsonArray
                                    .getJSONObject(i)
                                    .getString(
                                            "regionName");
                            area.parentId = jsonArray
                                    .getJSONObject(i)
                                    .getString(
                                            "parentId");
                            area.parentIds = jsonArray
                                    .getJSONObject(i)
                                    .getString(
                                            "parentIds");
                            cities.add(area);
                            i++;
                        }
                    } else {
                        cities.clear();
                    }

                    if (cities.size() > 0) {
                        cityNames = new String[cities.size()];
                        for (int i = 0; i < cities.size(); i++) {
                            cityNames[i] = cities.get(i).regionName;
                        }
                        cityName = cities.get(0).regionName;
                        // The first city becomes the parent id for the area request below.
                        cityId = cities.get(0).regionId;
                        cityWheel.setAdapter(new WheelAdapter<>(context, cityNames));
                        cityWheel.setCurrentItem(0);
                        // The area name is left out here; the area response appends it once it
                        // arrives.
                        selectedText = provinceName + cityName;
                        loadAreas();
                    } else {
                        // With no cities, the wheel is emptied and loadAreas still runs. After a
                        // province change cityId is empty, so the area wheel is cleared as well.
                        cityNames = new String[0];
                        cityWheel.setAdapter(new WheelAdapter<>(context, cityNames));
                        loadAreas();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResponse(String tag, RequestError error) {

        }
    };

    /**
     * Copies the given provinces and builds their labels, then makes the first province the
     * starting parent and selected id. The list needs at least one entry because of the get(0)
     * calls.
     */
    private void initData(ArrayList<MyArea> provinces) {
        this.provinces.clear();
        this.provinces.addAll(provinces);
        provinceNames = new String[provinces.size()];

        for (int i = 0; i < this.provinces.size(); i++) {
            provinceNames[i] = this.provinces.get(i).regionName;
        }
        provinceName = this.provinces.get(0).regionName;
        provinceId = this.provinces.get(0).regionId;
        selectedId = provinceId;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public CityPickerPopup setListener(OnRegionChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Updates the selection for whichever wheel moved. A province change resets city and area, and
     * a city change resets area; each then fetches the level below. An area change only records
     * the area. For example, moving the province wheel to position 2 takes provinceNames[2] and
     * provinces.get(2).regionId, clears the rest and leaves selectedText as that province name
     * alone.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            provinceName = provinceNames[newValue];
            provinceId = provinces.get(newValue).regionId;
            cityName = "";
            cityId = "";
            areaName = "";
            areaId = "";
            selectedId = provinceId;
            selectedText = "";
            loadCities();
        } else if (wheel == cityWheel) {
            // newValue indexes both cityNames and cities, which responseCallback rebuilds
            // together.
            cityName = cityNames[newValue];
            cityId = cities.get(newValue).regionId;
            areaName = "";
            areaId = "";
            selectedId = cityId;
            loadAreas();
        } else if (wheel == areaWheel) {
            areaName = areaNames[newValue];
            areaId = areas.get(newValue).regionId;
            selectedId = areaId;
        }
        // Recomputed after every branch, so it replaces the empty text set for a province change.
        selectedText = provinceName + cityName + areaName;
    }

    /**
     * Implemented by the caller. It receives selectedPosition and the selected region id on
     * confirm.
     */
    public interface OnRegionChangedListener {
        void updateRegionId(int wheel, String regionId);
    }

}
