/*
 * Shows hospitals as rows with a logo, a name and a distance. Tapping the row whose hospital id
 * matches the cached login info opens that hospital's description screen directly. Tapping any
 * other row opens a dialog that offers to view the hospital or bind it. Binding copies the tapped
 * index into bindPosition just before the request, so bindCallback and mothersCallback act on the
 * confirmed row even if position changes while the request is in flight. After a "200" bind, the
 * login info gets the new hospital, the mother profile is fetched and stored, and the bound
 * hospital's description screen opens. The host activity is not finished.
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
import com.minovio.health.activity.HospitalDescripationActivity;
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

public class ChooseHospitalThreeAdapter
        extends FinalBaseAdapter<HospitalResult.HospitalData, com.minovio.health.adapter.ChooseHospitalThreeAdapter.ViewHolder> {

    /**
     * Stays 0 unless the three-argument constructor is used.
     */
    private int layoutType;
    /**
     * Only the three-argument constructor fills this. When it is null, bindCallback falls back to
     * CommonUtil.getLoginInfo().
     */
    private LoginResultInfo loginInfo; //用户信息
    /**
     * Holds the row tapped last. The click handler and the dialog read it; a pending bind keeps
     * its own row in bindPosition.
     */
    private int position;
    /**
     * Set only in ConfirmDialogListener case 2, right before the bind request. For example, if the
     * user confirms row 3 and then taps row 5 before the reply, position becomes 5 while
     * bindPosition stays 3, so row 3's hospital is saved and shown.
     */
    private int bindPosition;

    /**
     * The only method has an empty default body, so an implementer does not have to override
     * anything.
     */
    public interface UpdateListener {
        default void update() {
        }

    }

    private UpdateListener updateListener;
    public void setUpdate(UpdateListener listener) {
        updateListener = listener;
    }

    public ChooseHospitalThreeAdapter(androidx.fragment.app.FragmentActivity context, List<HospitalResult.HospitalData> data) {
        super(context, data, R.layout.choose_hospital_item);
    }

    public ChooseHospitalThreeAdapter(androidx.fragment.app.FragmentActivity context, List<HospitalResult.HospitalData> data, int layoutType)  {
        super(context, data, R.layout.choose_hospital_item);
        this.layoutType = layoutType;
        loginInfo = CommonUtil.getLoginInfo();
    }
    /**
     * Wraps the row view in a new holder, which looks up its three child views once in its
     * constructor.
     */
    @Override
    public com.minovio.health.adapter.ChooseHospitalThreeAdapter.ViewHolder getViewHolder(int position, View view, ViewGroup parent) {
        return new com.minovio.health.adapter.ChooseHospitalThreeAdapter.ViewHolder(view);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, com.minovio.health.adapter.ChooseHospitalThreeAdapter.ViewHolder holder) {
    }


    /**
     * These keep the first bound row whose item reports isSelected(). The null check in initWeight
     * stops later selected rows from replacing it.
     */
    private ViewHolder selectedHolder = null;
    private HospitalResult.HospitalData selectedItem = null;
    /**
     * The click and dialog listeners are inner classes of the holder, but they only read and write
     * adapter state through the enclosing instances.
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
            // Each bind attaches a new listener that carries this position, so the click reports
            // the row that was bound last into this view.
            itemView.setOnClickListener(new com.minovio.health.adapter.ChooseHospitalThreeAdapter.ViewHolder.ItemClickListener(this, position));

            final HospitalResult.HospitalData item = getItem(position);

            //加载图片
            ImageUtils.loadBlurCenterCrop(itemView.getContext(), ImageUtils.getFullUrl(item.getLogo()), logoView, R.drawable.default_large);


            nameView.setText(item.getHospitalName());
            distanceView.setText(item.getDistance());

            // 设置当前被选中的holder
            if (selectedHolder == null && item.isSelected()) {
                selectedHolder = this;
                selectedItem = item;
            }
        }


        class ItemClickListener implements View.OnClickListener {

            ViewHolder holder;
            int position;

            ItemClickListener(ViewHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onClick(View v) {

                // 设置被点中的位置，在弹出的对话框确认按钮点击后使用
                com.minovio.health.adapter.ChooseHospitalThreeAdapter.this.position = position;
                // If the row's hospital id equals the login info's id, the hospital is already
                // bound and the dialog is skipped. If loginInfo is null, the dialog always opens.
                if(loginInfo!=null && getItem(position).getHospitalId().equals(loginInfo.getHospitalId()))
                {
                    startDescriptionActivity();
                }else
                {
                    // 弹出确认框
                    DialogHelper.showThreeTextDialog(getContext(), "温馨提示", "查看医院", "绑定医院", new ConfirmDialogListener()).show();
                }
            }
        }

        /**
         * Id 1 opens the description of the tapped row. Id 2 starts a bind. Any other id does
         * nothing.
         */
        class ConfirmDialogListener implements CommonCompleteListener {

            @Override
            public void onCommonComplete(int id) {
                switch (id) {
                    case 1:
                        // The no-argument overload reads position, which is the row that opened
                        // this dialog unless another row was tapped since.
                        startDescriptionActivity();
                        break;
                    case 2:
                        // 确认对话框
                        if (CommonUtil.getToken() == null) {
                            // Without a token the login screen opens and bindPosition keeps its
                            // previous value.
                            launchActivity(LoginActivity.class);
                            return;
                        }
                        // 请求绑定医院
                        bindPosition = position;
                        // bindPosition was just copied from position, so this URL and both
                        // callbacks refer to the same row.
                        HttpUtil.getWithParams(ApiUrls.BIND_HOSPITAL_URL+"/"+getItem(bindPosition).getHospitalId(), new RequestParams().put("token", CommonUtil.getToken()), getContext(), bindCallback);
                        break;
                }
            }
        }
    }


    HttpUtil.ResultCallback bindCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, network.RequestError error) {
            // A failed request shows a toast only. The login info stays unchanged.
            ToastHelper2.showString(getContext(), "綁定失敗");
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
                JSONObject jsonObject = new JSONObject(response);
                // If the body is not JSON or has no "status" key, a JSONException is thrown and
                // handled as a failed bind.
                String state = jsonObject.getString("status");
                if (("200").equals(state)) {

                    ToastHelper2.showString(getContext(), "绑定成功");
                    // Uses the cached login info if the constructor loaded it, and otherwise
                    // fetches it now, so the two-argument constructor also reaches this step.
                    LoginResultInfo info = loginInfo != null ? loginInfo : CommonUtil.getLoginInfo();
                    // Reads bindPosition rather than position, so a tap made while the request was
                    // pending does not change which hospital is saved.
                    info.setHospitalId(getItem(bindPosition).getHospitalId());
                    info.setHospitalName(getItem(bindPosition).getHospitalName());
                    //设置登录信息
                    CommonUtil.setLoginInfo(info);
                    //获取孕妇档案信息
                    HttpUtil.getWithParams(ApiUrls.getMothersInfoUrl(), new RequestParams().put("token", CommonUtil.getToken()), getContext(), mothersCallback);
                } else {
                    ToastHelper2.showString(getContext(), "綁定失敗");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastHelper2.showString(getContext(), "綁定失敗");
            }


        }
    };

    private final HttpUtil.ResultCallback mothersCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", String.valueOf(response));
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
                    // Opens the description of the hospital just bound. The host activity stays
                    // open, because nothing here calls setResult or finish.
                    startDescriptionActivity(bindPosition);
                }
            } catch (Exception e) {

                e.printStackTrace();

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

    /**
     * Shows the row tapped last, which the direct-open path and dialog button 1 use.
     */
    private void startDescriptionActivity(){
        startDescriptionActivity(position);
    }

    /**
     * Sends the item's name and id as "hospital_title" and "hospital_id" in an explicit intent,
     * started from the adapter's context.
     */
    private void startDescriptionActivity(int position){

        HospitalResult.HospitalData item = getItem(position);

        Intent intent=new Intent(getContext(),HospitalDescripationActivity.class);
        intent.putExtra("hospital_title",item.getHospitalName());
        intent.putExtra("hospital_id",item.getHospitalId());
        getContext().startActivity(intent);
    }

}
