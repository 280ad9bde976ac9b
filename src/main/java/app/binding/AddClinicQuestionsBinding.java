/*
 * Holds typed references to the views of the fragment_add_clinic_questions layout, so callers can
 * reach them without repeated findViewById calls. inflate builds the view tree and hands its root
 * to bind. bind looks up each required child by id, wraps the title_layout view in a
 * TitleBarBinding4, and passes everything to the private constructor. Every field is final and set
 * exactly once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

public final class AddClinicQuestionsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCommit;

  @NonNull
  public final TextView limit;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final EditText questionEdit;

  @NonNull
  public final RecyclerView questionList;

  /**
   * Holds a binding for an included layout rather than a View; bind builds it from the view found
   * under R.id.title_layout.
   */
  @NonNull
  public final TitleBarBinding4 titleLayout;

  private AddClinicQuestionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemCommit,
      @NonNull TextView limit, @NonNull NestedScrollView mScrollView,
      @NonNull EditText questionEdit, @NonNull RecyclerView questionList,
      @NonNull TitleBarBinding4 titleLayout) {
    this.rootView = rootView;
    this.itemCommit = itemCommit;
    this.limit = limit;
    this.mScrollView = mScrollView;
    this.questionEdit = questionEdit;
    this.questionList = questionList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddClinicQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The addView below attaches it only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_clinic_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddClinicQuestionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this block to the throw below. Only the first
    // missing id in this order is reported, and no later id is searched.
    missingId: {
      id = R.id.item_commit;
      TextView itemCommit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemCommit == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.question_edit;
      EditText questionEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionEdit == null) {
        break missingId;
      }

      id = R.id.question_list;
      RecyclerView questionList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The binding returned here, not the raw view, is what the constructor receives.
      TitleBarBinding4 binding_titleLayout = TitleBarBinding4.bind(titleLayout);

      // The layout root must be a ConstraintLayout. The cast runs only after all six lookups
      // succeed, so a missing view is reported before a wrong root type.
      return new AddClinicQuestionsBinding((ConstraintLayout) rootView, itemCommit, limit,
          mScrollView, questionEdit, questionList, binding_titleLayout);
    }
    // This is reached only through break, with id still set to the lookup that failed.
    // getResourceName turns it into the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
