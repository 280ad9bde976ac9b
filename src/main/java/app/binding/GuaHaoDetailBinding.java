package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/** View binding for {@code activity_gua_hao_detail.xml}. Reads the views referenced in the layout XML. */
public final class GuaHaoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView codeTips;

  @NonNull
  public final TextView currentCode;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView jiankaNo;

  @NonNull
  public final TextView noStatusText;

  @NonNull
  public final TextView previousPerson;

  @NonNull
  public final TextView seeClazz;

  @NonNull
  public final TextView seeDoctorAddress;

  @NonNull
  public final TextView seeDoctorDate;

  @NonNull
  public final LinearLayout seeDoctorInformation;

  @NonNull
  public final TextView seeDoctorName;

  @NonNull
  public final TextView seeDoctorTime;

  /**
   * Fields are assigned in parameter order. hintLayout holds the view with id hintRL, and
   * noStatusText holds the view with id noStatusTv.
   */
  private GuaHaoDetailBinding(@NonNull LinearLayout root, @NonNull TitleBarBinding2 titleBar,
      @NonNull TextView code, @NonNull TextView codeTips, @NonNull TextView currentCode,
      @NonNull TextView doctorName, @NonNull TextView hint, @NonNull RelativeLayout hintLayout,
      @NonNull TextView jiankaNo, @NonNull TextView noStatusText, @NonNull TextView previousPerson,
      @NonNull TextView seeClazz, @NonNull TextView seeDoctorAddress, @NonNull TextView seeDoctorDate,
      @NonNull LinearLayout seeDoctorInformation, @NonNull TextView seeDoctorName,
      @NonNull TextView seeDoctorTime) {
    this.root = root;
    this.titleBar = titleBar;
    this.code = code;
    this.codeTips = codeTips;
    this.currentCode = currentCode;
    this.doctorName = doctorName;
    this.hint = hint;
    this.hintLayout = hintLayout;
    this.jiankaNo = jiankaNo;
    this.noStatusText = noStatusText;
    this.previousPerson = previousPerson;
    this.seeClazz = seeClazz;
    this.seeDoctorAddress = seeDoctorAddress;
    this.seeDoctorDate = seeDoctorDate;
    this.seeDoctorInformation = seeDoctorInformation;
    this.seeDoctorName = seeDoctorName;
    this.seeDoctorTime = seeDoctorTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Binds the provided root view to this view wrapper.
   */
  @NonNull
  public static GuaHaoDetailBinding bind(@NonNull View view) {
    // id is set before every lookup. When a lookup returns null and the block is left, id names
    // that view, so only the first missing view is reported.
    int id;
    // Lookups search below the root, so the root's own id is never matched.
    missingId: {
      id = R.id.base_title;
      // base_title is the root of an included title bar, and TitleBarBinding2.bind binds its
      // contents. Exceptions from that binding surface here, before the remaining lookups.
      View titleBar = ViewBindings.findChildViewById(view, R.id.base_title);
      if (titleBar != null) {
        TitleBarBinding2 titleBar2 = TitleBarBinding2.bind(titleBar);
        id = R.id.code;
        TextView code = ViewBindings.findChildViewById(view, R.id.code);
        if (code == null) {
          break missingId;
        }

        id = R.id.code_tips;
        TextView codeTips = ViewBindings.findChildViewById(view, R.id.code_tips);
        if (codeTips == null) {
          break missingId;
        }

        id = R.id.currentCode;
        TextView currentCode = ViewBindings.findChildViewById(view, R.id.currentCode);
        if (currentCode == null) {
          break missingId;
        }

        id = R.id.doctorName;
        TextView doctorName = ViewBindings.findChildViewById(view, R.id.doctorName);
        if (doctorName == null) {
          break missingId;
        }

        id = R.id.hint;
        TextView hint = ViewBindings.findChildViewById(view, R.id.hint);
        if (hint == null) {
          break missingId;
        }

        id = R.id.hintRL;
        RelativeLayout hintRL = ViewBindings.findChildViewById(view, R.id.hintRL);
        if (hintRL == null) {
          break missingId;
        }

        id = R.id.jiankaNo;
        TextView jiankaNo = ViewBindings.findChildViewById(view, R.id.jiankaNo);
        if (jiankaNo == null) {
          break missingId;
        }

        id = R.id.noStatusTv;
        TextView noStatusTv = ViewBindings.findChildViewById(view, R.id.noStatusTv);
        if (noStatusTv == null) {
          break missingId;
        }

        id = R.id.previousPerson;
        TextView previousPerson = ViewBindings.findChildViewById(view, R.id.previousPerson);
        if (previousPerson == null) {
          break missingId;
        }

        id = R.id.seeClazz;
        TextView seeClazz = ViewBindings.findChildViewById(view, R.id.seeClazz);
        if (seeClazz == null) {
          break missingId;
        }

        id = R.id.seeDoctorAddress;
        TextView seeDoctorAddress = ViewBindings.findChildViewById(view, R.id.seeDoctorAddress);
        if (seeDoctorAddress == null) {
          break missingId;
        }

        id = R.id.seeDoctorDate;
        TextView seeDoctorDate = ViewBindings.findChildViewById(view, R.id.seeDoctorDate);
        if (seeDoctorDate == null) {
          break missingId;
        }

        id = R.id.seeDoctorInformation;
        LinearLayout seeDoctorInformation = ViewBindings.findChildViewById(view, R.id.seeDoctorInformation);
        if (seeDoctorInformation == null) {
          break missingId;
        }

        id = R.id.seeDoctorName;
        TextView seeDoctorName = ViewBindings.findChildViewById(view, R.id.seeDoctorName);
        if (seeDoctorName == null) {
          break missingId;
        }

        id = R.id.seeDoctorTime;
        TextView seeDoctorTime = ViewBindings.findChildViewById(view, R.id.seeDoctorTime);
        if (seeDoctorTime == null) {
          break missingId;
        }

        // Throws ClassCastException if the root is not a LinearLayout, and only after all lookups
        // have succeeded. Arguments must follow the constructor's parameter order.
        return new GuaHaoDetailBinding((LinearLayout) view, titleBar2, code, codeTips, currentCode,
            doctorName, hint, hintRL, jiankaNo, noStatusTv, previousPerson, seeClazz,
            seeDoctorAddress, seeDoctorDate, seeDoctorInformation, seeDoctorName, seeDoctorTime);
      }
    }
    // Reached only by breaking out of missingId. The message carries the full resource name in the
    // form package:id/name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuaHaoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuaHaoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params. Attaching happens
    // below so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_gua_hao_detail, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
