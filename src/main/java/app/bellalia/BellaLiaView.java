/*
 * Callback contract for the presenter: each request reports through its own success and failure
 * pair, and every failure carries a message ready to show.
 */
package app.bellalia;

import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.protocol.model.MothersResultInfo;

import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * Typed on InfoPresenter so setPresenter receives the presenter, whose stop() the view can call.
 */
public interface BellaLiaView extends BaseView<InfoPresenter> {
    void UploadImagesSuccess(List<ImageResultInfo> images);

    void UploadImagesFailed(String msg);

    void getCurrentStateInfoSuccess(BabyDetailInfo.BabyDetailData data);

    void getCurrentStateInfoFailed(String msg);

    void getSectionListSuccess(List<StateListInfo.SectionData> datas);

    void getSectionListFailed(String msg);

    void setPregTimeSuccess();

    void setPregTimeFailed(String msg);

    /**
     * Receives the full parsed result after any section tag has been applied.
     */
    void upDateBellaLiaSuccess(MothersResultInfo info);

    void upDateBellaLiaFailed(String msg);

    void updateArchiveInfoSuccess();

    void updateArchiveInfoFailed(String msg);
}
