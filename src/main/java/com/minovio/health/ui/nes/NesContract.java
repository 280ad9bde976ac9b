/*
 * Declares the callbacks through which a presenter reports save results and chat room lookups to a
 * view.
 */
package com.minovio.health.ui.nes;

import com.minovio.health.ui.basemvp.BaseView;

public interface NesContract
{
    interface NesView extends BaseView<NesPresenter>
    {
        void saveNesSuc(String message);
        void saveNesfail();
        void responsChatRoom(String rongRoomId);

        void responsChatRoomErr();
    }
}
