package app.home.presenter;

import android.view.View;

import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.bean.SimpleDateBean2;
import com.minovio.health.protocol.model.MyLuanchInfoResult;
import com.minovio.health.protocol.model.UpdateResultInfo;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * Callbacks driven by AccountPresenterImpl. getPationtnoticesSuccess gets back the same View that
 * was passed to getPationtNotices.
 */
public interface AccountView extends BaseView<AccountPresenter> {
    void getPationtnoticesFailed();

    void changgePwdSuccess();

    void changgePwdFailed(String msg);

    void checkNewVersionSuccess(UpdateResultInfo data);

    void checkNewVersionFailed(String msg);

    void getLaunchInfoSuccess(MyLuanchInfoResult.LuanchRealData data);

    void getLaunchInfoFailed();

    void getPationtnoticesSuccess(View v,List<PationtNoticeItem> items);

    void getSnsLettleDotSuccess(SimpleDateBean2 data);
}
