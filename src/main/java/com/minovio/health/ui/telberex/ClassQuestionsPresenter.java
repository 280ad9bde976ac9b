package com.minovio.health.ui.telberex;

import com.minovio.health.ui.basemvp.BasePresenter;
import java.io.File;
import java.util.ArrayList;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface ClassQuestionsPresenter extends BasePresenter {
    void uploadImages(ArrayList<File> files, ArrayList<String> images);
    void getQuestions(int pageNo, String id);
}
