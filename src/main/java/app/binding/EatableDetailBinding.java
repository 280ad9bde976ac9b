/*
 * Wraps the inflated activity_eatable_detail view tree in one object whose final fields hold its
 * views. Both inflate overloads end in bind, and bind can also take a root inflated elsewhere.
 * bind looks the views up by id in a fixed order. It calls the private constructor only after
 * every lookup has succeeded, and otherwise throws a NullPointerException naming an id it could
 * not find. The head view is wrapped in its own TitleBarBinding5 partway through, so that binding
 * is built before the later lookups run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.flowview.RatioLayout;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

/**
 * Holds the views of R.layout.activity_eatable_detail. bind is the only caller of the private
 * constructor, so every field is non-null once an instance exists. scrollView is set_scrollview,
 * text2 and text5 tv_2 and tv_5.
 */
public final class EatableDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast bind applies to the root it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioLayout fl;

  /**
   * Not a view itself but a binding built from the view with id head; the views inside it are
   * reached through it.
   */
  @NonNull
  public final TitleBarBinding5 headBar;

  /**
   * Looked up by id iv_1, as llContainer is by ll_1.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final UserDefineScrollView setScrollview;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final UserDefineScrollView scrollView;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text2;

  /**
   * Takes the views in the order bind found them and stores them unchecked, since bind has already
   * rejected nulls.
   */
  private EatableDetailBinding(@NonNull LinearLayout rootView, @NonNull RatioLayout fl,
      @NonNull TitleBarBinding5 headBar, @NonNull ImageView image,
          @NonNull LinearLayout llContainer,
      @NonNull UserDefineScrollView setScrollview, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull UserDefineScrollView scrollView,
          @NonNull TextView text5, @NonNull TextView text2) {
    this.rootView = rootView;
    this.fl = fl;
    this.headBar = headBar;
    this.image = image;
    this.llContainer = llContainer;
    this.setScrollview = setScrollview;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.scrollView = scrollView;
    this.text5 = text5;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EatableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller must add it to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so the root gets layout parameters suited to that
    // parent without being added yet; addView below does the attaching. attachToParent true needs
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_eatable_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView runs first, a root that then fails in bind is already attached to the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static EatableDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl;
      // The found view is cast to the declared type on assignment, so an id naming a view of
      // another class throws ClassCastException rather than the missing-view exception.
      RatioLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.head;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Only the existence of the headBar view is checked here. Views inside it are left to
      // TitleBarBinding5.bind.
      TitleBarBinding5 headBar = TitleBarBinding5.bind(headView);

      id = R.id.iv_1;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.set_scrollview;
      UserDefineScrollView setScrollview = ViewBindings.findChildViewById(rootView, id);
      if (setScrollview == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // Second lookup of set_scrollview on the unchanged tree, so it finds the same view as
      // setScrollview and cannot fail once that lookup passed; the same holds for tv_5 and tv_2
      // below.
      id = R.id.set_scrollview;
      UserDefineScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new EatableDetailBinding((LinearLayout) rootView, fl, headBar, image, llContainer,
          setScrollview,
          tv1, tv2, tv3, tv4, tv5, scrollView, text5, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tv_3 gives "Missing required view with ID:
    // com.minovio.health:id/tv_3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
