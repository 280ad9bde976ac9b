/*
 * List adapter base for rows with several layouts. Each constructor argument after the data list
 * is one layout, and the subclass's getViewType picks which one a position uses. A new row is
 * inflated from that layout and gets a holder from createViewHolder, which is stored as its tag. A
 * recycled row reuses the holder from its tag, and every row ends with initWeight(position). The
 * list is told there are as many view types as layouts, so it only hands back a recycled row of
 * the matching type.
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
import com.minovio.health.utils.ToastUtil;

import java.util.List;

public abstract class FinalBaseTypeAdapter<E> extends BaseAdapter {
    private List<E> data;
    public Gson gson;
    private FragmentActivity context;
    private int[] layoutIds;
    public ToastUtil toaster;
    private LayoutInflater inflater;

    public FinalBaseTypeAdapter(FragmentActivity context, List<E> data, int... layoutIds) {
        inflater = context.getLayoutInflater();
        this.data = data;
        this.context = context;
        this.layoutIds = layoutIds;
        toaster = new ToastUtil(getContext());

    }


    @Override
    public int getViewTypeCount() {
        // Example: two layouts give two types, so getViewType must return 0 or 1.
        return layoutIds.length;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    /**
     * Must return a value from 0 to layoutIds.length - 1, because it indexes layoutIds directly
     * and any value outside that range throws.
     */
    protected abstract int getViewType(int position);


    public LayoutInflater getmInflater() {
        return inflater;
    }

    public void setmInflater(LayoutInflater mInflater) {
        this.inflater = mInflater;
    }

    public View getBaseView(int position, View convertView, ViewGroup parent) {
        View view;
        WeightInitListener holder;
        if (convertView == null) {
            int type = getItemViewType(position);
            // Example: with layoutIds {A, B}, type 1 inflates B.
            view = inflater.inflate(layoutIds[type], null);
            holder = createViewHolder(type, position, view, parent);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (WeightInitListener) view.getTag();
        }
        // Called for new and recycled rows, so it has to rebind every field.
        holder.initWeight(position);
        return view;
    }


    /**
     * Receives the type so the subclass can build the holder that matches the inflated layout.
     */
    protected abstract WeightInitListener createViewHolder(int itemViewType, int position, View view, ViewGroup parent);

    public Gson getGson() {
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
        return (data != null && data.size() > 0) ? data.get(position) : null;
    }

    @Override
    public int getCount() {
        return (data != null && data.size() > 0) ? data.size() : 0;
    }

    public FragmentActivity getContext() {
        return context;
    }

    public void setContext(FragmentActivity context) {
        this.context = context;
    }

    public List<E> getData() {
        return data;
    }

    public void setData(List<E> data) {
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        // With no layouts passed, getView returns null.
        if (layoutIds != null && layoutIds.length > 0) {
            return getBaseView(position, convertView, parent);
        }
        return null;
    }


    protected void showToast(String msg) {
        toaster.showFromString(msg);
    }


    public void launchActivity(Class<? extends Activity> activity, Bundle bundle) {
        getContext().startActivity(new Intent(getContext(), activity).putExtras(bundle));
    }

    public void launchActivity(Class<? extends Activity> activity) {
        getContext().startActivity(new Intent(getContext(), activity));
    }
}
