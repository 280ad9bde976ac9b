package com.minovio.health.ui.qudaoconsult;

import com.minovio.health.bean.ConsultResult;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface QDConsultConstract {
    /**
     * Callbacks the consult presenter reports to: one success and one failure method each for the list
     * request and the room creation.
     */
    interface QDConsultView extends BaseView<QDConsultPresenter> {
        void getListSuccess(List<ConsultResult.ResultData> list);

        void getListFailed(String message);

        void DcreateRoomSuccess(String imid,String phone);

        void DcreateRoomFailed(String message);

    }
}
