/*
 * Callback contract for the chat-history presenter: success delivers the parsed message list, and
 * failure delivers a message that may be empty.
 */
package appstate;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.jim.JimMsgBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface ChatHistoryView extends BaseView<BasePresenter> {
    void getJ_IM_HismessageSuccess(List<JimMsgBean> list);
    void getJ_IM_HismessageFailed(String msg);


}
