package app.order2;

import mvp.BasePresenter;

/**
 * Declares no methods beyond BasePresenter; the binding type for ImageUploadView.
 */
public interface ImageUploadPresenter extends BasePresenter {
}
