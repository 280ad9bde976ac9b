/*
 * List adapter base with no view-holder logic: getView returns null, so subclasses build their own
 * rows. It keeps the data list and the activity, treats a null or empty list as zero items, and
 * offers a lazily created Gson plus activity-launch helpers.
 */
package com.minovio.health.widget.basetools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.minovio.health.utils.ToastUtil;

import java.util.List;

public abstract class FinalBaseAdapter1<E> extends BaseAdapter {
	private List<E> data;
	private LayoutInflater inflater;
	public Gson gson;
	private Activity activity;
    private int layoutId;
    public ToastUtil toaster;
	/**
	 * Leaves layoutId 0 and toaster null; only the three-argument constructor creates a toaster.
	 */
	public FinalBaseAdapter1(Activity activity, List<E> data) {
		inflater = activity.getLayoutInflater();
		this.data = data;
		this.activity = activity;
	}


	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

    public LayoutInflater getmInflater() {
        return inflater;
    }

    public void setmInflater(LayoutInflater mInflater) {
        this.inflater = mInflater;
    }


	public Gson getGson() {
		// Created on the first call and reused afterwards.
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	@Override
	public long getItemId(int position) {
		return (data != null && data.size() > 0) ? position : 0;

	}

	@Override
	public E getItem(int position) {
		// With a non-empty list, a position outside its range still throws from List.get.
		return (data != null && data.size() > 0) ? data.get(position) : null;
	}

	@Override
	public int getCount() {
		return (data != null && data.size() > 0) ? data.size() : 0;
	}

	public Activity getContext() {
		return activity;
	}

	public void setContext(Activity contex) {
		this.activity = contex;
	}

	public List<E> getData() {
		return data;
	}

	public void setData(List<E> data) {
		this.data = data;
	}




    public FinalBaseAdapter1(Activity contex, List<E> data, int layoutId) {
        inflater = contex.getLayoutInflater();
        this.data = data;
        this.activity = contex;
        this.layoutId = layoutId;
        toaster=new ToastUtil(getContext());

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns no view; subclasses supply rows by overriding this method.
        return null;
    }

    public void launchActivityForResult(Intent intent, Class<? extends Activity> activity, int requestCode) {
        // The caller's intent keeps its extras and action; only its target component is replaced.
        intent.setClass(getContext(), activity);
        getContext().startActivityForResult(intent, requestCode);
    }

    public void launchActivity(Class<? extends Activity> activity, Bundle bundle) {
        getContext().startActivity(new Intent(getContext(), activity).putExtras(bundle));
    }

    public void launchActivity(Class<? extends Activity> activity) {
        getContext().startActivity(new Intent(getContext(), activity));
    }


    public void launchActivity(Intent intent, Class<? extends Activity> activity) {
        intent.setClass(getContext(), activity);
        getContext().startActivity(intent);
    }
}
