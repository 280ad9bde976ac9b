/*
 * Shows hospitals as rows with a logo, a name and a distance, and lets the user bind one of them
 * to their account. Tapping a row stores its index in the adapter-wide position field and opens a
 * confirm dialog. The confirm button sends a bind request for the hospital at that index. On a
 * "200" status, bindCallback writes that hospital's id and name into the cached login info and
 * requests the mother profile. mothersCallback then stores the due date, the user info and the
 * gestation week, returns the hospital id to the host activity with result code 1000, and finishes
 * it. Both callbacks read position when they run, not when the request was sent.
 */
package com.minovio.health.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseHospitalCommonAdapter extends FinalBaseAdapter<HospitalResult.HospitalData, ChooseHospitalCommonAdapter.ViewHolder> {

    /**
     * Stays 0 unless the three-argument constructor is used.
     */
    private int layoutType;
    /**
     * Only the three-argument constructor fills this, from CommonUtil.getLoginInfo(). bindCallback
     * changes its hospital fields and saves it back.
     */
    private LoginResultInfo loginInfo; //用户信息
    /**
     * Index of the row tapped last. ItemClickListener writes it, and ConfirmDialogListener,
     * bindCallback and mothersCallback read it.
     */
    private int position;

    /**
     * The only method has an empty default body, so an implementer does not have to override
     * anything.
     */
    public interface UpdateListener {
        default void update() {
        }
    }

    private UpdateListener updateListener;

    public void setUpdate(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }


    public ChooseHospitalCommonAdapter(androidx.fragment.app.FragmentActivity context, List<HospitalResult.HospitalData> data) {
        super(context, data, R.layout.choose_hospital_item);
    }

    public ChooseHospitalCommonAdapter(androidx.fragment.app.FragmentActivity context, List<HospitalResult.HospitalData> data, int layoutType) {
        super(context, data, R.layout.choose_hospital_item);
        this.layoutType = layoutType;
        loginInfo = CommonUtil.getLoginInfo();
    }

    /**
     * These keep the first bound row whose item reports isSelected(). The null check in initWeight
     * stops any later selected row from replacing it.
     */
    private ViewHolder selectedHolder = null;
    private HospitalResult.HospitalData selectedItem = null;
    @Override
    public ViewHolder getViewHolder(int i, View view, ViewGroup viewGroup) {
        return new ViewHolder(view);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, ViewHolder holder) {
    }




    /**
     * Caches the logo, name and distance views of one row, plus the row's root view, which
     * receives the click listener.
     */
    public class ViewHolder implements WeightInitListener {

        ImageView logoView;
        TextView nameView, distanceView;
        View itemView;

        ViewHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.chooseHosplitalItemIv1);
            nameView = (TextView) view.findViewById(R.id.chooseHosplitalItemTv1);
            distanceView = (TextView) view.findViewById(R.id.chooseHosplitalItemTv3);

            itemView = view;
        }

        @Override
        public void initWeight(final int position) {
            itemView.setOnClickListener(new ItemClickListener(this, position));

            final HospitalResult.HospitalData item = getItem(position);

            //加载图片
            ImageUtils.loadBlurCenterCrop(itemView.getContext(), ImageUtils.getFullUrl(item.getLogo()), logoView, R.drawable.default_large);


            nameView.setText(item.getHospitalName());
            distanceView.setText(item.getDistance());

            // 设置当前被选中的holder
            if (selectedHolder == null && item.isSelected()) {
                // For example, if the items at rows 2 and 5 are both selected and row 2 is bound
                // first, row 2's holder and item are kept.
                selectedHolder = this;
                selectedItem = item;
            }
        }


    }

    /**
     * Holds the holder and the row index captured at bind time. The dialog listener has no index
     * of its own.
     */
    class ItemClickListener implements View.OnClickListener {

        ViewHolder holder;
        int position;

        ItemClickListener(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        /**
         * Copies the row index into the adapter field before the dialog opens, because
         * ConfirmDialogListener reads only the adapter field.
         */
        @Override
        public void onClick(View v) {
            // 设置被点中的位置，在弹出的对话框确认按钮点击后使用
            ChooseHospitalCommonAdapter.this.position = position;
            // 弹出确认框
            DialogHelper.showThreeTextDialog(getContext(), "温馨提示", "取消", "绑定医院", new ConfirmDialogListener()).show();
        }
    }

    HttpUtil.ResultCallback bindCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, network.RequestError error) {
            // A failed request shows a toast only. The login info and the stored data stay
            // unchanged.
            ToastHelper2.showString(getContext(), "绑定失敗");
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", String.valueOf(response));

            // A null body skips JSON parsing and shows a network error instead.
            if (response == null) {
                ToastHelper2.showString(getContext(), "网络出错");
                return;
            }
            try {
                // If the body is not JSON or has no "status" key, a JSONException is thrown and
                // handled as a failed bind.
                JSONObject jsonObject = new JSONObject(response);
                String state = jsonObject.getString("status");
                // The status is compared as the string "200". Any other value counts as a failure.
                if (("200").equals(state)) {
                    ToastHelper2.showString(getContext(), "绑定成功");
                    // getItem(position) is read now, when the reply arrives, so it uses whatever
                    // row was tapped most recently.
                    loginInfo.setHospitalId(getItem(position).getHospitalId());
                    loginInfo.setHospitalName(getItem(position).getHospitalName());
                    //设置登录信息
                    CommonUtil.setLoginInfo(loginInfo);
                    //获取孕妇档案信息
                    HttpUtil.getWithParams(ApiUrls.getMothersInfoUrl(), new RequestParams().put("token", CommonUtil.getToken()), getContext(), mothersCallback);
                } else {
                    ToastHelper2.showString(getContext(), "绑定失敗");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastHelper2.showString(getContext(), "绑定失敗");
            }


        }
    };

    private final HttpUtil.ResultCallback mothersCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            Log.v("link",String.valueOf(response));
            try {
                // If the body cannot be parsed, or info comes back null, the exception is caught
                // below and only the progress dialog is dismissed.
                MothersResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, MothersResultInfo.class);

                if (info.getMothersData() != null && info.isResponseOk()) {

                    //将预产期写入文件记录
                    SpHelper.putString(getContext(), "anttime", CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                    // "anttime" stores a value that calculatePreDate derives from the due date,
                    // and "edc" stores the raw due date.
                    SpHelper.putString(getContext(), "edc", info.getMothersData().getEdc());
                    //存储用户信息
                    CommonUtil.setUserInfo(info);
                    //存储孕期周数据
                    ConfigCache.putObject("preg_week", info.getMothersData().getGestation());

                    // The caller receives the bound hospital id under "hospitalId" with result
                    // code 1000. finish() then closes the host activity.
                    Intent intent = new Intent();
                    intent.putExtra("hospitalId", getItem(position).getHospitalId());
                    getContext().setResult(1000, intent);
                    getContext().finish();
                }
            } catch (Exception e) {

                e.printStackTrace();

                // After an exception the activity stays open and no result is set.
                DialogHelper.dismissProgressDialog();
            }
        }


        @Override
        public void onErrorResponse(String url, network.RequestError error) {

            showToast("获取孕妇档案信息失败,预产期修改失败!");

            DialogHelper.dismissProgressDialog();

            // setPackage limits the login broadcast to receivers in the com.minovio.health
            // package.
            getContext().sendBroadcast(new Intent("com.minovio.health.action_login").setPackage("com.minovio.health"));
        }
    };

    class ConfirmDialogListener implements CommonCompleteListener {

        @Override
        public void onCommonComplete(int id) {
            // Button id 1 only dismisses the progress dialog. Ids other than 1 and 2 do nothing.
            switch (id) {
                case 1:
                    // 取消对话框
                    DialogHelper.dismissProgressDialog();
                    break;
                // The bind URL is BIND_HOSPITAL_URL followed by "/" and the hospital id of the row
                // in position. The token goes in as a request parameter.
                case 2:
                    // 确认对话框
                    if (CommonUtil.getToken() == null) {
                        // Without a token the login screen opens and no bind request is sent.
                        // position keeps the tapped row.
                        launchActivity(LoginActivity.class);
                        return;
                    }
                    // 请求绑定医院
                    HttpUtil.getWithParams(ApiUrls.BIND_HOSPITAL_URL+"/"+getItem(position).getHospitalId(), new RequestParams().put("token", CommonUtil.getToken()), getContext(), bindCallback);
                    break;
            }
        }
    }
}
