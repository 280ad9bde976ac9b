/*
 * Binds the views of the actyvity_developer layout to typed fields under a RelativeLayout root.
 * inflate builds the view tree and hands it to bind. bind looks up each required child by id in a
 * fixed order and either returns a binding holding them all or throws with the first missing id.
 * The base_title child is wrapped in a TitleBarBinding6 rather than kept as a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeveloperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by TitleBarBinding6.bind from the base_title child, so its own fields are found inside
   * that included view rather than across this whole root.
   */
  @NonNull
  public final TitleBarBinding6 baseTitle;

  @NonNull
  public final Button commit;

  /**
   * The four edt fields share the TextInputEditText type. Swapping two of their ids in bind would
   * still compile and bind the wrong inputs.
   */
  @NonNull
  public final TextInputEditText edtDocUrl;

  @NonNull
  public final TextInputEditText edtMomUrl;

  @NonNull
  public final TextInputEditText edtSnsUrl;

  @NonNull
  public final TextInputEditText edtUserUrl;

  private DeveloperBinding(@NonNull RelativeLayout rootView, @NonNull TitleBarBinding6 baseTitle,
      @NonNull Button commit, @NonNull TextInputEditText edtDocUrl,
      @NonNull TextInputEditText edtMomUrl, @NonNull TextInputEditText edtSnsUrl,
      @NonNull TextInputEditText edtUserUrl) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.commit = commit;
    this.edtDocUrl = edtDocUrl;
    this.edtMomUrl = edtMomUrl;
    this.edtSnsUrl = edtSnsUrl;
    this.edtUserUrl = edtUserUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced as actyvity_developer and must match that spelling. Passing parent
    // with false lets the inflater take layout params from parent without attaching, and
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.actyvity_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The nested binding is built before commit and the text fields are checked, so it has
      // already run when a later lookup fails and this method throws.
      TitleBarBinding6 binding_baseTitle = TitleBarBinding6.bind(baseTitle);

      id = R.id.commit;
      Button commit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edt_doc_url;
      TextInputEditText edtDocUrl = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtDocUrl == null) {
        break missingId;
      }

      id = R.id.edt_mom_url;
      TextInputEditText edtMomUrl = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtMomUrl == null) {
        break missingId;
      }

      id = R.id.edt_sns_url;
      TextInputEditText edtSnsUrl = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSnsUrl == null) {
        break missingId;
      }

      id = R.id.edt_user_url;
      TextInputEditText edtUserUrl = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtUserUrl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new DeveloperBinding((RelativeLayout) rootView, binding_baseTitle, commit, edtDocUrl,
          edtMomUrl, edtSnsUrl, edtUserUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
