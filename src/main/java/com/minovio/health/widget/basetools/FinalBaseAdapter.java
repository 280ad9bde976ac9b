/*
 * Base list adapter built on the view-holder pattern. For each new row, getView inflates layoutID,
 * gets a holder of type T from getViewHolder, lets beforSetTag adjust it, and stores it as the
 * row's tag. A recycled row gets its holder back from the tag, and every call ends with
 * initWeight(position) so the holder binds the current item. Toast and activity-launch helpers
 * start from the FragmentActivity passed in.
 */
package com.minovio.health.widget.basetools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.utils.ToastUtil;

import java.util.List;

public abstract class FinalBaseAdapter<E, T extends WeightInitListener>
		extends BaseAdapter {
	private List<E> data;
	private LayoutInflater mInflater;
	private int type;
	public Gson gson;
	private FragmentActivity contex;
	private int layoutID;
    public ToastUtil toaster;
	/**
	 * This constructor leaves layoutID 0 and toaster null, so getView returns null unless a
	 * subclass overrides it, and showToast has no toaster to call.
	 */
	public FinalBaseAdapter(FragmentActivity context, List<E> data) {
		mInflater = LayoutInflater.from(context);
		this.data = data;
		contex = context;
	}

	public FinalBaseAdapter(FragmentActivity context, List<E> data, int layoutID) {
        mInflater =context.getLayoutInflater();
		this.data = data;
		contex = context;
		this.layoutID = layoutID;
        toaster=new ToastUtil(getContext());

	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		// type is never assigned here, so every row reports view type 0.
		return type;
	}

	protected abstract void beforSetTag(int position, View view,
			ViewGroup parent, T viewHolder);

	public abstract T getViewHolder(int position, View convertView,
			ViewGroup parent);

    public LayoutInflater getmInflater() {
        return mInflater;
    }

    public void setmInflater(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }
    
	public View getBaseView(int position, View convertView, ViewGroup parent) {
		View view;
		T holder;
		if (convertView == null) {
			// Inflated with no parent, so layout parameters on the row's root element are not
			// applied.
			view = mInflater.inflate(layoutID, null);
			holder = getViewHolder(position, view, parent);
			beforSetTag(position, view, parent, holder);
			view.setTag(holder);
		} else {
			view = convertView;
			// Cast without a check, so a recycled view must carry a holder that this method set.
			holder = (T) view.getTag();
		}
		// Runs for new and recycled rows alike, so binding must overwrite any state left from the
		// row's previous item.
		holder.initWeight(position);
		return view;
	}

	public Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	@Override
	public long getItemId(int position) {
		// A null or empty list counts as zero items.
		return (data != null && data.size() > 0) ? position : 0;

	}

	@Override
	public E getItem(int position) {
		return (data != null && data.size() > 0) ? data.get(position) : null;
	}

	@Override
	public int getCount() {
		return (data != null && data.size() > 0) ? data.size() : 0;
	}

	public FragmentActivity getContext() {
		return contex;
	}

	public void setContext(FragmentActivity contex) {
		this.contex = contex;
	}

	public List<E> getData() {
		return data;
	}

	public void setData(List<E> data) {
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (layoutID != 0) {
			return getBaseView(position, convertView, parent);
		}
		return null;
	}


	protected void showToast( int resource) {
		toaster.showFromResource(resource);
	}

	protected void showToast( String msg) {
		toaster.showFromString(msg);
	}

    public void launchActivityForResult(Intent intent, Class<? extends Activity> activity, int requestCode) {
        intent.setClass(getContext(), activity);
        getContext().startActivityForResult(intent, requestCode);
    }

    protected void launchActivityForResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtras(bundle);
        getContext().startActivityForResult(intent, requestCode);
        // Only this launcher plays the bottom push-in and push-out animations.
        getContext().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    public void launchActivity(Class<? extends Activity> activity, Bundle bundle) {
        getContext().startActivity(new Intent(getContext(), activity).putExtras(bundle));
    }

    public void launchActivity(Class<? extends Activity> activity) {
        getContext().startActivity(new Intent(getContext(), activity));
    }
    public void launchActivity(Intent intent, Class<? extends Activity> activity) {
        intent.setClass(getContext(),activity);
        getContext().startActivity(intent);
    }
}
