/*
 * Holds typed references to the views of the antenatal training layout: a LinearLayout root, one
 * RadioGroup, four ImageRadioButtons and a CustomViewPager. Either inflate overload builds the
 * layout and hands the new root to bind. bind resolves each id in a fixed order and constructs the
 * object only when all six views are found. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing id, so a caller gets either a fully populated
 * instance or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.CustomViewPager;
import com.minovio.health.widget.basetools.ImageRadioButton;

public final class AntenatalTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageRadioButton downloadButton;

  @NonNull
  public final RadioGroup mainRadioGroup;

  @NonNull
  public final ImageRadioButton musicButton;

  @NonNull
  public final ImageRadioButton playButton;

  @NonNull
  public final ImageRadioButton storyButton;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AntenatalTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageRadioButton downloadButton, @NonNull RadioGroup mainRadioGroup,
      @NonNull ImageRadioButton musicButton, @NonNull ImageRadioButton playButton,
      @NonNull ImageRadioButton storyButton, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.mainRadioGroup = mainRadioGroup;
    this.musicButton = musicButton;
    this.playButton = playButton;
    this.storyButton = storyButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AntenatalTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AntenatalTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build LayoutParams for the
    // parent's type, and it still returns the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_antenatal_training, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AntenatalTrainingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.downloadIRbtn;
      // findChildViewById searches below the root, not the root itself, and a null result means
      // this id is absent from the hierarchy.
      ImageRadioButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.mainRg;
      RadioGroup mainRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainRadioGroup == null) {
        break missingId;
      }

      id = R.id.musicIRbtn;
      ImageRadioButton musicButton = ViewBindings.findChildViewById(rootView, id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.playIRbtn;
      ImageRadioButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.storyIRbtn;
      ImageRadioButton storyButton = ViewBindings.findChildViewById(rootView, id);
      if (storyButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a root of another type
      // throws ClassCastException instead of the missing-id exception.
      return new AntenatalTrainingBinding((LinearLayout) rootView, downloadButton, mainRadioGroup,
          musicButton, playButton, storyButton, viewPager);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName turns
    // it into a full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
