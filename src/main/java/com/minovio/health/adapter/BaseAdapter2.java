/*
 * Base list adapter that inflates the subclass's row layout only for new rows, keeps the holder in
 * the view's tag, and on every getView call passes the holder and position to setDatas.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseAdapter2< H extends ViewBindingHolder> extends BaseAdapter {
	/**
	 * 由子类重写，返回adapter的子项布局
	 */
	protected abstract int getItemLayoutId();

	/**
	 * 由子类重写，为子项view创建holder
	 * 
	 * @param convertView
	 */
	protected abstract H createHolder(View convertView);

	public BusinessCallback getBusinessCallback() {
		return mBusinessCallback;
	}

	/**
	 * Only stored and returned by this class; no call on it is made here.
	 */
	private BusinessCallback mBusinessCallback;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		H holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					getItemLayoutId(), null);
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled view must have been created by this adapter, otherwise its tag is not an
			// H and the cast fails.
			holder = (H) convertView.getTag();
		}
		setDatas(context, position, holder);
		return convertView;
	}

	public void setBusinessCallback(BusinessCallback mBusinessCallback) {
		this.mBusinessCallback = mBusinessCallback;
	}

	protected abstract void setDatas(Context context, int position, H holder);

    @Override
    public void unregisterDataSetObserver( DataSetObserver observer) {
        Log.e("base1adapter","msg:"+observer);
        // A null observer is logged and ignored rather than passed to the framework.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Declares no methods; subclasses or callers give it meaning.
     */
    public interface BusinessCallback {
	}
}
