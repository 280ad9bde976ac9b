/*
 * Exposes the views of activity_nutrition_synthesize_state as typed final fields under a
 * RelativeLayout root. inflate builds the tree, and bind looks up a bottom LinearLayout, a
 * WebView, two text views and the top title view. bind wraps the top view in a nested
 * TitleBarBinding2 before calling the private constructor. A null lookup ends bind with a
 * NullPointerException naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.lxj.xpopup.R;

public final class NutritionSynthesizeStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final WebView declareWebView;

  @NonNull
  public final TextView gotoBuyTv;

  @NonNull
  public final TextView gotoNutritionList;

  /**
   * Holds the TitleBarBinding2 built from the top view, not the view itself.
   */
  @NonNull
  public final TitleBarBinding2 topBar;

  private NutritionSynthesizeStateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull WebView declareWebView, @NonNull TextView gotoBuyTv,
      @NonNull TextView gotoNutritionList, @NonNull TitleBarBinding2 topBar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.declareWebView = declareWebView;
    this.gotoBuyTv = gotoBuyTv;
    this.gotoNutritionList = gotoNutritionList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionSynthesizeStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionSynthesizeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R class because the imported R is
    // com.lxj.xpopup.R.
    View root = inflater.inflate(com.minovio.health.R.layout.activity_nutrition_synthesize_state,
        parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionSynthesizeStateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // bottom and top are read through the imported R class, while the other three ids are
      // qualified with the app's R; each lookup uses the int value it is given against this tree.
      id = R.id.bottom;
      LinearLayout bottom = ViewFinder.findChildById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.declareWebView;
      WebView declareWebView = ViewFinder.findChildById(rootView, id);
      if (declareWebView == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.gotoBuyTv;
      TextView gotoBuyTv = ViewFinder.findChildById(rootView, id);
      if (gotoBuyTv == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.gotoNutritionList;
      TextView gotoNutritionList = ViewFinder.findChildById(rootView, id);
      if (gotoNutritionList == null) {
        break missingId;
      }

      // top is looked up last, so its nested TitleBarBinding2.bind runs only after the other four
      // views were found.
      id = R.id.top;
      View top = ViewFinder.findChildById(rootView, id);
      if (top == null) {
        break missingId;
      }
      TitleBarBinding2 binding_top = TitleBarBinding2.bind(top);

      return new NutritionSynthesizeStateBinding((RelativeLayout) rootView, bottom, declareWebView,
          gotoBuyTv, gotoNutritionList, binding_top);
    }
    // getResourceName names the failing id in full package:type/entry form, so the message shows
    // which package the id belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
