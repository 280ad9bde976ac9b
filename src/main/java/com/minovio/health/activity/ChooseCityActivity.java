/*
 * Lets the user pick a city from a server list, a hot-city header or a header showing the
 * device-located city, then either returns the choice to the caller or saves it as the app's
 * current city. onCreate builds the views and the location header, sends the hot-city and
 * full-city requests, then checks location permissions, whose outcome decides whether location
 * starts. City-list responses go through updataUI, which tags each city with a pinyin initial,
 * sorts the list and feeds SetionsAdapter, and the letter sidebar jumps using the adapter's
 * section lookup. A search reuses the full-list callback with mSecFlag set, which strips the
 * headers so only results show.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.protocol.model.ChooseCityResult;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.LocationUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import com.minovio.indexView.CityComparator;
import com.minovio.indexView.SetionsAdapter;

import app.binding.AreaChooseBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 选择城市Activity
 *
 */
public class ChooseCityActivity extends BaseActivity {
    /**
     * Full city list shown below the headers; each city-list response replaces it, and an index
     * into it plus the list's header count gives the ListView position.
     */
    List<ChooseCityResult.City> allCitys = new ArrayList<ChooseCityResult.City>();
    /**
     * Hot cities behind the second header; clicks in the nested hot list index it directly because
     * that list has no headers.
     */
    private List<ChooseCityResult.City> hotCitys = new ArrayList<>();
    private CityComparator mPinyinComparator;
    private AreaChooseBinding mViewBinding;
    private SetionsAdapter mAdapter;
    /**
     * City read from ConfigCache when the header is built, or an empty LocationCity if none is
     * cached; it is updated in place and saved when a city is picked outside requestType 1.
     */
    LocationCity myLocation;
    private View view;
    private View view2;
    String cityName;
    /**
     * True while search results are shown: serarchTartagCity sets it, it makes empty or failed
     * responses show a toast and makes updataUI drop both headers, and it is cleared only on a
     * failed or null-data response.
     */
    private boolean mSecFlag = false;
    /**
     * Result of the latest location attempt: the located city on success, an empty LocationCity on
     * failure, null before any callback; the location header click prefers it over myLocation when
     * its city is non-empty.
     */
    private LocationCity locationCity;
    /**
     * 1 when the caller passed requestType 1 to get the chosen name and id back through setResult;
     * any other value saves the choice instead.
     */
    private int requestType = 0;
    /**
     * Retry budget for location: failed and onRetry decrement it and stop location once it is
     * already 0, so starting from 3 the fourth failure or retry stops it; onPause and onSuccess
     * set it to 0.
     */
    private int LocationTimes = 3;// 定位次数
    /**
     * Makes requestPermission check and prompt at most once per activity instance.
     */
    private boolean isPermissionRequested = false;// 是否申请权限过

    /**
     * Shared by the initial full-list load and by search, so it uses mSecFlag to tell which of the
     * two answered.
     */
    HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", "response=" + response);
            JsonParser parser = new JsonParser(response);
            ChooseCityResult cityResult = parser.parse(ChooseCityResult.class);
            // A non-empty list is shown whether it came from the initial load or from a search.
            if (cityResult.isResponseOk() && cityResult.getData() != null) {
                if (cityResult.getData().size() > 0) {
                    updataUI(cityResult);
                } else {
                    // An empty successful list is acted on only for a search, which shows a toast
                    // and renders the empty list; an empty initial load leaves the screen
                    // unchanged.
                    if (mSecFlag) {
                        showToast(getResources().getString(R.string.Not_All_Content));
                        updataUI(cityResult);
                    }
                }
            } else {
                // A failed search clears the list and both headers so old results do not stay on
                // screen; the adapter exists only if an earlier response created it.
                if (mSecFlag) {
                    showToast(getResources().getString(R.string.Not_All_Content));
                    allCitys.clear();
                    mViewBinding.cityListView.removeHeaderView(view);
                    mViewBinding.cityListView.removeHeaderView(view2);
                    if (mAdapter != null) {
                        mAdapter.upDataUI(allCitys);
                    }
                }
                mSecFlag = false;
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {

        }
    };


