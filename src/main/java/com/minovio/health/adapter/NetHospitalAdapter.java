/*
 * Shows one internet hospital logo per row in item_internet_hospital. BaseAdapter3 holds the
 * items, NetHospitalViewHolder holds the views, and setDatas loads the logo from the item's url.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.NetHospitalViewHolder;
import com.minovio.health.bean.InternetHospitalBean.NetHospitalData;

import network.ApiUrls;

import java.util.List;

public class NetHospitalAdapter extends BaseAdapter3<NetHospitalData, NetHospitalViewHolder> {

    public NetHospitalAdapter(List<NetHospitalData> datas) {
        super(datas);
    }

    @Override
    protected NetHospitalViewHolder createHolder(View view) {
        return new NetHospitalViewHolder(view);
    }

    @Override
    protected void setDatas(final Context context, final int position, NetHospitalViewHolder holder) {
        NetHospitalData netHospitalData = getItem(position);
        ImageDisplayOptions options = new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Round);
        options.loadingImage = R.drawable.default_large;
        options.failImage = R.drawable.default_large;
        // The item url is appended to imageBaseUrl with no separator added, so url "a.png" yields
        // imageBaseUrl + "a.png".
        Uri uri = Uri.parse(ApiUrls.imageBaseUrl+netHospitalData.url);
        holder.hospitalLog.setImageURI(uri);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_internet_hospital;
    }

}
