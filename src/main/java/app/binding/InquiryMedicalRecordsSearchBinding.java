/*
 * Binds the activity_inquiry_medical_records_search layout, which holds an XListView of search
 * records and a search bar. bind looks up the list first and then the child with id base_title.
 * That child goes to SearchTitleBinding.bind, so the bar's own views come through the nested
 * binding. Both inflate overloads end in bind, and a missing id becomes a NullPointerException
 * carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;
import android.widget.ListView;
import androidx.viewbinding.ViewBindings;

public final class InquiryMedicalRecordsSearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final XListView searchRecordsListView;

  @NonNull
  public final SearchTitleBinding searchBar;

  private InquiryMedicalRecordsSearchBinding(@NonNull LinearLayout root,
      @NonNull XListView searchRecordsListView, @NonNull SearchTitleBinding searchBar) {
    this.root = root;
    this.searchRecordsListView = searchRecordsListView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InquiryMedicalRecordsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryMedicalRecordsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only for layout params; attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_inquiry_medical_records_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryMedicalRecordsSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.SearchMedicalRecordsXListView;
      XListView searchRecordsListView = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchRecordsListView == null) {
        break missingId;
      }

      id = R.id.base_title;
      // Kept as a plain View and passed whole to SearchTitleBinding.bind, which works out the
      // bar's inner views from it.
      View _baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_baseTitle == null) {
        break missingId;
      }
      SearchTitleBinding searchBar = SearchTitleBinding.bind(_baseTitle);

      // Reached only when both lookups succeeded. The root is cast to LinearLayout, so a different
      // top element throws ClassCastException.
      return new InquiryMedicalRecordsSearchBinding((LinearLayout) rootView, searchRecordsListView,
          searchBar);
    }
    // id holds whichever lookup failed first. That is SearchMedicalRecordsXListView when the list
    // is absent; otherwise it is base_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