    /**
     * Builds the first list header, showing the cached city with its icon in the highlight color;
     * onSuccess later rewrites its city_name text. Clicking it saves the located city if location
     * produced a non-empty one, otherwise the cached one, and closes the screen.
     */
    private void addListViewHanderView() {
        myLocation = ConfigCache.getTyped(getString(R.string.locationcity),LocationCity.class);
        // With nothing cached, an empty LocationCity gives the header and later setCity calls an
        // object to work on.
        if (myLocation == null) {
            myLocation = new LocationCity();
        }
        view = LayoutInflater.from(this).inflate(R.layout.area_choose_item, null);
        ImageView itemIv = (ImageView) view.findViewById(R.id.area_iv);
        itemIv.setVisibility(View.VISIBLE);
        TextView cityName = (TextView) view.findViewById(R.id.city_name);
        cityName.setTextColor(Color.parseColor("#FD787F"));
        view.findViewById(R.id.location_city_layout).setOnClickListener(v -> {
            if (locationCity != null && !TextUtils.isEmpty(locationCity.getCity())) {
                SpHelper.putObjectByClass(ChooseCityActivity.this, locationCity);
                finish();
            } else if (myLocation != null) {
                SpHelper.putObjectByClass(ChooseCityActivity.this, myLocation);
                finish();
            }
        });
        cityName.setText(myLocation.getCity());
        // Added from initViews before any adapter is set; on older Android versions ListView
        // rejects header views added after setAdapter.
        mViewBinding.cityListView.addHeaderView(view);
    }


