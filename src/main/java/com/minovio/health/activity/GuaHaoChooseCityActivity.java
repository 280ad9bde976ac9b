/*
 * Lets the user pick a city, saves it as the current location and opens the hospital chooser.
 * onCreate starts two requests: one for hot cities, which on success adds a header holding its own
 * list, and one for the full city list, which is given pinyin initials, sorted and shown in a
 * sectioned adapter with a letter sidebar. A search posts the keyword to the same list endpoint
 * through the shared callback and sets mSecFlag; search results remove both headers, so list
 * positions then index allCitys directly. A chosen city updates the shared myLocation, stores it
 * through SpHelper and ConfigCache, then starts the hospital screen and finishes.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.graphics.Color;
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

import com.minovio.health.R;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.protocol.model.ChooseCityResult;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import com.minovio.indexView.SetionsAdapter;
import com.minovio.indexView.CityComparator;

import app.binding.AreaChooseBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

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

import json.JsonParser;

public class GuaHaoChooseCityActivity extends BaseActivity{
	private CityComparator mPinyinComparator;

	private SetionsAdapter mAdapter;
    /**
     * Backing list for the main adapter, replaced by each successful list or search response;
     * outside search mode the location and hot-city headers sit above it.
     */
    List<ChooseCityResult.City> allCitys = new ArrayList<>();
	/**
	 * Read by the hot header's click handler, since CityListAdapter.getItem returns null.
	 */
	private List<ChooseCityResult.City> hotCitys = new ArrayList<>();
	private View view;
	String cityName;
	/**
	 * Hot-city header, created only after a hot-city response succeeds.
	 */
	private View view2;
	/**
	 * True while search results are in effect; decides whether list click positions are offset by
	 * the two headers.
	 */
	private boolean mSecFlag = false;
	/**
	 * One shared object that every selection path mutates and saves.
	 */
	LocationCity myLocation;
	/**
	 * Shared by the initial full-list GET and by every keyword search, so mSecFlag is what tells
	 * the two replies apart.
	 */
	HttpUtil.ResultCallback callback =new HttpUtil.ResultCallback(){

		@Override
		public void onErrorResponse(String url , RequestError error) {
			Log.v("link", "VolleyError");
			// A failed request leaves the headers as they were, so the flag follows them.
			mSecFlag = mViewBinding.cityListView.getHeaderViewsCount() == 0;
		}

		@Override
		public void onResponse(String url , String response) {
			Log.v("link", "response="+response);
			ChooseCityResult cityResult = new JsonParser(response).parse(ChooseCityResult.class);
			// A non-empty list is always shown; an empty one replaces the list only for a search,
			// with a notice, and is ignored on the initial load.
			if (cityResult.isResponseOk() && cityResult.getData() != null) {
				if (!cityResult.getData().isEmpty()) {
					updataUI(cityResult);
				} else if (mSecFlag) {
					showToast(getResources().getString(R.string.Not_All_Content));
					updataUI(cityResult);
				}
			} else {
				// A failed or data-less search clears the list and both headers and shows the
				// notice; mSecFlag is reset in this branch either way.
				if (mSecFlag) {
					showToast(getResources().getString(R.string.Not_All_Content));
					allCitys.clear();
					mViewBinding.cityListView.removeHeaderView(view);
					mViewBinding.cityListView.removeHeaderView(view2);
					if (mAdapter == null) {
						mAdapter = new SetionsAdapter(GuaHaoChooseCityActivity.this, allCitys);
						mViewBinding.cityListView.setAdapter(mAdapter);
					} else {
						mAdapter.upDataUI(allCitys);
					}
				}
				mSecFlag = false;
			}
		}
	};
	private AreaChooseBinding mViewBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding= AreaChooseBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		initViews();
		initHotTheCitys();
		// The location header is added inside initViews before either request, so it stays first;
		// the hot header is appended when its response arrives.
		initAllTheCitys();
	}

	private void initViews() {
		mViewBinding.searchCity.setOnClickListener(v0->serarchTartagCity(v0));
		setCommonBackListener(mViewBinding.headBackButton);
		
		mViewBinding.sidrbar.setTextView(mViewBinding.dialog);
		
		mPinyinComparator = new CityComparator();
		addListViewHanderView();
		mViewBinding.cityListView.setFastScrollEnabled(true);
		//城市列表的点击事件
		mViewBinding.cityListView.setOnItemClickListener((parent , view , position , id)->{
			// Search results have no headers, so the click position is the index into allCitys.
			if(mSecFlag){
				 myLocation.setCity(allCitys.get(position).getCityName());
				 myLocation.setCityId(allCitys.get(position).getCityId());
				 SpHelper.putObjectByClass(this,myLocation);
				ConfigCache.putObject(getString(R.string.locationcity), myLocation);
				launchActivity(GuaHaoChooseHospitalActivity.class);

			}else{
				// Positions 0 and 1 are the location and hot-city headers; for example position 5
				// picks allCitys index 3.
				if (position > 1) {
					myLocation.setCity(allCitys.get(position-2).getCityName());
					myLocation.setCityId(allCitys.get(position-2).getCityId());
					SpHelper.putObjectByClass(this,myLocation);
					ConfigCache.putObject(getString(R.string.locationcity), myLocation);
					launchActivity(GuaHaoChooseHospitalActivity.class);
				}
			}
			// Runs on every click, so a row at position 0 or 1 outside search mode closes the
			// screen without saving.
			finish();
		});	
		//按字母查找城市的监听
		mViewBinding.sidrbar.setOnTouchingLetterChangedListener(s -> {
			// 该字母首次出现的位置
			int position = mAdapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				mViewBinding.cityListView.setSelection(position + mViewBinding.cityListView.getHeaderViewsCount());
			}
		});
	}
	
	/**
	 * Sets each city's sort letter in place from the first character of its name and returns the
	 * same list.
	 */
	private List<ChooseCityResult.City> filledData(List<ChooseCityResult.City> list) {
		for (int i = 0; i < list.size(); i++) {
			//汉字转换成拼音
			HanyuPinyinOutputFormat outFormat = new HanyuPinyinOutputFormat();
			outFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);//大写拼音
			outFormat.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);//数字声调表示
			char inputValue = list.get(i).getCityName().charAt(0);//获取城市名的第一个汉字

			try {
				//获取汉字拼音
				String[] ken = PinyinHelper.toHanyuPinyinStringArray(inputValue, outFormat);
				// pinyin4j returns null for a character with no pinyin, such as a Latin letter or
				// digit, which then sorts under #.
				if (null == ken) {
					list.get(i).setSortLetter("#");
				} else {
					String pinyin= Arrays.toString(ken);
					Log.v("link", ""+pinyin);
					/**
					 * 获取拼音第1位字符大写
					 **/
                    if(!TextUtils.isEmpty(pinyin)&&pinyin.length()>=2){
					// Arrays.toString wraps the readings in brackets, so character 1 is the first
					// letter of the first reading; for example [ZHONG1] gives Z.
					String sortString = pinyin.substring(1, 2).toUpperCase(Locale.CANADA);

					if (sortString.matches("[A-Z]")) {
						list.get(i).setSortLetter(sortString.toUpperCase(Locale.CANADA));
					} else {
						list.get(i).setSortLetter("#");
					}
                    }else{
                        list.get(i).setSortLetter("#");
                    }
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	 
	private void initAllTheCitys() {
		String allCity = ApiUrls.getCityListUrl();
		// Same endpoint as the search, but without a cityName parameter.
		HttpUtil.getWithParams(allCity, new RequestParams(), this, callback);
	}

	private void initHotTheCitys() {
		String cityUrl =ApiUrls.getHotCityUrl();
		// Failure is ignored, so the list simply shows no hot-city header.
		HttpUtil.ResultCallback huoCity = new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url , RequestError error) {

			}

			@Override
			public void onResponse(String url , String response) {
				Log.v("link", "response="+response);
				ChooseCityResult cityResult = new JsonParser(response).parse(ChooseCityResult.class);
				if(cityResult.isResponseOk()&&cityResult.getData()!=null){
					updataHotUI(cityResult);
				}
			}
		};
		HttpUtil.getWithParams(cityUrl,new RequestParams(),this,huoCity);
	}

	private void addListViewHanderView() {
			// Falls back to an empty LocationCity so the header and click handlers can mutate it
			// without null checks.
			myLocation=ConfigCache.getTyped(getString(R.string.locationcity), LocationCity.class);
			if(myLocation==null){
				myLocation=new LocationCity();
			}
		  view = LayoutInflater.from(this).inflate(R.layout.area_choose_item, null);
		   ImageView ivArea=(ImageView) view.findViewById(R.id.area_iv);
		   ivArea.setVisibility(View.VISIBLE);
		  TextView city=(TextView) view.findViewById(R.id.city_name);
		  city.setTextColor(Color.parseColor("#FD787F"));
		  View locationCity = view.findViewById(R.id.location_city_layout);
		  // Saves whatever myLocation currently holds, which is the cached location unless a hot
		  // or list click has changed it first.
		  locationCity.setOnClickListener(v0->{
			  if(myLocation!=null){
                  SpHelper.putObjectByClass(GuaHaoChooseCityActivity.this,myLocation);
				ConfigCache.putObject(getString(R.string.locationcity),myLocation);
				launchActivity(GuaHaoChooseHospitalActivity.class);
					finish();
			  }

		  });
			  city.setText(myLocation.getCity());
		mViewBinding.cityListView.addHeaderView(view);
	}
	private void updataHotUI(ChooseCityResult cityResult){
		// Keeps the response list for the click handler, then builds the hot header with a nested
		// list and appends it below the location header.
		hotCitys = cityResult.getData();
		
		view2 = LayoutInflater.from(this).inflate(R.layout.choose_area_header, null);
		TextView huostText=(TextView) view2.findViewById(R.id.hot_city);
		ListView hotListView = (ListviewForScrollView) view2.findViewById(R.id.hot_city_listview);
		hotListView.setOnItemClickListener((parent , view , position , id)->{
				myLocation.setCity(hotCitys.get(position).getCityName());
				 myLocation.setCityId(hotCitys.get(position).getCityId());
					SpHelper.putObjectByClass(this,myLocation);
				ConfigCache.putObject(getString(R.string.locationcity), myLocation);
				launchActivity(GuaHaoChooseHospitalActivity.class);
				finish();
		});
		// This local adapter serves only the nested hot list; the field mAdapter serves the main
		// list.
		CityListAdapter mAdapter = new CityListAdapter(this, hotCitys);
		hotListView.setAdapter(mAdapter);
		mViewBinding.cityListView.addHeaderView(view2);
	}
	
	private void updataUI(ChooseCityResult cityResult){
		allCitys.clear();
		allCitys = cityResult.getData();
		allCitys = filledData(allCitys);
		for (int i = 0; i < allCitys.size(); i++) {
			Log.v("link", allCitys.get(i).getSortLetter());
		}
		Collections.sort(allCitys, mPinyinComparator);

		// Search results drop both headers so click positions need no offset; removeHeaderView on
		// a view that is not a header leaves the list unchanged.
		if(mSecFlag){
			mViewBinding.cityListView.removeHeaderView(view);
			mViewBinding.cityListView.removeHeaderView(view2);
		}
		// The adapter is created once; later responses refresh it in place.
		if(mAdapter==null){
					mAdapter = new SetionsAdapter(this, allCitys);
				mViewBinding.cityListView.setAdapter(mAdapter);
		}else{
				mAdapter.upDataUI(allCitys);
		}
		mViewBinding.sidrbar.setVisibility(View.VISIBLE);

	}
    public void serarchTartagCity(View view) {
		String allCity = ApiUrls.getCityListUrl();
        cityName = mViewBinding.searchEdit.getText().toString().trim();
		// A blank keyword only shows a notice and leaves the current list and mode unchanged.
		if (cityName.equals("")) {
			showToast(getResources().getString(R.string.No_keyWords));
		} else {
			// Set before posting so the shared callback treats the reply as a search.
			mSecFlag =true;
			postRequest(allCity ,new RequestParams().put("cityName", cityName),callback);

		}
    }
	class CityListAdapter extends BaseAdapter{

		private List<ChooseCityResult.City> cities;
		private Context context;
		
		public CityListAdapter(Context context,List<ChooseCityResult.City> hotcities) {
			this.context = context;
			cities = hotcities;
		}
		@Override
		public int getCount() {
			return cities.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns no item; the hot click handler reads hotCitys by position instead.
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position , View convertView , ViewGroup parent) {
			CityViewHolder holder;
			// Rows are inflated once and then reused through the holder kept in the view's tag.
			if (convertView == null) {
				holder = new CityViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.area_choose_item, null);
				holder.cityIndexView = (TextView) convertView.findViewById(R.id.city_index);
				holder.cityNameView = (TextView) convertView.findViewById(R.id.city_name);
				convertView.setTag(holder);
			}
			else {
				holder = (CityViewHolder) convertView.getTag();
			}
			ChooseCityResult.City city = cities.get(position);
			// Hot rows share the main list's row layout but hide its index letter.
			holder.cityIndexView.setVisibility(View.GONE);
			holder.cityNameView.setText(city.getCityName());
			return convertView;
		}
		
		class CityViewHolder{
			TextView cityIndexView, cityNameView;
		}
	}
    
}
