/*
 * Holds the views of the include_layout_subscribe layout: a LinearLayout root, a radio group with
 * hot, new and reply buttons, a subscription count text, a content container and a category title.
 * Only the three-argument inflate exists, so a caller must always pass a parent, which may be
 * null, and the attach flag. inflate builds the tree and calls bind. bind looks up seven ids in
 * order and constructs the binding only after all of them are found. Otherwise it throws, naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.minovio.health.R;

public final class SubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton hotRadio;

  @NonNull
  public final RadioButton newRadio;

  @NonNull
  public final RadioButton replyRadio;

  @NonNull
  public final RadioGroup titleRadioGroup;

  @NonNull
  public final TextView subNumText;

  @NonNull
  public final LinearLayout subscribeContent;

  @NonNull
  public final TextView categoryTitleText;

  /**
   * The three RadioButton parameters share a type, so the argument order in bind is what keeps
   * hot, new and reply in their own fields.
   */
  private SubscribeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton hotRadio,
      @NonNull RadioButton newRadio, @NonNull RadioButton replyRadio,
      @NonNull RadioGroup titleRadioGroup, @NonNull TextView subNumText,
      @NonNull LinearLayout subscribeContent, @NonNull TextView categoryTitleText) {
    this.rootView = rootView;
    this.hotRadio = hotRadio;
    this.newRadio = newRadio;
    this.replyRadio = replyRadio;
    this.titleRadioGroup = titleRadioGroup;
    this.subNumText = subNumText;
    this.subscribeContent = subscribeContent;
    this.categoryTitleText = categoryTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches by hand;
    // with attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_layout_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves id pointing at the
    // view that failed.
    missingId: {
      id = R.id.rb_hot;
      RadioButton hotRadio = ViewBindings.findChildViewById(rootView, id);
      if (hotRadio == null) {
        break missingId;
      }

      id = R.id.rb_new;
      RadioButton newRadio = ViewBindings.findChildViewById(rootView, id);
      if (newRadio == null) {
        break missingId;
      }

      id = R.id.rb_reply;
      RadioButton replyRadio = ViewBindings.findChildViewById(rootView, id);
      if (replyRadio == null) {
        break missingId;
      }

      // Lookups search by id under the root, so finding the buttons before their group works
      // regardless of nesting.
      id = R.id.rg_new_title;
      RadioGroup titleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleRadioGroup == null) {
        break missingId;
      }

      id = R.id.subNum;
      TextView subNumText = ViewBindings.findChildViewById(rootView, id);
      if (subNumText == null) {
        break missingId;
      }

      id = R.id.subscribe_content;
      LinearLayout subscribeContent = ViewBindings.findChildViewById(rootView, id);
      if (subscribeContent == null) {
        break missingId;
      }

      id = R.id.tv_title_category;
      TextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; otherwise ClassCastException is thrown
      // after all lookups have succeeded.
      return new SubscribeBinding((LinearLayout) rootView, hotRadio, newRadio, replyRadio,
          titleRadioGroup, subNumText, subscribeContent, categoryTitleText);
    }
    // The message carries the full resource name from the root's Resources, not the bare integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
