/*
 * Gives typed access to the views of a manual list: policy and record images, a knowledge section,
 * an avatar image and a name text, a policy row and a record row, and their name texts. It has
 * only bind, so it wraps a tree that was inflated elsewhere. bind searches each id in a fixed
 * order and builds the binding only if all of them are found. The first missing id ends binding
 * with an exception naming it. Two of the ids are searched twice, so some fields share one view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.minovio.health.R;

/**
 * Views of the manual list layout. container and getRoot() both hold the same root LinearLayout.
 * policyButton is manual_policy and motherRecordButton manual_record.
 */
public final class ManualListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView policyImage;

  @NonNull
  public final ImageView recordImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout knowledgeLayout;

  @NonNull
  public final ImageView motherHeadImage;

  @NonNull
  public final TextView motherName;

  /**
   * Found by the same manual_policy id as policyButton, so both fields hold one view, and a
   * listener or change set through either one affects both.
   */
  @NonNull
  public final LinearLayout policyLayout;

  /**
   * Found by the same manual_record id as motherRecordButton, so the two fields refer to one view.
   */
  @NonNull
  public final RelativeLayout recordLayout;

  @NonNull
  public final TextView policyNameText;

  @NonNull
  public final TextView recordNameText;

  @NonNull
  public final LinearLayout policyButton;

  @NonNull
  public final RelativeLayout motherRecordButton;

  /**
   * Several parameters share a type, such as the three LinearLayouts and two RelativeLayouts after
   * the root, so only the argument order in bind decides which view lands in which field.
   */
  private ManualListBinding(@NonNull LinearLayout rootView, @NonNull ImageView policyImage,
      @NonNull ImageView recordImage, @NonNull LinearLayout container,
      @NonNull LinearLayout knowledgeLayout, @NonNull ImageView motherHeadImage,
      @NonNull TextView motherName, @NonNull LinearLayout policyLayout,
      @NonNull RelativeLayout recordLayout, @NonNull TextView policyNameText,
      @NonNull TextView recordNameText, @NonNull LinearLayout policyButton, @NonNull RelativeLayout motherRecordButton) {
    this.rootView = rootView;
    this.policyImage = policyImage;
    this.recordImage = recordImage;
    this.container = container;
    this.knowledgeLayout = knowledgeLayout;
    this.motherHeadImage = motherHeadImage;
    this.motherName = motherName;
    this.policyLayout = policyLayout;
    this.recordLayout = recordLayout;
    this.policyNameText = policyNameText;
    this.recordNameText = recordNameText;
    this.policyButton = policyButton;
    this.motherRecordButton = motherRecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that a break leaves it naming the view that was not found.
      id = R.id.img_policy;
      ImageView policyImage = ViewBindings.findChildViewById(rootView, id);
      if (policyImage == null) {
        break missingId;
      }

      id = R.id.img_record;
      ImageView recordImage = ViewBindings.findChildViewById(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      // This step casts instead of searching, so a root that is not a LinearLayout throws
      // ClassCastException here, after the two image lookups, and id is left unchanged.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.manual_knowledge;
      LinearLayout knowledgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeLayout == null) {
        break missingId;
      }

      id = R.id.manual_mother_head;
      ImageView motherHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (motherHeadImage == null) {
        break missingId;
      }

      id = R.id.manual_mother_name;
      TextView motherName = ViewBindings.findChildViewById(rootView, id);
      if (motherName == null) {
        break missingId;
      }

      id = R.id.manual_policy;
      LinearLayout policyLayout = ViewBindings.findChildViewById(rootView, id);
      if (policyLayout == null) {
        break missingId;
      }

      id = R.id.manual_record;
      RelativeLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.name_policy;
      TextView policyNameText = ViewBindings.findChildViewById(rootView, id);
      if (policyNameText == null) {
        break missingId;
      }

      id = R.id.name_record;
      TextView recordNameText = ViewBindings.findChildViewById(rootView, id);
      if (recordNameText == null) {
        break missingId;
      }

      // Repeats the manual_policy search on the same tree, which yields the same view that
      // policyLayout received.
      id = R.id.manual_policy;
      LinearLayout policyButton = ViewBindings.findChildViewById(rootView, id);
      if (policyButton == null) {
        break missingId;
      }

      // Repeats the manual_record search, giving motherRecordButton the same view as recordLayout.
      id = R.id.manual_record;
      RelativeLayout motherRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (motherRecordButton == null) {
        break missingId;
      }

      // The root appears twice: once cast for rootView and once as the container already cast
      // above.
      return new ManualListBinding((LinearLayout) rootView, policyImage, recordImage, container,
          knowledgeLayout, motherHeadImage, motherName, policyLayout, recordLayout,
          policyNameText, recordNameText, policyButton, motherRecordButton);
    }
    // Reports the id from the last failed search in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
