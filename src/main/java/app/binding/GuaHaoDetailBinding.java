/*
 * Holds typed references to the views of activity_gua_hao_detail: a LinearLayout root with a
 * nested title bar and a set of text and layout views. Both inflate overloads build the tree
 * unattached and pass it to bind. bind looks up each required child by id in a fixed order, wraps
 * the base_title view with TitleBarBinding2, and hands everything to the private constructor. The
 * first id that cannot be found aborts binding with a NullPointerException naming that id, so a
 * layout edit that drops or renames any of these ids fails at bind time.
 */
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

  /**
   * Built by TitleBarBinding2.bind from the view with id base_title, rather than found directly as
   * a typed view.
   */
  @NonNull
  public final TitleBarBinding2 baseTitle;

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

  /**
   * Holds the view with id jiankaNo.
   */
  @NonNull
  public final TextView queueNoTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView previousPerson;

  @NonNull
  public final TextView seeClazz;

  @NonNull
  public final TextView seeDoctorAddress;

  /**
   * Holds the view with id seeDoctorDate.
   */
  @NonNull
  public final TextView clinicDateTv;

  @NonNull
  public final LinearLayout seeDoctorInformation;

  /**
   * Holds the view with id seeDoctorName.
   */
  @NonNull
  public final TextView doctorNameTv;

  /**
   * Holds the view with id seeDoctorTime.
   */
  @NonNull
  public final TextView clinicTimeTv;

  @NonNull
  public final TextView curQueueNoTv;

  @NonNull
  public final TextView offsetQueueNumTv;

  @NonNull
  public final LinearLayout notVisitedLayout;

  @NonNull
  public final TextView queueNoTip;

  @NonNull
  public final TextView patNameTv;

  @NonNull
  public final TextView clinicDepTv;

  @NonNull
  public final TextView buildCardTv;

  @NonNull
  public final TextView clinicAddrTv;

  /**
   * Fields are assigned in parameter order. hintLayout holds the view with id hintRL, and
   * statusTv holds the view with id noStatusTv.
   */
  private GuaHaoDetailBinding(@NonNull LinearLayout root, @NonNull TitleBarBinding2 baseTitle,
      @NonNull TextView code, @NonNull TextView codeTips, @NonNull TextView currentCode,
      @NonNull TextView doctorName, @NonNull TextView hint, @NonNull RelativeLayout hintLayout,
      @NonNull TextView queueNoTv, @NonNull TextView statusTv, @NonNull TextView previousPerson,
      @NonNull TextView seeClazz, @NonNull TextView seeDoctorAddress,
          @NonNull TextView clinicDateTv,
      @NonNull LinearLayout seeDoctorInformation, @NonNull TextView doctorNameTv,
      @NonNull TextView clinicTimeTv, @NonNull TextView curQueueNoTv,
          @NonNull TextView offsetQueueNumTv, @NonNull LinearLayout notVisitedLayout,
          @NonNull TextView queueNoTip, @NonNull TextView patNameTv, @NonNull TextView clinicDepTv,
          @NonNull TextView buildCardTv, @NonNull TextView clinicAddrTv) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.code = code;
    this.codeTips = codeTips;
    this.currentCode = currentCode;
    this.doctorName = doctorName;
    this.hint = hint;
    this.hintLayout = hintLayout;
    this.queueNoTv = queueNoTv;
    this.statusTv = statusTv;
    this.previousPerson = previousPerson;
    this.seeClazz = seeClazz;
    this.seeDoctorAddress = seeDoctorAddress;
    this.clinicDateTv = clinicDateTv;
    this.seeDoctorInformation = seeDoctorInformation;
    this.doctorNameTv = doctorNameTv;
    this.clinicTimeTv = clinicTimeTv;
    this.curQueueNoTv = curQueueNoTv;
    this.offsetQueueNumTv = offsetQueueNumTv;
    this.notVisitedLayout = notVisitedLayout;
    this.queueNoTip = queueNoTip;
    this.patNameTv = patNameTv;
    this.clinicDepTv = clinicDepTv;
    this.buildCardTv = buildCardTv;
    this.clinicAddrTv = clinicAddrTv;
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
    // id always holds the resource id currently being looked up, so when a lookup fails and
    // control breaks out of missingId, the code after the block knows which view was absent.
    int id;
    // The only successful path returns from inside this labeled block; reaching its end means a
    // required view was missing.
    missingId: {
      id = R.id.base_title;
      // findChildViewById searches below view, so the root LinearLayout itself cannot match any of
      // these ids.
      View baseTitle = ViewBindings.findChildViewById(view, R.id.base_title);
      // Unlike the other lookups there is no break here: when base_title is missing, control skips
      // this whole if and leaves the labeled block with id still set to base_title, giving the
      // same exception.
      if (baseTitle != null) {
        TitleBarBinding2 titleBar2 = TitleBarBinding2.bind(baseTitle);
        id = R.id.code;
        TextView code = ViewBindings.findChildViewById(view, R.id.code);
        // Lookups run in declaration order, so only the first missing id is reported; for example,
        // with code present but code_tips absent, id is R.id.code_tips at the break and the
        // message reads Missing required view with ID: followed by the package:id/code_tips
        // resource name.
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
        TextView queueNoTv = ViewBindings.findChildViewById(view, R.id.jiankaNo);
        if (queueNoTv == null) {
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
        TextView clinicDateTv = ViewBindings.findChildViewById(view, R.id.seeDoctorDate);
        if (clinicDateTv == null) {
          break missingId;
        }

        id = R.id.seeDoctorInformation;
        LinearLayout seeDoctorInformation = ViewBindings.findChildViewById(view, R.id.seeDoctorInformation);
        if (seeDoctorInformation == null) {
          break missingId;
        }

        id = R.id.seeDoctorName;
        TextView doctorNameTv = ViewBindings.findChildViewById(view, R.id.seeDoctorName);
        if (doctorNameTv == null) {
          break missingId;
        }

        id = R.id.seeDoctorTime;
        TextView clinicTimeTv = ViewBindings.findChildViewById(view, R.id.seeDoctorTime);
        if (clinicTimeTv == null) {
          break missingId;
        }

      // From here on the lookups pass the id variable instead of repeating the R.id constant; the
      // value is the same, so behaviour matches the earlier steps.
      id = R.id.cur_queue_no_tv;
      TextView curQueueNoTv = ViewBindings.findChildViewById(view, id);
      if (curQueueNoTv == null) {
        break missingId;
      }

      id = R.id.offset_queue_num_tv;
      TextView offsetQueueNumTv = ViewBindings.findChildViewById(view, id);
      if (offsetQueueNumTv == null) {
        break missingId;
      }

      id = R.id.not_visited_layout;
      LinearLayout notVisitedLayout = ViewBindings.findChildViewById(view, id);
      if (notVisitedLayout == null) {
        break missingId;
      }

      id = R.id.queue_no_tip;
      TextView queueNoTip = ViewBindings.findChildViewById(view, id);
      if (queueNoTip == null) {
        break missingId;
      }

      id = R.id.pat_name_tv;
      TextView patNameTv = ViewBindings.findChildViewById(view, id);
      if (patNameTv == null) {
        break missingId;
      }

      id = R.id.clinic_dep_tv;
      TextView clinicDepTv = ViewBindings.findChildViewById(view, id);
      if (clinicDepTv == null) {
        break missingId;
      }

      id = R.id.build_card_tv;
      TextView buildCardTv = ViewBindings.findChildViewById(view, id);
      if (buildCardTv == null) {
        break missingId;
      }

      id = R.id.clinic_addr_tv;
      TextView clinicAddrTv = ViewBindings.findChildViewById(view, id);
      if (clinicAddrTv == null) {
        break missingId;
      }

        // Casting view to LinearLayout happens only after all lookups succeed, so a root of
        // another type gives ClassCastException rather than the missing-view message; arguments
        // follow the constructor's parameter order, which matches the field order.
        return new GuaHaoDetailBinding((LinearLayout) view, titleBar2, code, codeTips, currentCode,
            doctorName, hint, hintRL, queueNoTv, noStatusTv, previousPerson, seeClazz,
            seeDoctorAddress, clinicDateTv, seeDoctorInformation, doctorNameTv, clinicTimeTv,
                curQueueNoTv, offsetQueueNumTv, notVisitedLayout, queueNoTip, patNameTv,
                clinicDepTv, buildCardTv, clinicAddrTv);
      }
    }
    // getResourceName turns the failing int id into its package:id/entry name, so the message
    // points at the layout entry rather than a bare number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuaHaoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuaHaoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view itself afterwards; with attachToParent true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_gua_hao_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
