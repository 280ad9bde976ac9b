/*
 * Binds fragment_stepdetail into a title bar and four text fields: content, doctor, state and
 * time. Two of the ids come from library R classes rather than the app's own, so the layout must
 * give those views the ids the libraries declare. Only the three-argument inflate exists; bind can
 * also wrap a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class StepDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView doctor;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  private StepDetailBinding(@NonNull ConstraintLayout root, @NonNull BaseTitle baseTitle,
      @NonNull TextView content, @NonNull TextView doctor, @NonNull TextView state,
      @NonNull TextView time) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.content = content;
    this.doctor = doctor;
    this.state = state;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true it must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_stepdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // content uses the id from com.lxj.xpopup's R class; a view in this layout that carries some
      // other id is not found here.
      id = com.lxj.xpopup.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.doctor;
      TextView doctor = ViewBindings.findChildViewById(rootView, id);
      if (doctor == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // time likewise resolves through androidx.core's R class, so the id must match the one that
      // library declares.
      id = androidx.core.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the cast runs only after all
      // five lookups pass.
      return new StepDetailBinding((ConstraintLayout) rootView, baseTitle, content, doctor, state,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
