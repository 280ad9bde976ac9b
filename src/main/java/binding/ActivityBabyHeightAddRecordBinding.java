package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import app.binding.TitleBinding;

public final class ActivityBabyHeightAddRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView selectDateText;

  @NonNull
  public final EditText selectHeightText;

  /**
   * title is a nested binding over the included layout, not a view. Its own views are found by
   * TitleBinding.
   */
  @NonNull
  public final TitleBinding title;

  private ActivityBabyHeightAddRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView saveText,
      @NonNull TextView selectDateText, @NonNull EditText selectHeightText,
      @NonNull TitleBinding title) {
    this.rootView = rootView;
    this.saveText = saveText;
    this.selectDateText = selectDateText;
    this.selectHeightText = selectHeightText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityBabyHeightAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyHeightAddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_height_add_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyHeightAddRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.saveTv;
      TextView saveText = ViewBindings.findChildViewById(rootView, R.id.saveTv);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.selectDateTv;
      TextView selectDateText = ViewBindings.findChildViewById(rootView, R.id.selectDateTv);
      if (selectDateText == null) {
        break missingId;
      }

      id = R.id.selectHeightTv;
      EditText selectHeightText = ViewBindings.findChildViewById(rootView, R.id.selectHeightTv);
      if (selectHeightText == null) {
        break missingId;
      }

      // Only the include's root is checked here. A view missing inside it makes TitleBinding.bind
      // throw its own error, naming that inner id rather than this one.
      id = androidx.core.R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, androidx.core.R.id.title);
      if (titleView == null) {
        break missingId;
      }
      TitleBinding title = TitleBinding.bind(titleView);

      return new ActivityBabyHeightAddRecordBinding((RelativeLayout) rootView, saveText, selectDateText,
          selectHeightText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
