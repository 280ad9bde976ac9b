/*
 * Exposes the two text views of fragment_inquiry_medical_recods_details under a LinearLayout root:
 * inflate builds the tree, and bind finds MedicalAnswer_TV and then MedicalQuestion_TV, throwing a
 * NullPointerException that names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class InquiryMedicalRecordsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView medicalAnswer;

  @NonNull
  public final TextView medicalQuestion;

  private InquiryMedicalRecordsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView medicalAnswer, @NonNull TextView medicalQuestion) {
    this.rootView = rootView;
    this.medicalAnswer = medicalAnswer;
    this.medicalQuestion = medicalQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists. With attachToParent true the parent must be non-null,
   * since addView is then called on it.
   */
  @NonNull
  public static InquiryMedicalRecordsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inquiry_medical_recods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryMedicalRecordsDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // If both text views are missing, the message names MedicalAnswer_TV, because it is looked up
    // first and the break stops there.
    missingId: {
      id = R.id.MedicalAnswer_TV;
      TextView medicalAnswer = ViewFinder.findChildById(rootView, id);
      if (medicalAnswer == null) {
        break missingId;
      }

      id = R.id.MedicalQuestion_TV;
      TextView medicalQuestion = ViewFinder.findChildById(rootView, id);
      if (medicalQuestion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so another root class
      // throws ClassCastException here.
      return new InquiryMedicalRecordsDetailsBinding((LinearLayout) rootView, medicalAnswer,
          medicalQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
