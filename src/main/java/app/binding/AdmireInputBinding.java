/*
 * Holds typed references to the views of a screen whose root is a RelativeLayout, with a back
 * button, a confirm text, an input area, an edit field, a number grid and a label. Both inflate
 * overloads build the activity_experts_say_custom_admire layout and then call bind. bind looks up
 * each child by id and creates the instance only after every lookup succeeds. Every field is final
 * and non-null, so a caller holding an instance can use any view without checks. If a view is
 * missing, bind throws an exception that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.minovio.health.R;

public final class AdmireInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView determineText;

  @NonNull
  public final RelativeLayout inputDevice;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final GridView numGrid;

  @NonNull
  public final TextView labelText;

  /**
   * Private, so the static methods are the only way to get an instance; getRoot later returns
   * exactly the root passed in here.
   */
  private AdmireInputBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView determineText, @NonNull RelativeLayout inputDevice,
      @NonNull EditText inputEdit, @NonNull GridView numGrid, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.determineText = determineText;
    this.inputDevice = inputDevice;
    this.inputEdit = inputEdit;
    this.numGrid = numGrid;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmireInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root layout_* attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmireInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root rather than the
    // parent, and attaching is done by hand below; a true attachToParent with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_experts_say_custom_admire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmireInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves id holding the
    // first view that was not found, which the code after the block reports.
    missingId: {
      id = R.id.back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.determine;
      TextView determineText = ViewBindings.findChildViewById(rootView, id);
      if (determineText == null) {
        break missingId;
      }

      id = R.id.inputDevice;
      RelativeLayout inputDevice = ViewBindings.findChildViewById(rootView, id);
      if (inputDevice == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.numGridView;
      GridView numGrid = ViewBindings.findChildViewById(rootView, id);
      if (numGrid == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast needs the root itself to be a RelativeLayout; any other root throws
      // ClassCastException here, after all six lookups have passed.
      return new AdmireInputBinding((RelativeLayout) rootView, backButton, determineText,
          inputDevice, inputEdit, numGrid, labelText);
    }
    // getResourceName gives the package:type/entry form, so a missing back button yields a message
    // ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