    /**
     * Sets each city's sort letter from the pinyin of the first character of its name, changing
     * the given list in place and returning it. For example a converted array ["ZHONG1"] prints as
     * "[ZHONG1]", and the character at index 1 gives "Z"; a character pinyin4j cannot convert
     * returns null and gets "#", as does any first letter outside A-Z.
     */
    private List<ChooseCityResult.City> filledData(List<ChooseCityResult.City> list) {

        for (int i = 0; i < list.size(); i++) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            // Tone numbers follow the syllable, so they never reach the single letter taken below.
            format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
            String[] converts;
            try {
                converts = PinyinHelper.toHanyuPinyinStringArray(list.get(i).getCityName().charAt(0), format);
                if (converts != null) {
                    // Arrays.toString puts a bracket first, hence substring(1, 2) for the first
                    // letter and the length check of at least 3 for bracket, letter and closing
                    // bracket.
                    String strinTolower = Arrays.toString(converts);
                    if (!TextUtils.isEmpty(strinTolower) && strinTolower.length() >= 3) {
                        Log.v("link", strinTolower);
                        String regex = "[A-Z]";
                        String str = strinTolower.substring(1, 2).toUpperCase(Locale.CHINA);
                        if (str.matches(regex)) {// 正则判断

                            list.get(i).setSortLetter(str.toUpperCase(Locale.CHINA));
                        } else {
                            list.get(i).setSortLetter("#");
                        }
                    } else {
                        list.get(i).setSortLetter("#");
                    }
                } else {
                    list.get(i).setSortLetter("#");
                }

            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        return list;

    }

    /**
     * Loads the full city list with no parameters; the answer goes through the shared callback
     * while mSecFlag is still false.
     */
    private void initAllTheCitys() {
        String url = ApiUrls.getCityListUrl();
        RequestParams params = new RequestParams();
        HttpUtil.getWithParams(url, params, this, callback);
    }

    /**
     * Fetches hot cities with a callback of their own, so this answer never touches search state;
     * nothing is shown if the response is not OK or has no data.
     */
    private void initHotTheCitys() {
        String url = ApiUrls.getHotCityListUrl();
        HttpUtil.ResultCallback callback2 = new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {

                Log.v("link", "response=" + response);
                JsonParser parser = new JsonParser(response);
                ChooseCityResult cityResult = parser.parse(ChooseCityResult.class);
                if (cityResult.isResponseOk() && cityResult.getData() != null) {
                    updataHotUI(cityResult);
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        };
        RequestParams params = new RequestParams();
        HttpUtil.getWithParams(url, params, this, callback2);
    }

    /**
     * Replaces allCitys with the response list, tags it with sort letters, sorts it through
     * CityComparator, then hands it to the section adapter and shows the letter sidebar.
     */
    private void updataUI(ChooseCityResult cityResult) {
        // Empties the previous list object before the field is pointed at the new response list.
        allCitys.clear();
        allCitys = cityResult.getData();
        allCitys = filledData(allCitys);

        for (int i = 0; i < allCitys.size(); i++) {
            Log.v("link", allCitys.get(i).getSortLetter());
        }

        Collections.sort(allCitys, mPinyinComparator);
        // In search mode both headers are taken off so the results start at list position 0.
        if (mSecFlag) {
            mViewBinding.cityListView.removeHeaderView(view);
            mViewBinding.cityListView.removeHeaderView(view2);
        }

        // The adapter is created on the first response and reused after that, and the sidebar
        // listener reads it from then on.
        if (mAdapter == null) {
            mAdapter = new SetionsAdapter(this, allCitys);
            mViewBinding.cityListView.setAdapter(mAdapter);
        } else {
            mAdapter.upDataUI(allCitys);
        }
        mViewBinding.sidrbar.setVisibility(View.VISIBLE);

    }

    /**
     * Builds the hot-city header each time a hot list arrives and adds it below the location
     * header; an item click returns the city for requestType 1, or else updates myLocation and
     * saves it to SpHelper and ConfigCache before closing.
     */
    private void updataHotUI(ChooseCityResult cityResult) {
        hotCitys = cityResult.getData();

        view2 = LayoutInflater.from(this).inflate(R.layout.choose_area_header, null);
        TextView hotTextView = (TextView) view2.findViewById(R.id.hot_city);
        hotTextView.setOnClickListener(v -> {

        });
        ListView listView = (ListviewForScrollView) view2.findViewById(R.id.hot_city_listview);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Returning early keeps result mode from overwriting the saved location.
            if (requestType == 1) {
                getIntent().putExtra("name", hotCitys.get(position).getCityName());
                getIntent().putExtra("id", hotCitys.get(position).getCityId());
                setResult(Activity.RESULT_OK, getIntent());
                finish();
                return;
            }
            myLocation.setCity(hotCitys.get(position).getCityName());
            myLocation.setCityId(hotCitys.get(position).getCityId());
            SpHelper.putObjectByClass(ChooseCityActivity.this, myLocation);
            ConfigCache.putObject(getString(R.string.locationcity), myLocation);
            finish();
        });
        CityAdapter adapter = new CityAdapter(this, hotCitys);
        listView.setAdapter(adapter);
        mViewBinding.cityListView.addHeaderView(view2);
    }

    /**
     * Plain adapter for the nested hot-city list: it reuses area_choose_item rows, hides their
     * index letter and shows only the name.
     */
    class CityAdapter extends BaseAdapter {

        private List<ChooseCityResult.City> cities;
        private Context context;

        public CityAdapter(Context context, List<ChooseCityResult.City> citys) {
            this.context = context;
            this.cities = citys;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows keep their looked-up views in a ViewHolder tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.area_choose_item, null);
                viewHolder.cityIndex = (TextView) convertView.findViewById(R.id.city_index);
                viewHolder.cityName = (TextView) convertView.findViewById(R.id.city_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ChooseCityResult.City baseBean = cities.get(position);
            viewHolder.cityIndex.setVisibility(View.GONE);

            viewHolder.cityName.setText(baseBean.getCityName());

            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {
            TextView cityName;
            TextView cityIndex;
        }
    }

