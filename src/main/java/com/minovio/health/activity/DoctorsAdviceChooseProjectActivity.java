/*
 * Loads a list of selectable items for one advice type given in the launching intent and shows it
 * in a list. The type is appended to the request URL and also picks the title text. `callback`
 * parses the response into a flat list in which each level-2 item is followed by its level-3
 * children, and hands that list to the adapter. `mBellaLiaCallback` handles a separate
 * user-profile response: it caches the profile fields and opens a follow-up screen chosen by the
 * `section` value. `initWeight` relies on `mViewBinding`, which is only set in `onCreate`.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.collection.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.adapter.DoctorsAdviceChooseProjectAdapter;
import com.minovio.health.protocol.model.DoctorsAdviceChooseProjectItem;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.DoctorsAdviceChooseProjectBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class DoctorsAdviceChooseProjectActivity extends FinalActivity {
    private DoctorsAdviceChooseProjectBinding mViewBinding;
    /**
     * The adapter keeps a reference to this exact list, so responses refill it in place rather
     * than replacing it.
     */
    private List<DoctorsAdviceChooseProjectItem> datas=new ArrayList<>();
    private DoctorsAdviceChooseProjectAdapter adapter;
    /**
     * A value of -1 means the type has not been read from the intent yet.
     */
    private int doctorsAdviceType=-1;
    private HttpUtil.ResultCallback callback=new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {

        }

        @Override
        public void onResponse(String tag, String result) {
            Logger.debug(tag);
            Logger.debug(result);
            // This local list hides the field of the same name, so the field is reached through
            // `DoctorsAdviceChooseProjectActivity.this`.
            ArrayList<DoctorsAdviceChooseProjectItem> datas=null;
            try {
                datas=getGson().fromJson(result,new TypeToken<ArrayList<DoctorsAdviceChooseProjectItem>>(){}.getType());
            }catch (JsonSyntaxException e){
                e.printStackTrace();
            }
            // A null, empty or unparsable response returns without changes, leaving any list
            // already shown as it was.
            if(datas!=null&&datas.size()>0){
                DoctorsAdviceChooseProjectActivity.this.datas.clear();
                // level-2 items start a group, level-3 items are appended to the group of their parent
                ArrayMap<Integer,ArrayList<DoctorsAdviceChooseProjectItem>> parents=new ArrayMap<>();
                // Groups are keyed by each level-2 item's position in the response. `ArrayMap`
                // orders its entries by key hash, and an `Integer` key hashes to its own value, so
                // the groups come out in response order.
                for (int i=0;i<datas.size();i++) {
                    if (datas.get(i).levelIndex==2)
                    {
                        ArrayList<DoctorsAdviceChooseProjectItem> items = new ArrayList();
                        items.add(datas.get(i));
                        parents.put(i,items);
                    }
                }
                for (DoctorsAdviceChooseProjectItem data:datas) {
                    if(data.levelIndex==3)
                    {
                        // A level-3 item is appended to every group whose head `id` equals its
                        // `parentId`. An item with no matching parent is dropped, and so are items
                        // on any level other than 2 or 3.
                        for (ArrayList<DoctorsAdviceChooseProjectItem> items:parents.values()) {
                            if(items.get(0).id.equals(data.parentId))
                            {
                                items.add(data);
                            }
                        }
                    }
                }
                for (ArrayList<DoctorsAdviceChooseProjectItem> items:parents.values()) {
                    DoctorsAdviceChooseProjectActivity.this.datas.addAll(items);
                }
                // The adapter is created only on the first non-empty response. After that,
                // `notifyDataSetChanged` redraws it from the refilled field list.
                if(adapter==null)
                {
                    adapter=new DoctorsAdviceChooseProjectAdapter(DoctorsAdviceChooseProjectActivity.this,DoctorsAdviceChooseProjectActivity.this.datas);
                    mViewBinding.chooseProjectList.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    @Override
    public void initWeight() {
        findViews();
        // The request is sent before `doctorsAdviceType` is resolved, and both read the same
        // extra. For example, type 2 produces a URL ending in "2". If the extra is missing, "-1"
        // is appended.
        HttpUtil.getWithParamsSimple(ApiUrls.DOCTORS_ADVICE_PROJECTS +getIntent().getIntExtra(getString(R.string.doctorsAdviceType),-1),new RequestParams(),this,callback);
        if(doctorsAdviceType==-1){
            doctorsAdviceType = getIntent().getIntExtra(getString(R.string.doctorsAdviceType), -1);
        }
        // A type other than 1 to 4, including -1, matches no case, so the title keeps its default
        // text.
        switch (doctorsAdviceType)
        {
            case 1:
                mViewBinding.baseTitle.getTitleTv().setText("手术项目");
                break;
            case 2:
                mViewBinding.baseTitle.getTitleTv().setText("检查项目");
                break;
            case 3:
                mViewBinding.baseTitle.getTitleTv().setText("选择药物");
                break;
            case 4:
                mViewBinding.baseTitle.getTitleTv().setText("其他");
                break;
        }

    }
    private void findViews(){
        mViewBinding.baseTitle.getRightBtn().setOnClickListener(v -> {
            // Result code 4 tells the calling screen that the user pressed the right title button.
            setResult(4);
            finish();
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding=DoctorsAdviceChooseProjectBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    private final HttpUtil.ResultCallback mBellaLiaCallback=new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
            // On a network error, a toast is shown and the screen closes.
            showToast(R.string.prompt_filing_net_exception);
            finish();
        }

        @Override
        public void onResponse(String tag, String result) {
            Log.v("mBellaLiaCallback", result);
            if (result == null || "null".equals(result)) {
                showInnerError("服务器正在维护,请稍候....");
            }
            MothersResultInfo info = getGson().fromJson(result, MothersResultInfo.class);
            // The cached values are written only when the response parsed, carries mother data and
            // reports success. If it parsed but failed, only its message is shown.
            if (info != null
                    && info.getMothersData() != null && info.isResponseOk()) {
                // Stores a date computed from the EDC value under "anttime", next to the gestation
                // week, section and birthday written below.
                SpHelper.putString(DoctorsAdviceChooseProjectActivity.this, "anttime", CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                ConfigCache.putObject("preg_week", info.getMothersData().getGestation());
                CommonUtil.setUserInfo(info);
                ConfigCache.putObject("key_babe_state", info.getMothersData().section);
                ConfigCache.putObject("key_brith", info.getMothersData().birthday);
                SharedPrefUtils.putValue(DoctorsAdviceChooseProjectActivity.this, "key_babe_state", info.getMothersData().section);

                CommonUtil.saveCacheBellaLia(info);
                switch (info.getMothersData().section) {
                    case "1":
                        launchActivity(SetPregTimeActivity.class);
                        break;
                    case "2":
                        launchActivity(BabyBirthInformationActivity.class);
                        break;
                    case "3":
                        // `MenstrualCycleSet1Activity` is started for a result with request code
                        // 0x10, unlike the other two screens.
                        launchActivityForResult(MenstrualCycleSet1Activity.class, 0x10);
                        break;

                    default:
                        break;
                }

                // Once the profile is accepted, this screen closes whatever the section, including
                // when no screen was launched.
                finish();
            } else if (info != null) {
                showToast(info.getMessage());
            }
        }
    };
}
