/*
 * Declares submitting a question with a token, text fields and image strings, uploading files with
 * names, and loading a page of questions for an id.
 */
package app.telberex.presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter contract for questions.
 */
public interface QuestionPresenter extends BasePresenter {
    void commitQuestion(String token, String subject, String gestationalAge, String zhuanjiaInteractId, List<String> images);
    void uploadImages(ArrayList<File> images, ArrayList<String> fileWrapperNames);
    void loadQuestions(int pageNo, String id);
}
