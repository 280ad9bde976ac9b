package inquiry.session;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type of the chat-room screen, implemented by ChatRoomPresenterImpl.
 */
public interface ChatRoomPresenter extends BasePresenter {
}
