package com.minovio.health.ui.home;

import android.view.View;

import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.bean.SimpleDateBean2;
import com.minovio.health.protocol.model.MyLuanchInfoResult;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * Callbacks driven by HomeActPresenterImp. getLaunchInfoSuccess only receives data whose subject
 * is not empty.
 */
public interface HomeContract$HomeActView extends BaseView<HomeActPresenter> {
    void getLaunchInfoSuccess(MyLuanchInfoResult.LuanchRealData dbean);

    void getLaunchInfoFailed();

    /**
     * view is the anchor given to getPationtNotices. items is already filtered by type and state
     * and is never empty.
     */
    void getPationtnoticesSuccess(View view, List<PationtNoticeItem> items);

    void getPationtnoticesFailed();

    void getSnsLettleDotSuccess(SimpleDateBean2 dbean);

    void changgePwdSuccess();

    void changgePwdFailed(String errorMsg);
}
