package com.minovio.health.ui.telberex;

import com.minovio.health.ui.basemvp.BasePresenter;
import java.io.File;
import java.util.ArrayList;

/**
 * Presenter side of the screen's contract; stop() detaches it from its view.
 */
public interface ClassQuestionsPresenter extends BasePresenter {
    void uploadImages(ArrayList<File> files, ArrayList<String> images);
    void getQuestions(int pageNo, String id);
}
