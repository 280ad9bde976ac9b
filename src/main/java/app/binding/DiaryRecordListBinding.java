/*
 * Binds the diary list screen's layout, whose root is a RelativeLayout. inflate builds the tree
 * and delegates to bind. bind finds five required children in order: a delete label, a nested
 * title bar, a hint container, a sticky-header list and a write image. It throws as soon as one of
 * them is missing. The constructor only stores the references it is given, so every instance comes
 * from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.strickylistheaders.StickyListHeadersListView;

public final class DiaryRecordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TitleBarBinding2 headLayout;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final StickyListHeadersListView stickyListView;

  @NonNull
  public final ImageView writeDiaryImage;

  private DiaryRecordListBinding(@NonNull RelativeLayout rootView, @NonNull TextView deleteText,
      @NonNull TitleBarBinding2 headLayout, @NonNull LinearLayout hintLayout,
      @NonNull StickyListHeadersListView stickyListView, @NonNull ImageView writeDiaryImage) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.headLayout = headLayout;
    this.hintLayout = hintLayout;
    this.stickyListView = stickyListView;
    this.writeDiaryImage = writeDiaryImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done afterwards by addView, so inflate
    // returns the root view itself and not the parent.
    View root = inflater.inflate(R.layout.activity_diary_recode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryRecordListBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    // Each failed lookup breaks out with id still set, which gives the error message the name of
    // the first child that was not found.
    missingId: {
      id = R.id.delete_tv;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The head child is passed to TitleBarBinding2.bind, and the result is stored in headLayout
      // in place of the raw view.
      TitleBarBinding2 binding_headLayout = TitleBarBinding2.bind(head);

      id = R.id.hint;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.mStickyListHeadersListView;
      // The custom list widget is found by id like the platform views are; the layout must declare
      // a StickyListHeadersListView or a subclass of it under this id.
      StickyListHeadersListView stickyListView = ViewBindings.findChildViewById(rootView, id);
      if (stickyListView == null) {
        break missingId;
      }

      id = R.id.write_diary_iv;
      ImageView writeDiaryImage = ViewBindings.findChildViewById(rootView, id);
      if (writeDiaryImage == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this binding to a layout whose root element is a
      // RelativeLayout.
      return new DiaryRecordListBinding((RelativeLayout) rootView, deleteText, binding_headLayout,
          hintLayout, stickyListView, writeDiaryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException with the resource name appended, for
    // example "Missing required view with ID: " followed by the package, type and entry of
    // R.id.hint.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
