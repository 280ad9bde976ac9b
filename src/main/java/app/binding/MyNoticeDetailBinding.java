/*
 * Holds typed references to eight child views of the activity_mynotice_detail layout, whose root
 * is a RelativeLayout, so callers can use them as fields instead of looking them up again. Both
 * inflate overloads inflate that layout and pass its root to bind. bind can also be called alone
 * on a root that was inflated elsewhere. bind resolves every child first and only then calls the
 * private constructor, so each public field is non-null from the moment an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class MyNoticeDetailBinding implements ViewBinding {
  /**
   * The view given to bind, after its cast to RelativeLayout. It is kept private and reached only
   * through getRoot, which returns it as that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final LinearLayout llMynoticedetail;

  @NonNull
  public final RelativeLayout mynotice;

  @NonNull
  public final ScrollView svMynoticedetailResource;

  @NonNull
  public final TextView tvMynoticedetailContent;

  @NonNull
  public final TextView tvMynoticedetailResource;

  @NonNull
  public final TextView tvMynoticedetailTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each argument has passed a null check there.
   * Every field is final and is assigned once here.
   */
  private MyNoticeDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull LinearLayout llMynoticedetail, @NonNull RelativeLayout mynotice,
      @NonNull ScrollView svMynoticedetailResource, @NonNull TextView tvMynoticedetailContent,
      @NonNull TextView tvMynoticedetailResource, @NonNull TextView tvMynoticedetailTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.llMynoticedetail = llMynoticedetail;
    this.mynotice = mynotice;
    this.svMynoticedetailResource = svMynoticedetailResource;
    this.tvMynoticedetailContent = tvMynoticedetailContent;
    this.tvMynoticedetailResource = tvMynoticedetailResource;
    this.tvMynoticedetailTime = tvMynoticedetailTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the layout's own root rather than the
    // parent; bind relies on receiving that root. Attaching is done by hand below, and when
    // attachToParent is true the parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_mynotice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyNoticeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      // Each step stores the id before its lookup so the error path after the block can still
      // report it.
      id = R.id.leftImage;
      ImageView leftImage = ViewFinder.findChildById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.ll_mynoticedetail;
      LinearLayout llMynoticedetail = ViewFinder.findChildById(rootView, id);
      if (llMynoticedetail == null) {
        break missingId;
      }

      id = R.id.mynotice;
      RelativeLayout mynotice = ViewFinder.findChildById(rootView, id);
      if (mynotice == null) {
        break missingId;
      }

      id = R.id.sv_mynoticedetail_resource;
      ScrollView svMynoticedetailResource = ViewFinder.findChildById(rootView, id);
      if (svMynoticedetailResource == null) {
        break missingId;
      }

      id = R.id.tv_mynoticedetail_content;
      TextView tvMynoticedetailContent = ViewFinder.findChildById(rootView, id);
      if (tvMynoticedetailContent == null) {
        break missingId;
      }

      id = R.id.tv_mynoticedetail_resource;
      TextView tvMynoticedetailResource = ViewFinder.findChildById(rootView, id);
      if (tvMynoticedetailResource == null) {
        break missingId;
      }

      id = R.id.tv_mynoticedetail_time;
      TextView tvMynoticedetailTime = ViewFinder.findChildById(rootView, id);
      if (tvMynoticedetailTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of any type other than
      // RelativeLayout throws ClassCastException here rather than the missing-view error.
      return new MyNoticeDetailBinding((RelativeLayout) rootView, leftImage, llMynoticedetail,
          mynotice, svMynoticedetailResource, tvMynoticedetailContent, tvMynoticedetailResource,
          tvMynoticedetailTime, tvTitle);
    }
    // Reached only through a break, so id still holds the resource whose lookup returned null. For
    // example, if leftImage and ll_mynoticedetail resolve but mynotice does not, the message names
    // the mynotice resource, and the five lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
