/*
 * Lets the user choose one of three states by tapping an image, and decides from the cached
 * current state id and the user's existing sections whether the choice is refused with a toast,
 * confirmed through a dialog, or accepted at once. In add mode the existing sections arrive in the
 * intent and the three section flags are set in onResume. Otherwise onCreate fetches them with
 * getSectionList, which filters them by id before setting the flags. onClick reads id and the
 * flags, and each accepted choice calls a changeTo method. That method highlights the tapped image
 * and opens the next screen with the add and change flags passed on.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velraria.util.NoticeDialog;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;

import app.binding.BabeStateBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;

/**
 * 选择孕期备孕等状态界面
 */
public class BabyStateActivity extends BaseActivity {

    /**
     * Read from the cache in onCreate. If nothing is cached it can be null, which
     * TextUtils.isEmpty and TextUtils.equals accept, so onClick falls into its final else
     * branches.
     */
    private String id = "";
    MothersResultInfo mri;
    boolean isAddState = false;// 是否是添加状态
    boolean isChangeState = false;// 是否是切换状态，用来区分修改和切换，添加状态
    /**
     * These flags are only ever set to true. Until the section list is loaded all three stay
     * false, so an early tap is judged as if the user had no sections.
     */
    private boolean isHaveSectionOne = false, isHaveSectionTwo = false, isHaveSectionThree = false;
    /**
     * In add mode this is replaced by the intent's list, which is null when the extra is absent;
     * onResume checks for that.
     */
    ArrayList<StateListInfo.SectionData> sectionList = new ArrayList<>();
    private BabeStateBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BabeStateBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        // The white status bar is applied only above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(0xffffffff);
        }
        // The two flags together give three modes (add, change, or neither), which every changeTo
        // method forwards to the next screen.
        isAddState = getIntent().getBooleanExtra(AppConstants.keyAddState, false);
        isChangeState = getIntent().getBooleanExtra(AppConstants.keyChangeState, false);
        if (isAddState) {
            sectionList = getIntent().getParcelableArrayListExtra(AppConstants.keySectionList);
        }
        mri = CommonUtil.getUserInfo();
        defaultIVSrc();
        // Read after the images are reset and before the fetch, because the response handler
        // filters by this id.
        id = (String) CacheUtil.getObject("key_babe_state");

        initEvent();

        // In add mode the intent has already supplied the sections, so no request is made.
        if (!isAddState) {
            getSectionList();
        }

    }

    private void initEvent() {

        mViewBinding.titleBar.getLeftImage().setVisibility(View.VISIBLE);
        setCommonBackListener(mViewBinding.titleBar.getLeftImage());
        mViewBinding.ivPregnancy.setOnClickListener(this);
        mViewBinding.ivBeiyun.setOnClickListener(this);
        mViewBinding.ivBorn.setOnClickListener(this);
    }

    /**
     * 查询当前已有的状态
     */
    private void getSectionList() {
        // With no token no request is sent, and the flags stay false.
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.STATE_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String flag, String response) {

                Log.v("Link", response);
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                StateListInfo tmp = MinoVioApplication.getInstance().getGson().fromJson(response, StateListInfo.class);
                if (tmp == null) {
                    return;
                }
                if (tmp.isResponseOk() && tmp.data != null) {
                    // Without a current id the response is dropped, because the filter below needs
                    // it.
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    // id "1" drops sections "3", id "3" drops sections "1", and id "2" keeps all.
                    // For example, sections "1", "2", "3" with id "3" keep "2" and "3", so only
                    // the second and third flags become true.
                    switch (id) {
                        case "1":
                            for (int i = 0; i < tmp.data.size(); i++) {
                                StateListInfo.SectionData sdata = tmp.data.get(i);
                                //备孕状态不能选择
                                if (!TextUtils.equals("3", sdata.section)) {
                                    sectionList.add(sdata);
                                }
                            }
                            break;
                        case "2":
                            sectionList.addAll(tmp.data);
                            break;
                        case "3":
                            for (int i = 0; i < tmp.data.size(); i++) {
                                StateListInfo.SectionData sdata = tmp.data.get(i);
                                //孕期不能被备孕状态选择
                                if (!TextUtils.equals("1", sdata.section)) {
                                    sectionList.add(sdata);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Each call appends to sectionList and only ever sets flags, so a later call
                    // never clears one.
                    for (int i = 0; i < sectionList.size(); i++) {
                        StateListInfo.SectionData sectionData = sectionList.get(i);
                        if (TextUtils.equals("1", sectionData.section)) {
                            isHaveSectionOne = true;
                        }
                        if (TextUtils.equals("2", sectionData.section)) {
                            isHaveSectionTwo = true;
                        }
                        if (TextUtils.equals("3", sectionData.section)) {
                            isHaveSectionThree = true;
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String flag, RequestError error) {
                // On a failed request the flags stay false.
                showToast("获取状态失败，请稍后重试");
            }
        });
    }


    /**
     * 重置所有状态图片
     */
    private void defaultIVSrc() {
        // Resets all three images to outlines, so a changeTo method can then fill just the one
        // picked.
        mViewBinding.ivPregnancy.setImageResource(R.drawable.pregnancy_line);
        mViewBinding.ivBorn.setImageResource(R.drawable.born_line);
        mViewBinding.ivBeiyun.setImageResource(R.drawable.beiyun_linear);
    }

    /**
     * 填充备孕图片，并跳转到月经周期设置页
     */
    public void changeToBeiYun() {
        // Unlike the other two changeTo methods, this screen stays open and waits for a result
        // under request code 0x10.
        defaultIVSrc();
        mViewBinding.ivBeiyun.setImageResource(R.drawable.beiyun_fill);
        Bundle args = new Bundle();
        if (isAddState) {
            args.putBoolean(AppConstants.keyAddState, true);
        }
        if (isChangeState) {
            args.putBoolean(AppConstants.keyChangeState, true);
        }
        // 0x10 is the request code that onActivityResult checks.
        launchActivityForResult(MenstrualCycleSet1Activity.class, args, 0x10);
    }

    /**
     * 填充新生儿图片，并跳转到信息填写页
     */
    public void changeToBaby() {
        defaultIVSrc();
        mViewBinding.ivBorn.setImageResource(R.drawable.born_fill);
        Bundle args = new Bundle();
        if (isAddState) {
            args.putBoolean(AppConstants.keyAddState, true);
        }
        if (isChangeState) {
            args.putBoolean(AppConstants.keyChangeState, true);
        }
        launchActivity(BabyBirthInformationActivity.class, args);
       // Finishing here means Back from the next screen does not return to this picker.
       finish();
    }

    /**
     * 填充怀孕图片，并跳转到选择孕期界面
     */
    public void changeToPren() {
        defaultIVSrc();
        mViewBinding.ivPregnancy.setImageResource(R.drawable.pregnancy_fill);
        Bundle args = new Bundle();
        if (isAddState) {
            args.putBoolean(AppConstants.keyAddState, true);
        }
        if (isChangeState) {
            args.putBoolean(AppConstants.keyChangeState, true);
        }
        launchActivity(SetPregTimeActivity.class, args);
        // Finishing here means Back from the next screen does not return to this picker.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 0x10 and 0x20 are handled the same way: report 500 to the caller and close.
        // Any other result, such as a cancel, leaves this screen open for another choice.
        if (requestCode == 0x10 && resultCode == 0x10) {
            showToast("提交成功");
            setResult(500);
            finish();

        } else if (requestCode == 0x10 && resultCode == 0x20) {
            showToast("提交成功");
            setResult(500);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // In add mode, id "2" is the only case that can reach changeToPren, and only with neither
        // section "1" nor section "3". Outside add mode, a confirm dialog is shown first.
        if (v == mViewBinding.ivPregnancy) {//孕期

            if (isAddState) {
                if (TextUtils.equals("1", id)) {
                    showToast("您已有孕期状态不能重复添加孕期状态");
                } else if (TextUtils.equals("2", id)) {
                    if (isHaveSectionOne) {
                        showToast("您已有孕期状态不能重复添加孕期状态");
                    } else if (isHaveSectionThree) {//备孕状态不能添加孕期状态
                        showToast("您已有备孕状态不能添加孕期状态");
                    } else {
                        changeToPren();
                        return;
                    }
                } else {
                    showToast("您已有备孕状态不能添加孕期状态");
                }

            } else {
                if (TextUtils.equals("2", id)) {
                    // The switch is offered only when section "2" is the sole section present. For
                    // example, with sections "2" and "3" the toast is shown instead.
                    if (isHaveSectionTwo && !isHaveSectionOne && !isHaveSectionThree) {
                        // Cancel only dismisses the dialog. Enter calls changeToPren, which
                        // finishes this activity.
                        NoticeDialog dialog = new NoticeDialog(BabyStateActivity.this).setTitle("温馨提示").setMessage("切换状态会使当前状态数据丢失");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog alertDialog) {
                                changeToPren();
                            }
                        });
                        dialog.show();
                        return;
                    } else {
                        showToast("您有孕期状态不能切换孕期状态");
                    }
                } else if (TextUtils.equals("3", id)) {
                    // For id "3", either section "2" or section "3" is enough to offer the switch.
                    // Section "1" is not checked here, because the filter for id "3" never adds
                    // it.
                    if (isHaveSectionTwo || isHaveSectionThree) {
                        NoticeDialog dialog = new NoticeDialog(BabyStateActivity.this).setTitle("温馨提示").setMessage("切换状态会使当前状态数据丢失");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog alertDialog) {
                                changeToPren();
                            }
                        });
                        dialog.show();
                    } else {
                        showToast("您有孕期状态不能切换孕期状态");
                    }
                } else {
                    showToast("您在孕期状态不能切换孕期状态");
                }
            }

        } else if (v == mViewBinding.ivBorn) {
            // Adding this state skips every check and goes straight to the next screen.
            if (isAddState) {
                changeToBaby();
            } else {
                if (TextUtils.equals("1", id)) {
                    // With id "1" the filter removed any section "3", so only the first two flags
                    // matter here.
                    if (isHaveSectionOne || isHaveSectionTwo) {
                        NoticeDialog dialog = new NoticeDialog(BabyStateActivity.this).setTitle("温馨提示").setMessage("切换状态会使当前状态数据丢失");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog alertDialog) {
                                changeToBaby();
                            }
                        });
                        dialog.show();
                    } else {
                        showToast("您已有育儿状态不能切换到育儿状态");
                    }
                } else if (TextUtils.equals("3", id)) {
                    // With id "3" the switch also requires the absence of section "1". In a list
                    // loaded by getSectionList that flag cannot be set, but in add mode it comes
                    // from the intent's unfiltered list.
                    if ((isHaveSectionTwo || isHaveSectionThree) && !isHaveSectionOne) {
                        NoticeDialog dialog = new NoticeDialog(BabyStateActivity.this).setTitle("温馨提示").setMessage("切换会使状态当前状态数据丢失");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog alertDialog) {
                                changeToBaby();
                            }
                        });
                        dialog.show();
                    } else {
                        showToast("您已有育儿状态不能切换到育儿状态");
                    }
                } else {
                    showToast("您已有育儿状态不能切换到育儿状态");
                }
            }


        } else if (v == mViewBinding.ivBeiyun) {// 备孕
            // Same add-mode rule as for the pregnancy image: only id "2" with neither section "1"
            // nor section "3" proceeds, here to the cycle-setup screen.
            if (isAddState) {
                if (TextUtils.equals("1", id)) {
                    showToast("您已有孕期状态不能添加备孕状态");
                } else if (TextUtils.equals("2", id)) {
                    if (isHaveSectionOne) {
                        showToast("您已有孕期状态不能重复添加备孕状态");
                    } else if (isHaveSectionThree) {
                        showToast("您已有备孕状态不能添加备孕状态");
                    } else {
                        changeToBeiYun();
                    }
                } else {//备孕状态不能切换到本身
                    showToast("您已有备孕状态不能添加备孕状态");
                }
            } else {
                // Confirming here calls changeToBeiYun, which keeps this screen open until a
                // result arrives.
                if (TextUtils.equals("1", id)) {
                    if (isHaveSectionOne || isHaveSectionTwo) {
                        NoticeDialog dialog = new NoticeDialog(BabyStateActivity.this).setTitle("温馨提示").setMessage("切换会使状态当前状态数据丢失");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog alertDialog) {
                                changeToBeiYun();
                            }
                        });
                        dialog.show();
                    } else {
                        showToast("您有孕期和育儿状态不能切换该状态");
                    }
                } else if (TextUtils.equals("2", id)) {
                    // Same condition as the id "2" pregnancy switch: section "2" must be the only
                    // section present.
                    if (isHaveSectionTwo && !isHaveSectionOne && !isHaveSectionThree) {
                        NoticeDialog dialog = new NoticeDialog(BabyStateActivity.this).setTitle("温馨提示").setMessage("切换会使状态当前状态数据丢失");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog alertDialog) {
                                changeToBeiYun();
                            }
                        });
                        dialog.show();
                        return;
                    } else {
                        showToast("您已有备孕状态不能切换该状态");
                    }
                } else {
                    showToast("您已有备孕状态不能切换该状态");
                }
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In add mode this rebuilds the flags from the intent's list on every resume. Because
        // flags are only set to true, repeating this is harmless.
        if (isAddState && sectionList != null) {
            for (int i = 0; i < sectionList.size(); i++) {
                StateListInfo.SectionData sectionData = sectionList.get(i);
                if (TextUtils.equals("1", sectionData.section)) {
                    isHaveSectionOne = true;
                }
                if (TextUtils.equals("2", sectionData.section)) {
                    isHaveSectionTwo = true;
                }
                if (TextUtils.equals("3", sectionData.section)) {
                    isHaveSectionThree = true;
                }
            }
        }
    }
}
