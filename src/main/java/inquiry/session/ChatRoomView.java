package inquiry.session;

import mvp.BaseView;

/**
 * saveNesSuc always receives an empty string from ChatRoomPresenterImpl.
 */
public interface ChatRoomView extends BaseView<ChatRoomPresenter> {
    void responsChatRoom(String roomId);
    void responsChatRoomErr();
    void saveNesSuc(String articleId);
    void saveNesfail();
}
