/*
 * Binds a top bar whose root is a RelativeLayout. bind makes eight lookups over four ids in two
 * passes. The first pass checks all four ids, so any missing id is reported there. The second pass
 * runs only after all four were found and fills the paired fields by searching the same tree
 * again.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Binding over a RelativeLayout root. The fields come from ids ComeAttention, ComeShared,
 * leftImage and tv_title; attentionButton, shareButton, backButton and titleText are those views.
 */
public final class TopBarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView comeAttention;

  @NonNull
  public final ImageView comeShared;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView attentionButton;

  /**
   * Holds the same view as leftImage.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Holds the same view as title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView shareButton;

  /**
   * The parameters follow bind's lookup order, with the four first-pass views first and then the
   * second-pass views.
   */
  private TopBarItemBinding(@NonNull RelativeLayout root, @NonNull ImageView comeAttention,
      @NonNull ImageView comeShared, @NonNull ImageView leftImage, @NonNull TextView title,
          @NonNull ImageView attentionButton, @NonNull ImageView backButton,
          @NonNull TextView titleText, @NonNull ImageView shareButton) {
    this.root = root;
    this.comeAttention = comeAttention;
    this.comeShared = comeShared;
    this.leftImage = leftImage;
    this.title = title;
    this.attentionButton = attentionButton;
    this.backButton = backButton;
    this.titleText = titleText;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * There is no inflate method here, so rootView must be an already inflated top bar whose root is
   * the RelativeLayout.
   */
  @NonNull
  public static TopBarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If this id is absent, the message names ComeAttention and no other lookup runs.
      id = R.id.ComeAttention;
      ImageView comeAttention = ViewBindings.findChildViewById(rootView, id);
      if (comeAttention == null) {
        break missingId;
      }

      id = R.id.ComeShared;
      ImageView comeShared = ViewBindings.findChildViewById(rootView, id);
      if (comeShared == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The second pass starts here. Searching the unchanged tree again for an id already found
      // returns the same view, so none of these checks can be the one that breaks.
      id = R.id.ComeAttention;
      ImageView attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // ComeShared is checked last in this pass, although it came second in the first pass.
      id = R.id.ComeShared;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all eight
      // lookups.
      return new TopBarItemBinding((RelativeLayout) rootView, comeAttention, comeShared, leftImage,
          title, attentionButton, backButton, titleText, shareButton);
    }
    // Reached only from the first pass, with id naming the first of the four ids that the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
