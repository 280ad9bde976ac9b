/*
 * Lets the user pick a department of the hospital whose id and name arrive in the launching
 * Intent. onCreate sets up the search box and then requests the hospital's units. The reply fills
 * sectionList, and filledData gives each entry an upper-case sort key and returns a sorted copy
 * for the adapter. Typing filters sectionList by name substring or pinyin prefix, and clearing the
 * box shows the full sorted list again. The adapter is created by whichever path runs first, and
 * the response path replaces it with a new one bound to the list view.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;

import com.minovio.health.AppConstants;
import com.minovio.health.adapter.GuaHaoChooseServiceAdapter;
import com.minovio.health.protocol.model.ServicesIntroduceResult;
import com.minovio.health.protocol.model.VideoSelectortCondationResult;
import com.minovio.health.utils.CharacterParser;

import app.binding.ActivityGuaHaoServiceListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import json.JsonParser;

public class GuaHaoChooseServiceListActivity extends BaseActivity {

	public static final String TAG = "GuaHaoChooseService";
	private ActivityGuaHaoServiceListBinding mViewBinding;
	private String hospitalName;
	private String hospitalId;

	GuaHaoChooseServiceAdapter mAdapter;
	private CharacterParser characterParser;

	/**
	 * The master list stays in server order, because filledData sorts a copy. Results from
	 * filterData therefore follow this order, not the sorted one.
	 */
	List<VideoSelectortCondationResult.SCdata> sectionList = new ArrayList<>();
	/**
	 * 为数据设置排序首字母并排序
	 */
	private List<VideoSelectortCondationResult.SCdata> filledData(List<VideoSelectortCondationResult.SCdata> data){
		List<VideoSelectortCondationResult.SCdata> mSortList = new ArrayList<>();
		
		for(int i=0; i<data.size(); i++){
			VideoSelectortCondationResult.SCdata scData = data.get(i);
			// Sets upper case, tone numbers and ü written as v. Only the first letter of the
			// result is kept, so tone and case affect nothing beyond that letter.
			HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
			format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
			format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
			format.setVCharType(HanyuPinyinVCharType.WITH_V);
			// Only the first non-blank character decides the key. An empty or all-blank name makes
			// charAt(0) throw.
			char names = data.get(i).name.trim().charAt(0);
			if(Character.toString(names).matches("[\\u4E00-\\u9FA5]+")){
				try {
					String[] s =PinyinHelper.toHanyuPinyinStringArray(names, format);
					if(s==null) {
						scData.sortLetters = "#";
					}else {
						// For example, 中 gives ["ZHONG1"], and Arrays.toString turns that into
						// "[ZHONG1]". substring(1, 2) skips the bracket and yields Z. A character
						// with several readings uses its first one.
						String name = Arrays.toString(s);
						Log.v("link", name);
						if (TextUtils.isEmpty(name) || name.length() < 2) {
							scData.sortLetters = "#";
						}else {
							String firstLetter = name.substring(1, 2).toUpperCase(Locale.CANADA);
							if (firstLetter.matches("[A-Z]")) {
								scData.sortLetters = firstLetter.toUpperCase();
							}else{
								scData.sortLetters = "#";
							}
						}
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}else if (Character.toString(names).matches("[A-Z]")) {
				// For a Latin initial the key is the whole name in upper case, so "ent" becomes
				// "ENT" and sorts after a plain "E" key.
				scData.sortLetters = scData.name.toUpperCase();
			}else if (Character.toString(names).matches("[a-z]")) {
				scData.sortLetters = scData.name.toUpperCase();
			}else{
				// Digits, symbols and characters outside the CJK range all share the key #.
				scData.sortLetters = "#";
			}
			mSortList.add(scData);
		}
		Collections.sort(mSortList, new PinyinComparator());
		return mSortList; 
	}
	public class PinyinComparator implements Comparator<VideoSelectortCondationResult.SCdata> {
		
		public int compare(VideoSelectortCondationResult.SCdata o1, VideoSelectortCondationResult.SCdata o2) {
			// Only the sort keys are compared, using a Chinese-locale Collator. Collections.sort
			// is stable, so names with equal keys keep their input order.
			return Collator.getInstance(Locale.CHINA).compare(o1.sortLetters, o2.sortLetters);
		}
	}
	private void filterData(String filterStr){
		List<VideoSelectortCondationResult.SCdata> filterDateList = new ArrayList<>();
        
        // An empty filter returns early and leaves the adapter's data untouched. The watcher
        // handles empty text itself.
        if(TextUtils.isEmpty(filterStr)){
        	return;
        }else{
        	filterDateList.clear();
            for(VideoSelectortCondationResult.SCdata sortModel : sectionList){
                String name = sortModel.name;
                // Matches when the query appears anywhere in the name, or when CharacterParser's
                // pinyin of the name starts with it. startsWith is case-sensitive.
                if(name.contains(filterStr) || characterParser.toPinyin(name).startsWith(filterStr)){
                    filterDateList.add(sortModel);
                }
            }
        }
        
        // An adapter created here is not attached to the list view. Only the response path calls
        // setAdapter.
        if (mAdapter == null) {
            mAdapter = new GuaHaoChooseServiceAdapter (this, hospitalId, hospitalName);
		}
        mAdapter.SetData(filterDateList);
	}
	private void initData() {
		RequestParams params = new RequestParams();
		params.put("hospitalId", hospitalId);
		getRequest(ApiUrls.HOSPITAL_UNITS,params,new HttpUtil.ResultCallback() {
			
			@Override
			public void onResponse(String url, String response) {
				Log.v(TAG, response);
				ServicesIntroduceResult result = new JsonParser(response).parse(ServicesIntroduceResult.class);
				if (result.isResponseOk()) {
					if (null != result.getData()) {
						for (int i = 0; i < result.getData().size(); i++) {
							ServicesIntroduceResult.ServicesIntroduce tmp = result.getData().get(i);
							// Units named 默认 are left out of the choices.
							if (TextUtils.equals("默认", tmp.getUnitsName())) {
								continue;
							}
							VideoSelectortCondationResult.SCdata a = new VideoSelectortCondationResult.SCdata();
							a.name = tmp.getUnitsName();
							a.id = tmp.getUnitsId();
							// Each reply appends to sectionList without clearing it first.
							sectionList.add(a );
						}
						// A fresh adapter replaces any one the text watcher made, gets the sorted
						// copy and is attached to the list view.
						mAdapter = new GuaHaoChooseServiceAdapter (GuaHaoChooseServiceListActivity.this, hospitalId, hospitalName);
						mAdapter.SetData(filledData(sectionList));
						mViewBinding.servicesList.setAdapter(mAdapter);
					}
				}
			}
			
			@Override
			public void onErrorResponse(String url, RequestError error) {

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = ActivityGuaHaoServiceListBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		setCommonBackListener(mViewBinding.titleBar.back);
		mViewBinding.titleBar.title.setText("选择科室");
		hospitalId = getIntent().getStringExtra("hospitalId");
		hospitalName = getIntent().getStringExtra(AppConstants.keyHospitalName);
		initView();
		initData();
	}

	private void initView() {
		characterParser = CharacterParser.getInstance();



		mViewBinding.searchEdit.setFocusable(true);
		mViewBinding.searchEdit.addTextChangedListener(new TextWatcher()      
        {    
        	    
            @Override    
            public void onTextChanged(CharSequence s, int start, int before,    
                    int count)    
            {
                // Non-empty text filters the list. Empty text restores the full list through
                // filledData, which recomputes every sort key and sorts again each time.
                if (s.length() > 0) {
                	filterData(s.toString());
				}else {
					if (mAdapter == null) {
						mAdapter = new GuaHaoChooseServiceAdapter(GuaHaoChooseServiceListActivity.this, hospitalId, hospitalName);
					}
					mAdapter.SetData(filledData(sectionList));
				}
            }    
                
            @Override    
            public void beforeTextChanged(CharSequence s, int start, int count,    
                    int after)    
            {    
                  
            }    
                
            @Override    
            public void afterTextChanged(Editable s)    
            {    
                   
            }    
        });    
		
	}

}
