package presenter;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.ui.basemvp.ShareAnswerConstract;
import com.minovio.health.ui.basemvp.ShareAnswerPresenter;

import app.request.RequestParams;

/**
 * The shared answer of the doctor detail screen: the doctor's newest shared answer, plus the share,
 * listen and audio download calls of ShareAnswerPresenter.
 */
public class InquiryDoctorPresenter extends ShareAnswerPresenter {

    public InquiryDoctorPresenter(FragmentActivity activity, ShareAnswerConstract.ShareAnswerView view) {
        super(activity, view);
    }

    public void loadDoctorDetail(String doctorId) {
        RequestParams params = new RequestParams();
        params.putValue("pageSize", 1);
        params.putValue("pageNo", 1);
        params.put("doctorId", doctorId);
        loadShareAnswer(params);
    }

    public void requestAudioFile(String token, String quickInterrogationId, int theWay, String content, String doctorName) {
        addListenRecord(token, quickInterrogationId, theWay, content, doctorName);
    }
}
