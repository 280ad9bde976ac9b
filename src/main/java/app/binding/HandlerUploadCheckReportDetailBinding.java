/*
 * Binds the uploaded check report detail layout. inflate builds the view tree and passes the root
 * to bind. bind finds a nested title bar, an image container and two text views, stopping at the
 * first absent one. Callers fill the public fields once bind succeeds.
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
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class HandlerUploadCheckReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final TextView tvCheckDate;

  @NonNull
  public final TextView tvSubject;

  private HandlerUploadCheckReportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 titleBar, @NonNull LinearLayout llImageContainer,
      @NonNull TextView tvCheckDate, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llImageContainer = llImageContainer;
    this.tvCheckDate = tvCheckDate;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandlerUploadCheckReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandlerUploadCheckReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the method behaves the same whether or not a
    // parent is given, except for layout params.
    View root = inflater.inflate(R.layout.activity_handler_upload_check_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandlerUploadCheckReportDetailBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    // Labelled block: normal completion returns the binding, and a break falls through to the
    // exception with id naming the failed lookup.
    missingId: {
      id = R.id.base_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The child under R.id.base_title is wrapped as TitleBarBinding2 here, so the included
      // layout must have the children that binding requires.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.container_ll;
      // The field name differs from the id; this container is found under R.id.container_ll and
      // cast to LinearLayout.
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.create_time;
      // The create_time child is exposed as tvCheckDate; this name comes from the binding, not
      // from the layout id.
      TextView tvCheckDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDate == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HandlerUploadCheckReportDetailBinding((LinearLayout) rootView, binding_titleBar,
          llImageContainer, tvCheckDate, tvSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
