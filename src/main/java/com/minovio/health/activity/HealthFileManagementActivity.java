/*
 * Hosts one health-file fragment in R.id.rel_empty and lets the user step through the account's
 * sections. onCreate sends users without mother data to LoginActivity, then getSectionList loads
 * the sections. The response opens the section matching the user's sectionId, or else the first
 * section, or else a default page. gotoHealthManagementActivity picks the baby fragment for
 * section "2" and the inquiry fragment otherwise, reusing an existing instance by refreshing it.
 * switchContent then hides the old fragment and shows or adds the new one. ShoeNextFile and
 * ShowLashFile, called through FileViewListener, move forward or back through sectionList with
 * wrap-around.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentTransaction;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.mInterface.FileViewListener;
import com.minovio.health.utils.CommonUtil;

import app.binding.EmptyActivityBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class HealthFileManagementActivity extends BaseActivity implements FileViewListener {

    /**
     * The fragment now visible; null until the first switchContent call, which adds rather than
     * hides.
     */
    private RefreshFragment CurrentFragment;
    /**
     * Created on first use and afterwards refreshed in place, so hide/show can reuse the same
     * added fragment.
     */
    private InquiryHealthFileManagementActivity section1Fragment;
    private BabyHealthFileManagementActivity section2Fragment;
    private String CurrentSection;

    /**
     * Replaced wholesale by the server list; its order decides what "next" and "previous" mean in
     * ShoeNextFile and ShowLashFile.
     */
    List<StateListInfo.SectionData> sectionList = new ArrayList<>();
    private EmptyActivityBinding fViewBinding;


    /**
     * During a ShowLashFile scan, holds the entry just before the one being compared; its value
     * carries over between calls.
     */
    private StateListInfo.SectionData LastSectionData;

    /**
     * 功能描述: 获取 母子  孕前 状态 列表
     */
    private void getSectionList() {
        // Without a token no request is made and the container stays empty.
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.sectionListUrl, params, new HttpUtil.ResultCallback() {

                    @Override
                    public void onResponse(String url, String response) {
                        Log.v("Link", response);
                        StateListInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, StateListInfo.class);
                        // If the status is not OK or data is null, sectionList is left unchanged
                        // and nothing is shown.
                        if (info.isResponseOk()) {
                            if (info.data != null) {
                                sectionList = info.data;
                                if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null
                                        && CommonUtil.getUserInfo().getMothersData().sectionId != null) {
                                    // Only an entry whose sectionId equals the user's is shown; if
                                    // none matches, the loop ends and no fragment is switched in.
                                    for (int i = 0; i < sectionList.size(); i++) {
                                        if (TextUtils.equals(sectionList.get(i).sectionId, CommonUtil.getUserInfo().getMothersData().sectionId)) {
                                            gotoHealthManagementActivity(sectionList.get(i));
                                            break;
                                        }
                                    }
                                } else {
                                    //设置 当前哪个界面
                                    if (sectionList.size() >= 1) {
                                        gotoHealthManagementActivity(sectionList.get(0));
                                    } else {
                                        // An empty list falls back to the default inquiry page,
                                        // since "1" is not "2".
                                        gotoDefaultManagementActivity("1");
                                    }
                                }

                            }


                        }
                    }

                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                    }

                }
        );
    }

    /**
     * 功能描述: 没有分区数据时显示默认页面
     *
     * @param section "2" 显示宝宝档案页面，其他显示默认档案页面
     */
    private void gotoDefaultManagementActivity(String section) {
        // Only "2" selects the baby page; any other value, including null, selects the inquiry
        // page.
        if (TextUtils.equals(section, "2")) {
            // A new instance with null data replaces any earlier reference to this fragment type.
            section2Fragment = BabyHealthFileManagementActivity.newInstance(null, true, true);
            switchContent(section2Fragment);
        } else {
            section1Fragment = InquiryHealthFileManagementActivity.newInstance(null, true, true);
            switchContent(section1Fragment);
        }

    }


    private void gotoHealthManagementActivity(StateListInfo.SectionData data) {
        RefreshFragment temp = null;
        // The fragment type comes from the section field, while matching and navigation use
        // sectionId.
        if (TextUtils.equals(data.section, "2")) {
            if (section2Fragment == null) {
                section2Fragment = BabyHealthFileManagementActivity.newInstance(data, true, true);
            } else {
                // Refreshing the existing instance keeps its added state, so switchContent only
                // has to show it.
                section2Fragment.RefreshData(data, true, true);
            }

            temp = section2Fragment;
        } else {
            if (section1Fragment == null) {
                section1Fragment = InquiryHealthFileManagementActivity.newInstance(data, true, true);
            } else {
                section1Fragment.RefreshData(data, true, true);
            }
            temp = section1Fragment;
        }

        switchContent(temp);
    }


    // 切换界面
    private void switchContent(RefreshFragment toFragment) {
        Log.d(TAG, "switchContent: ");
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // On the first call the fragment is added without a hide; a null target with nothing shown
        // is ignored.
        if (CurrentFragment == null) {
            if (toFragment == null) {
                return;
            }
            // commitAllowingStateLoss lets the commit run even if state was already saved, such as
            // when a network callback arrives late; the change may then be lost on restore.
            transaction.add(R.id.rel_empty, toFragment).commitAllowingStateLoss();
            CurrentFragment = toFragment;

        } else if (CurrentFragment != toFragment) {
            // Adding a fragment that is already added throws IllegalStateException, so an added
            // fragment is only shown. If toFragment is already current, nothing happens here
            // because the refresh was applied earlier.
            if (!toFragment.isAdded()) { // 先判断是否被add过
                transaction.hide(CurrentFragment).add(R.id.rel_empty, toFragment).commitAllowingStateLoss();
                // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(CurrentFragment).show(toFragment)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
            CurrentFragment = toFragment;
        }
    }


    @Override
    public void ShoeNextFile(String section) {
        // With fewer than two sections there is nothing to cycle to.
        if (sectionList == null || sectionList.size() <= 1) {
            return;
        }
        if (TextUtils.isEmpty(section)) {  //如果传过来的是个空的话 就 刷新一下就行了
            gotoHealthManagementActivity(sectionList.get(0));
            return;
        }
        // Example with ids [A, B, C]: section B matches at i=1 and sets the flag, and C is shown
        // at i=2. Section C is last, so A is shown. An unknown id shows nothing.
        boolean isShowNext = false;
        for (int i = 0; i < sectionList.size(); i++) {
            if (isShowNext) {
                gotoHealthManagementActivity(sectionList.get(i));
                break;
            }
            if (TextUtils.equals(sectionList.get(i).sectionId, section)) {
                if (i == sectionList.size() - 1) {//如果是在最后一个 切换第一个页面
                    gotoHealthManagementActivity(sectionList.get(0));
                    break;
                } else {
                    isShowNext = true;
                }

            }

        }
    }

    @Override
    public void ShowLashFile(String section) {
        if (sectionList == null || sectionList.size() <= 1) {
            return;
        }
        if (TextUtils.isEmpty(section)) {
            gotoHealthManagementActivity(sectionList.get(0));
            return;
        }
        // Example with ids [A, B, C]: for B, i=0 stores A and i=1 matches and shows A. For A, the
        // match at i=0 picks the last entry, C. An unknown id ends the loop and shows nothing,
        // leaving LastSectionData at C.
        for (int i = 0; i < sectionList.size(); i++) {
            if (TextUtils.equals(sectionList.get(i).sectionId, section)) {
                if (i == 0) {  //如果是在第一个 切换最后个页面
                    LastSectionData = sectionList.get(sectionList.size() - 1);
                }
                if (LastSectionData != null) {
                    gotoHealthManagementActivity(LastSectionData);
                }
                break;
            }
            LastSectionData = sectionList.get(i);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that reach the activity go only to the visible fragment; hidden fragments do not
        // receive them.
        if (CurrentFragment != null) {
            CurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        fViewBinding = EmptyActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(fViewBinding.getRoot());
        setStatusBar(Color.WHITE);

        // The check requires section, but the stored value is sectionId; without this data the
        // user is sent to login and this page is finished.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null
                && CommonUtil.getUserInfo().getMothersData().section != null) {
            CurrentSection = CommonUtil.getUserInfo().getMothersData().sectionId;
        } else {
            launchActivity(LoginActivity.class);
            finishCurrentactivity();
        }
        // Called in both branches; it returns at once when there is no token.
        getSectionList();
    }
}
