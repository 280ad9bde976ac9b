package com.minovio.health.ui.share;

import com.minovio.health.ui.basemvp.BaseView;

public interface SaveShareContract {
    /**
     * View callbacks for saving a share. One of the two methods is called per outcome.
     */
    interface saveConsultView extends BaseView<SaveSharePresenter> {

        /**
         * Receives the share code returned when saving succeeds.
         */
        void ShareSuccess(String shareCode);

        void ShareFailed(String msg);

    }
}
