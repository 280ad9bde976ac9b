/*
 * Binds the inquiry medical information screen, which has a RelativeLayout root. bind finds ten
 * required children in a fixed order. Five of them are includes, and each is wrapped by its own
 * nested binding: title bar, medical history, illness form, person list, payment ways and pay way
 * footer. The other children are a read-confirmation check box, a scroll view and two text views.
 * inflate only builds the tree and delegates to bind, so both entry points enforce the same
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class InquiryMedicalInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox readCheckBox;

  /**
   * Built by PayWayBinding.bind from the child whose id comes from the xpopup library's R class.
   */
  @NonNull
  public final PayWayBinding bottomLayout;

  @NonNull
  public final MedicalHistoryBinding docInforLayout;

  @NonNull
  public final IllnessFormBinding docMedicalLayout;

  @NonNull
  public final AddPersonLayoutBinding docSeeLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBarBinding2 headLayout;

  @NonNull
  public final TextView lookServiceClauseText;

  @NonNull
  public final TextView orderVerifyNoticeText;

  @NonNull
  public final WalletPayWaysBinding payLayout;

  private InquiryMedicalInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox readCheckBox, @NonNull PayWayBinding bottomLayout,
      @NonNull MedicalHistoryBinding docInforLayout, @NonNull IllnessFormBinding docMedicalLayout,
      @NonNull AddPersonLayoutBinding docSeeLayout, @NonNull ScrollView scrollView,
      @NonNull TitleBarBinding2 headLayout, @NonNull TextView lookServiceClauseText,
      @NonNull TextView orderVerifyNoticeText, @NonNull WalletPayWaysBinding payLayout) {
    this.rootView = rootView;
    this.readCheckBox = readCheckBox;
    this.bottomLayout = bottomLayout;
    this.docInforLayout = docInforLayout;
    this.docMedicalLayout = docMedicalLayout;
    this.docSeeLayout = docSeeLayout;
    this.scrollView = scrollView;
    this.headLayout = headLayout;
    this.lookServiceClauseText = lookServiceClauseText;
    this.orderVerifyNoticeText = orderVerifyNoticeText;
    this.payLayout = payLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryMedicalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryMedicalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_inquiry_medical_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryMedicalInformationBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    // id always holds the id being searched, so a break reports the exact missing child, for
    // example R.id.doc_infor when that include is absent.
    missingId: {
      id = R.id.are_you_read;
      // The check box is assigned straight from the generic lookup, so a view of another type
      // under are_you_read throws ClassCastException.
      CheckBox readCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (readCheckBox == null) {
        break missingId;
      }

      // This id comes from the xpopup library's R class, not the app's R class, so the footer
      // include in the layout must use that library-defined id name.
      id = com.lxj.xpopup.R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      PayWayBinding binding_bottomLayout = PayWayBinding.bind(bottom);

      id = R.id.doc_infor;
      View docInfor = ViewBindings.findChildViewById(rootView, id);
      if (docInfor == null) {
        break missingId;
      }
      // Each nested bind runs on the include's own view, so errors about views inside the include
      // come from that binding, not from this method.
      MedicalHistoryBinding binding_docInforLayout = MedicalHistoryBinding.bind(docInfor);

      id = R.id.doc_medical;
      View docMedical = ViewBindings.findChildViewById(rootView, id);
      if (docMedical == null) {
        break missingId;
      }
      IllnessFormBinding binding_docMedicalLayout = IllnessFormBinding.bind(docMedical);

      id = R.id.doc_see;
      View docSee = ViewBindings.findChildViewById(rootView, id);
      if (docSee == null) {
        break missingId;
      }
      AddPersonLayoutBinding binding_docSeeLayout = AddPersonLayoutBinding.bind(docSee);

      id = R.id.hScrollView;
      // The view under hScrollView is typed as ScrollView; a layout that declares another scroll
      // container under this id fails at this assignment.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      TitleBarBinding2 binding_headLayout = TitleBarBinding2.bind(head);

      id = R.id.look_service_clause;
      TextView lookServiceClauseText = ViewBindings.findChildViewById(rootView, id);
      if (lookServiceClauseText == null) {
        break missingId;
      }

      id = R.id.orderVerifyNoticeTv;
      TextView orderVerifyNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyNoticeText == null) {
        break missingId;
      }

      id = R.id.pay_lay;
      View payLay = ViewBindings.findChildViewById(rootView, id);
      if (payLay == null) {
        break missingId;
      }
      // The last lookup; once it succeeds, every required child has been found and the binding can
      // be built.
      WalletPayWaysBinding binding_payLayout = WalletPayWaysBinding.bind(payLay);

      // Argument order must match the constructor parameters, since several of them share a type
      // and a swap would still compile.
      return new InquiryMedicalInformationBinding((RelativeLayout) rootView, readCheckBox,
          binding_bottomLayout, binding_docInforLayout, binding_docMedicalLayout,
          binding_docSeeLayout, scrollView, binding_headLayout, lookServiceClauseText,
          orderVerifyNoticeText, binding_payLayout);
    }
    // getResourceName needs the id to exist in the resources; it resolves the last id assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
