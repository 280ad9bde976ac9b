/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout: three
 * EditText fields, two TextViews and a nested title binding. Both inflate overloads lead to bind,
 * which looks up all six views under the root and wraps the title view in its own binding. The
 * instance is built only when every lookup succeeds; otherwise bind throws a NullPointerException
 * naming the first id not found. All fields are final, so the references never change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * A view binding class for the views in {@code activity_fetus_recode_weight.xml}. Use {@link
 * FetusRecodeWeightBinding#inflate(android.view.LayoutInflater)} to inflate the layout file or
 * {@link FetusRecodeWeightBinding#bind(android.view.View)} if the layout is already inflated.
 */
public final class FetusRecodeWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText acEditText;

  /**
   * A nested binding rather than a View, so the title's own views are reached through its fields.
   */
  @NonNull
  public final BaseTitleLayoutBinding baseTitle;

  @NonNull
  public final EditText bpdEditText;

  @NonNull
  public final TextView choiceDateTv;

  @NonNull
  public final TextView fetusWeightTv;

  @NonNull
  public final EditText ggcEditText;

  /**
   * Arguments are positional and several share a type, three EditTexts and two TextViews. Swapping
   * two of the same type still compiles but points those fields at the wrong views.
   */
  private FetusRecodeWeightBinding(@NonNull LinearLayout rootView, @NonNull EditText acEditText,
      @NonNull BaseTitleLayoutBinding baseTitle, @NonNull EditText bpdEditText,
      @NonNull TextView choiceDateTv, @NonNull TextView fetusWeightTv,
      @NonNull EditText ggcEditText) {
    this.rootView = rootView;
    this.acEditText = acEditText;
    this.baseTitle = baseTitle;
    this.bpdEditText = bpdEditText;
    this.choiceDateTv = choiceDateTv;
    this.fetusWeightTv = fetusWeightTv;
    this.ggcEditText = ggcEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetusRecodeWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetusRecodeWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for the root from
    // parent without adding it. Attaching happens separately below, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fetus_recode_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetusRecodeWeightBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.acEditText;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result takes the variable's type, so a view under this id that is not an EditText throws
      // ClassCastException here.
      EditText acEditText = ViewBindings.findChildViewById(rootView, R.id.acEditText);
      if (acEditText == null) {
        break missingId;
      }

      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, R.id.base_title);
      if (baseTitle == null) {
        break missingId;
      }
      // The title view is wrapped straight away, so the nested bind runs before bpdEditText and
      // the later ids are searched.
      BaseTitleLayoutBinding binding_baseTitle = BaseTitleLayoutBinding.bind(baseTitle);

      id = R.id.bpdEditText;
      EditText bpdEditText = ViewBindings.findChildViewById(rootView, R.id.bpdEditText);
      if (bpdEditText == null) {
        break missingId;
      }

      id = R.id.choiceDateTv;
      TextView choiceDateTv = ViewBindings.findChildViewById(rootView, R.id.choiceDateTv);
      if (choiceDateTv == null) {
        break missingId;
      }

      id = R.id.fetusWeightTv;
      TextView fetusWeightTv = ViewBindings.findChildViewById(rootView, R.id.fetusWeightTv);
      if (fetusWeightTv == null) {
        break missingId;
      }

      id = R.id.ggcEditText;
      EditText ggcEditText = ViewBindings.findChildViewById(rootView, R.id.ggcEditText);
      if (ggcEditText == null) {
        break missingId;
      }

      // Reaching here means all six views exist. The LinearLayout cast is the last requirement,
      // and any other root type throws ClassCastException.
      return new FetusRecodeWeightBinding((LinearLayout) rootView, acEditText, binding_baseTitle,
          bpdEditText, choiceDateTv, fetusWeightTv, ggcEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
