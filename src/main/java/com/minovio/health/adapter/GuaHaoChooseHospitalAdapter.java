/*
 * Lists hospitals with a blurred logo, name and distance. Tapping one first asks the server
 * whether that hospital has registration notice "19". Depending on the answer, the hospital's
 * service list opens either after a notice dialog or at once. Rows are built through
 * FinalBaseAdapter: `getViewHolder` creates a HospitalViewHolder2, whose `initWeight` binds the
 * row at a position.
 */
package com.minovio.health.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.AbstructJson;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.GuaHaoChooseServiceListActivity;
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import app.webdialog.WebPageDialog;

import java.util.List;

public class GuaHaoChooseHospitalAdapter extends FinalBaseAdapter<HospitalResult.HospitalData, GuaHaoChooseHospitalAdapter.HospitalViewHolder2> {
    /**
     * The hosting activity; it serves as the context for image loading, the notice request and the
     * dialog.
     */
    private FragmentActivity fragment;
    private HospitalSelectListener updateListener;
    private int type;
    /**
     * Read once when the adapter is built, so a later login or logout is not seen by this adapter.
     */
    private LoginResultInfo loginInfo;

    public GuaHaoChooseHospitalAdapter(FragmentActivity fragment, List<HospitalResult.HospitalData> array, int type) {
        super(fragment, array, R.layout.choose_hospital_item);
        this.fragment = fragment;
        this.type = type;
        loginInfo = CommonUtil.getLoginInfo();
    }

    /**
     * Opens the service list for the hospital stored in the login info, and does nothing when
     * there is no login info.
     */
    private void launchLoginHospital() {//内部使用
        if (loginInfo != null) {
            Bundle b = new Bundle();
            b.putString("hospitalId", loginInfo.getHospitalId());
            b.putString(AppConstants.keyHospitalName, loginInfo.getHospitalName());
            launchActivity(GuaHaoChooseServiceListActivity.class, b);
        }
    }

    /**
     * Uses the same two bundle keys as the notice-dialog path, so the service list gets the same
     * extras either way.
     */
    private void launchHospital(HospitalResult.HospitalData hospitalData) {
        Bundle b = new Bundle();
        b.putString("hospitalId", hospitalData.getHospitalId());
        b.putString(AppConstants.keyHospitalName, hospitalData.getHospitalName());
        launchActivity(GuaHaoChooseServiceListActivity.class, b);
    }

    /**
     * Asks for notice "19" of the tapped hospital. Status "200" with non-empty data shows the
     * notice dialog, which leads on to that hospital's service list; any other status, empty data,
     * malformed JSON or a network error opens that hospital's service list directly.
     */
    protected void selectHospital(final HospitalResult.HospitalData hospitalData) {
        RequestParams params = new RequestParams();
        params.put("hospitalId", hospitalData.getHospitalId());
        HttpUtil.post(ApiUrls.checkNoticeUrl("19"), params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                try {
                    AbstructJson json = new Gson().fromJson(response, com.velraria.bean.AbstructJson.class);
                    if (TextUtils.equals(json.getStatus(), "200") && !TextUtils.isEmpty(json.getData())) {
                        Bundle b = new Bundle();
                        b.putString("hospitalId", hospitalData.getHospitalId());
                        b.putString(AppConstants.keyHospitalName, hospitalData.getHospitalName());
                        // The dialog gets the target activity and bundle so it can open the
                        // service list once the notice is read.
                        WebPageDialog.newInstance(fragment, GuaHaoChooseServiceListActivity.class, "19", "挂号须知", b).showDialog();
                    } else {
                        launchHospital(hospitalData);
                    }

                } catch (JsonSyntaxException e) {
                    // Malformed JSON counts as "no notice" and falls through to the service list.
                    e.printStackTrace();
                    launchHospital(hospitalData);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                launchHospital(hospitalData);
            }

        });
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, HospitalViewHolder2 holder) {
    }

    @Override
    public HospitalViewHolder2 getViewHolder(int position, View convertView, ViewGroup parent) {
        // One holder per inflated row view; FinalBaseAdapter is expected to reuse it through the
        // view's tag.
        return new HospitalViewHolder2(convertView);
    }

    public class HospitalViewHolder2 implements WeightInitListener {
        ImageView logoView;
        TextView nameView;
        TextView distanceView;
        View itemView;

        HospitalViewHolder2(View v) {
            logoView = (ImageView) v.findViewById(R.id.chooseHosplitalItemIv1);
            nameView = (TextView) v.findViewById(R.id.chooseHosplitalItemTv1);
            distanceView = (TextView) v.findViewById(R.id.chooseHosplitalItemTv3);
            itemView = v;
        }

        @Override
        public void initWeight(int position) {
            // Re-binds every field and the click listener on each call, because recycled row views
            // keep the previous hospital's values and listener.
            final HospitalResult.HospitalData hospitalData = getItem(position);
            ImageUtils.loadBlurCenterCrop(fragment, ImageUtils.getFullUrl(hospitalData.getLogo()), logoView, R.drawable.default_large);
            nameView.setText(hospitalData.getHospitalName());
            distanceView.setText(hospitalData.getDistance());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectHospital(hospitalData);
                }
            });
        }
    }

    /**
     * Callback type whose instance `setUpdate` stores in `updateListener`.
     */
    public interface HospitalSelectListener {
        void onFirstSelect();
    }

    public void setUpdate(HospitalSelectListener updateListener) {
        this.updateListener = updateListener;
    }
}