    /**
     * Order matters: initViews reads requestType and adds the location header before either
     * request can add or remove headers, and location permissions are checked last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = AreaChooseBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        initViews();
        initHotTheCitys();
        initAllTheCitys();
        requestPermission();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Zeroing the budget makes the next failure or retry callback stop location while the
        // screen is not in front.
        this.LocationTimes = 0;
    }

    /**
     * 申请权限
     */
    private void requestPermission() {
        // Runs only on Android 6.0 and later and only once; on earlier versions this method does
        // nothing, so location is not started from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionRequested) {
            isPermissionRequested = true;
            ArrayList<String> permissionsList = new ArrayList<>();
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE};
            boolean isAddLocation = false;//是否已经添加定位权限
            for (String perm : permissions) {
                if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(perm);
                    // 进入到这里代表没有权限.
                    if (TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, perm) || TextUtils.equals(Manifest.permission.ACCESS_WIFI_STATE, perm)) {
                        isAddLocation = true;
                    }
                }
            }
            if (!permissionsList.isEmpty()) {//有权限没有通过，需要申请
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 0);
            }
            // With those permissions already granted, location starts now; otherwise
            // onRequestPermissionsResult starts it.
            if (!isAddLocation) {
                startLocation(mCityNameStatus);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("chen", "onRequestPermissionsResult: requestCode=" + requestCode + "permissions.size=" + permissions.length + "grantResults.size=" + grantResults.length);
        boolean isAddLocation = false;//是否已经添加定位权限
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, permissions[i]) || TextUtils.equals(Manifest.permission.ACCESS_WIFI_STATE, permissions[i])) {
                    isAddLocation=true;
                }
            }
        }
        if (!isAddLocation) {
            startLocation(mCityNameStatus);
        }
    }

    /**
     * Registers the given receiver for four service actions; from S_V2 on it is registered as not
     * exported, so other apps cannot deliver these actions to it, and unregisterLocalReceiver
     * removes it.
     */
    public void registerLocalReceiver(BroadcastReceiver receiver) {
        Log.d(TAG, "registerLocalReceiver: --------------");
        IntentFilter filter = new IntentFilter("service_running_action");
        filter.addAction("service_click_callback_action");
        filter.addAction("service_stop_callback_action");
        filter.addAction("service_save_success_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Reads requestType from the extras, defaulting to 0, then wires the back button, sidebar,
     * location header and list clicks before any data arrives.
     */
    private void initViews() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            requestType = getIntent().getExtras().getInt("requestType", 0);
        }
        setCommonBackListener(mViewBinding.headBackButton);
        // 右侧字母栏选中时显示提示框
        mViewBinding.sidrbar.setTextView(mViewBinding.dialog);

        mPinyinComparator = new CityComparator();
        addListViewHanderView();
        mViewBinding.cityListView.setFastScrollEnabled(true);

        mViewBinding.cityListView.setOnItemClickListener((parent, view, position, id) -> {
            ChooseCityResult.City object = (ChooseCityResult.City) parent.getItemAtPosition(position);
            if (requestType == 1) {//选城市 只把城市名和id传给前页
                // Taps on header rows fall through here; the list position minus the header count
                // gives the allCitys index, so with two headers position 2 is allCitys[0].
                if (position >= mViewBinding.cityListView.getHeaderViewsCount()) {
                    LocationCity myLocation = new LocationCity();
                    myLocation.setCity(allCitys.get(position - mViewBinding.cityListView.getHeaderViewsCount()).getCityName());
                    myLocation.setCityId(allCitys.get(position - mViewBinding.cityListView.getHeaderViewsCount()).getCityId());
                    getIntent().putExtra("name", allCitys.get(position - mViewBinding.cityListView.getHeaderViewsCount()).getCityName());
                    getIntent().putExtra("id", allCitys.get(position - mViewBinding.cityListView.getHeaderViewsCount()).getCityId());
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }
            } else {
                // A search pick and a normal pick both save the city to SpHelper, ConfigCache and
                // the SharedPrefUtils id and name keys before closing.
                if (mSecFlag) {
                    myLocation.setCity(allCitys.get(position - mViewBinding.cityListView.getHeaderViewsCount()).getCityName());
                    myLocation.setCityId(allCitys.get(position - mViewBinding.cityListView.getHeaderViewsCount()).getCityId());
                    SpHelper.putObjectByClass(ChooseCityActivity.this, myLocation);
                    ConfigCache.putObject(getString(R.string.locationcity), myLocation);
                    SharedPrefUtils.putValue(ChooseCityActivity.this, AppConstants.keyCityId, myLocation.getCityId());
                    SharedPrefUtils.putValue(ChooseCityActivity.this, AppConstants.keyCityName, myLocation.getCity());
                    finish();
                } else {
                    if (position >= mViewBinding.cityListView.getHeaderViewsCount()) {
                        myLocation.setCity(allCitys.get(position - mViewBinding.cityListView.getHeaderViewsCount()).getCityName());
                        myLocation.setCityId(allCitys.get(position - mViewBinding.cityListView.getHeaderViewsCount()).getCityId());

                        SpHelper.putObjectByClass(ChooseCityActivity.this, myLocation);
                        ConfigCache.putObject(getString(R.string.locationcity), myLocation);
                        SharedPrefUtils.putValue(ChooseCityActivity.this, AppConstants.keyCityId, myLocation.getCityId());
                        SharedPrefUtils.putValue(ChooseCityActivity.this, AppConstants.keyCityName, myLocation.getCity());
                        finish();
                    }
                }
            }
        });

        // 右侧字母栏触摸时跳到对应字母
        mViewBinding.sidrbar.setOnTouchingLetterChangedListener(s -> {
            // 该字母首次出现的位置
            int position = mAdapter.getPositionForSection(s.charAt(0));
            // getPositionForSection gives -1 when no city has that letter; otherwise the header
            // count is added because the adapter's positions leave the headers out.
            if (position != -1) {
                mViewBinding.cityListView.setSelection(position + mViewBinding.cityListView.getHeaderViewsCount());
            }
        });

    }

    /**
     * Click handler for the search control: an empty trimmed query only shows a toast; otherwise
     * it enters search mode and posts cityName to the same city-list URL, so the reply goes
     * through the shared callback.
     */
    public void serarchTartagCity(View view) {
        String url = ApiUrls.getCityListUrl();
        cityName = mViewBinding.searchEdit.getText().toString().trim();
        if (cityName.equals("")) {
            showToast(getResources().getString(R.string.No_keyWords));
        } else {
            mSecFlag = true;
            try {
                RequestParams Params = new RequestParams().add("cityName", cityName);
                postRequest(url, Params, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Location callback handed to LocationUtils on the first startLocation call; failures and
     * retries use up LocationTimes, and a success caches the city, shows it in the location header
     * and stops location.
     */
    private LocationUtils.LocationCallback mCityNameStatus = new LocationUtils.LocationCallback() {

        @Override
        public void failed() {
            Log.e(TAG, "定位失败");
            // An empty LocationCity makes the header click fall back to the cached myLocation.
            locationCity = new LocationCity();
            if (LocationTimes == 0) {
                stopLocation();
            } else {
                LocationTimes = LocationTimes - 1;
            }
        }

        @Override
        public void onRetry() {
            if (LocationTimes == 0) {
                stopLocation();
            } else {
                LocationTimes = LocationTimes - 1;
            }
        }

        @Override
        public void onSuccess(LocationCity cityID) {
            // A null result is ignored and does not stop location.
            if (cityID == null) return;
            Log.e(TAG, "定位成功" + cityID.getCity());
            locationCity = cityID;

            // The located city becomes the cached city read when the header is next built, and its
            // name is also stored under the ad key.
            ConfigCache.putObject(getString(R.string.locationcity), cityID);
            SpHelper.putString(ChooseCityActivity.this, AppConstants.keyCityNameForAd, locationCity.getCity());
            TextView cityName = (TextView) view.findViewById(R.id.city_name);
            cityName.setTextColor(Color.parseColor("#FD787F"));
            cityName.setText(locationCity.getCity());
            LocationTimes = 0;
            stopLocation();
        }
    };

    @Override
    protected void startLocation(LocationUtils.LocationCallback mCityNameStatus) {
	    if (!HttpUtil.isNetworkAvailable(this)) return;
	    if (mLocationUtils == null&&mCityNameStatus!=null) {
            mLocationUtils = new LocationUtils(this, mCityNameStatus);
        }
        if (!mLocationUtils.isStarted()) {
            mLocationUtils.start();
        }
    }

    @Override
    protected void stopLocation() {
        Log.e(TAG, "定位结束");
        if (mLocationUtils != null && mLocationUtils.isStarted()) {
            mLocationUtils.stop();
        }
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
