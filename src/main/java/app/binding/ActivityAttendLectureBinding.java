/*
 * Gives typed access to the root and seven child views of the activity_attend_lecture layout. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks each ID up in a fixed
 * order and calls the private constructor only when every lookup succeeds. The head_layout child
 * is passed through TitleBarBinding2.bind, and headLayout keeps the returned binding instead of
 * the raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

/**
 * {@link ViewBinding}: Provides convenient references to {@code R.id} (in this case, only views
 * with IDs) from {@code activity_attend_lecture.xml}. The {@link #getRoot() root view} is
 * always named {@code rootView} and can be accessed using {@link #getRoot()}.
 */
public final class ActivityAttendLectureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XListView attendLectureList;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView gotoAttendText;

  @NonNull
  public final TitleBarBinding2 headLayout;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView recodeImage;

  private ActivityAttendLectureBinding(@NonNull RelativeLayout rootView,
      @NonNull XListView attendLectureList, @NonNull TextView deleteText,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView gotoAttendText,
      @NonNull TitleBarBinding2 headLayout, @NonNull ImageView imageView7,
      @NonNull ImageView recodeImage) {
    this.rootView = rootView;
    this.attendLectureList = attendLectureList;
    this.deleteText = deleteText;
    this.emptyLayout = emptyLayout;
    this.gotoAttendText = gotoAttendText;
    this.headLayout = headLayout;
    this.imageView7 = imageView7;
    this.recodeImage = recodeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and the caller must place
    // it in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the parent, when given, is used only for layout
    // parameters. Attaching is done by hand below, which means the returned root is always the
    // inflated layout and never the parent.
    View root = inflater.inflate(R.layout.activity_attend_lecture, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendLectureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. A break out of this labeled block
    // therefore leaves id naming the first view that was not found, and the later lookups are
    // skipped. For example, if the list is present but delete_tv is absent, the error below names
    // delete_tv.
    missingId: {
      id = R.id.attendLectureXListView;
      XListView attendLectureList = ViewBindings.findChildViewById(rootView, id);
      if (attendLectureList == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.gotoAttendLecture;
      TextView gotoAttendText = ViewBindings.findChildViewById(rootView, id);
      if (gotoAttendText == null) {
        break missingId;
      }

      id = R.id.head_layout;
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }
      // This line is reached only after head_layout was found, so TitleBarBinding2.bind never
      // receives null from here.
      TitleBarBinding2 binding_headLayout = TitleBarBinding2.bind(headLayout);

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.recodeIv;
      ImageView recodeImage = ViewBindings.findChildViewById(rootView, id);
      if (recodeImage == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a RelativeLayout. Any other root type
      // fails here with ClassCastException rather than with the missing-view error.
      return new ActivityAttendLectureBinding((RelativeLayout) rootView, attendLectureList,
          deleteText, emptyLayout, gotoAttendText, binding_headLayout, imageView7, recodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
