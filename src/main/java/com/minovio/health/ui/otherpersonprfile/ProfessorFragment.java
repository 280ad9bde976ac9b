/*
 * Reads a professor id and a page type from its arguments and requests the matching specialist URL
 * with the user token. It puts the introduction field of the JSON response into a bound text view.
 * INTRODUCE selects the introduction URL and any other type selects the job-time URL, but the
 * response is always read as data.introduction.
 */
package com.minovio.health.ui.otherpersonprfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovio.health.fragment.BaseFragment;
import com.minovio.health.utils.CommonUtil;

import app.binding.ProfessorFragmentBinding;

import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfessorFragment extends BaseFragment {
	private ProfessorFragmentBinding binding;
	/**
	 * Page type values passed in the professor_type argument.
	 */
	public static int INTRODUCE = 0,SCHEDULE = 1;
	private String professorId;
	
	@Override
	protected int getLayoutId() {
		// Returns 0 because the view is inflated through the binding in initDataBind.
		return 0;
	}
	@Override
	protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
		binding = ProfessorFragmentBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments no request is made.
		if (bundle != null) {
			// A missing id stays null and is still passed to the URL builders.
			professorId = bundle.getString("professor_id",null);
			// getInt returns 0 when the key is absent, which equals INTRODUCE.
			int type = bundle.getInt("professor_type");
			getUrlByType(type);
		}
	}
	
	/**
	 * 根据类型获取相应的内容 暂时只有专家介绍（INTRODUCE）页面
	 * @param type 专家介绍（INTRODUCE）或是 专家出诊安排页面（SCHEDULE）
	 */
	private void getUrlByType(int type){
		String url =type == INTRODUCE ? SpecialistApiUrls.getSpecialistUrl(professorId) : SpecialistApiUrls.getJobTimeUrl(professorId);
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		getRequest(url, params, new HttpUtil.ResultCallback() {
			
			@Override
			public void onResponse(String url, String response) {
				// Expects an object with data.introduction. A missing key or invalid JSON throws
				// JSONException, which is only logged, so the text is left unchanged.
				if (response != null) {
					try {
						JSONObject object = new JSONObject(response);
						JSONObject data = object.getJSONObject("data");
						String introduction = data.getString("introduction");
						binding.webView.setText(introduction);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void onErrorResponse(String url, RequestError error) {
				
			}
		});
	}
	
}
