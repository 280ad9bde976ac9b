package consult;

import com.minovio.health.bean.ConsultResult;
import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * The service consult list: one success and one failure callback each for the list and for
 * creating a chat room.
 */
public interface ConsultView extends BaseView<BasePresenter> {
    void getListSuccess(List<ConsultResult.ResultData> list);

    void getListFailed(String message);

    void DcreateRoomSuccess(String roomId, String name);

    void DcreateRoomFailed(String message);
}
