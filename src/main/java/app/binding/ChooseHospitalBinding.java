/*
 * Binds activity_choose_hospital, giving a hospital picker its title bar, list, search input and
 * search label as typed fields. Both inflate overloads end in bind, which resolves the four ids in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class ChooseHospitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ListView hospitalList;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView searchText;

  private ChooseHospitalBinding(@NonNull LinearLayout root, @NonNull BaseTitle baseTitle,
      @NonNull ListView hospitalList, @NonNull EditText searchEdit, @NonNull TextView searchText) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.hospitalList = hospitalList;
    this.searchEdit = searchEdit;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChooseHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's own layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_choose_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseHospitalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.choose_hosplital_xlist2;
      ListView hospitalList = ViewBindings.findChildViewById(rootView, id);
      if (hospitalList == null) {
        break missingId;
      }

      id = R.id.et_serach;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIv;
      // The view under searchIv must be a TextView or a subclass; the generic lookup takes its
      // type from this assignment, so a view of another class fails here with ClassCastException.
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ChooseHospitalBinding((LinearLayout) rootView, baseTitle, hospitalList, searchEdit,
          searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
