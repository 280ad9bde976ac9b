/*
 * Callbacks ChatRoomPresenterImpl uses to report room lookups and record saves, each with success
 * and failure.
 */
package inquiry.session;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public interface ChatRoomView extends BaseView<BasePresenter> {
    void responsChatRoom(String roomId);
    void responsChatRoomErr();
    void saveNesSuc(String articleId);
    void saveNesfail();
}
