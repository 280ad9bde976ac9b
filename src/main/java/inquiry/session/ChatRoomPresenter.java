package inquiry.session;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter side of the chat-room screen; stop() detaches it from its view.
 */
public interface ChatRoomPresenter extends BasePresenter {
}
