/*
 * Inflates or binds the activity_baby_record layout and holds its six required child views, one of
 * them the nested BabyRecordBinding2 for the included baby_record view. Both inflate overloads
 * funnel into bind. bind searches under the root for each id in turn, stops at the first one not
 * found and reports it by resource name. On success every field is set, and the root must be a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.RoundImageView;

/**
 * This class contains references to the Views in the activity_baby_record
 * layout, making it easier and safer to access them.
 */
public final class BabyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BabyRecordBinding2 babyRecord;

  @NonNull
  public final ImageView babyRecordHeadBgIv;

  @NonNull
  public final RoundImageView babyRecordHeadRiv;

  @NonNull
  public final EditText babyRecordNameTv;

  @NonNull
  public final ImageView babyRecordShareIv;

  @NonNull
  public final BaseTitle baseTitle;

  private BabyRecordBinding(@NonNull LinearLayout root, @NonNull BabyRecordBinding2 babyRecord,
      @NonNull ImageView babyRecordHeadBgIv, @NonNull RoundImageView babyRecordHeadRiv,
      @NonNull EditText babyRecordNameTv, @NonNull ImageView babyRecordShareIv,
      @NonNull BaseTitle baseTitle) {
    this.root = root;
    this.babyRecord = babyRecord;
    this.babyRecordHeadBgIv = babyRecordHeadBgIv;
    this.babyRecordHeadRiv = babyRecordHeadRiv;
    this.babyRecordNameTv = babyRecordNameTv;
    this.babyRecordShareIv = babyRecordShareIv;
    this.baseTitle = baseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BabyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true the inflater would
    // return parent instead of the layout root that bind needs; parent is still given so its
    // layout params apply.
    View root = inflater.inflate(R.layout.activity_baby_record, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root as the value later passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyRecordBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The first null lookup breaks to the throw with id naming that view; later ids are not
    // checked, so one call reports a single missing view.
    missingId: {
      id = R.id.baby_record;
      View baby_record = ViewBindings.findChildViewById(rootView, id);
      if (baby_record == null) {
        break missingId;
      }
      // baby_record is an included layout bound through BabyRecordBinding2, and the babyRecord
      // field holds that nested binding rather than the view.
      BabyRecordBinding2 babyRecord = BabyRecordBinding2.bind(baby_record);

      id = R.id.babyRecordHeadBgIv;
      ImageView babyRecordHeadBgIv = ViewBindings.findChildViewById(rootView, id);
      if (babyRecordHeadBgIv == null) {
        break missingId;
      }

      id = R.id.babyRecordHeadRiv;
      RoundImageView babyRecordHeadRiv = ViewBindings.findChildViewById(rootView, id);
      if (babyRecordHeadRiv == null) {
        break missingId;
      }

      id = R.id.babyRecordNameTv;
      EditText babyRecordNameTv = ViewBindings.findChildViewById(rootView, id);
      if (babyRecordNameTv == null) {
        break missingId;
      }

      id = R.id.babyRecordShareIv;
      ImageView babyRecordShareIv = ViewBindings.findChildViewById(rootView, id);
      if (babyRecordShareIv == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      return new BabyRecordBinding((LinearLayout) rootView, babyRecord, babyRecordHeadBgIv,
          babyRecordHeadRiv, babyRecordNameTv, babyRecordShareIv, baseTitle);
    }
    // Reached only via break; for example, a layout lacking babyRecordShareIv yields a message
    // ending in id/babyRecordShareIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
