/*
 * Holds typed references to 35 views of one layout whose root is a LinearLayout. These are nine
 * LinearLayouts, nine TextViews, six ImageViews, five RelativeLayouts, one each of Button,
 * EditText, XListView and ProgressBar, and two nested bindings for included sections. Both inflate
 * overloads end in bind, which runs 35 lookups in a fixed order and calls the constructor only
 * when every one succeeds. A failed lookup stops the sequence at once and turns the id recorded
 * just before it into a NullPointerException message. All fields are final and set once, so the
 * references never change for the life of an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

/**
 * A view binding class for the views in {@code activity_inquiry_session_chart.xml}. Use {@link
 * InquirySessionChartBinding#inflate(android.view.LayoutInflater)} to inflate the layout file or
 * {@link InquirySessionChartBinding#bind(android.view.View)} if the layout is already inflated.
 */
public final class InquirySessionChartBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, unlike the 35 child fields, which are public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomToolLayout;

  @NonNull
  public final LinearLayout choosePictureLayout;

  @NonNull
  public final TextView doctorNameTv;

  @NonNull
  public final TextView doctorOfficeTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final LinearLayout sendCheckReportLayout;

  @NonNull
  public final RelativeLayout sessionEndLayout;

  @NonNull
  public final TextView sessionEndTv;

  @NonNull
  public final LinearLayout takePhotoLayout;

  @NonNull
  public final LinearLayout takeVideoLayout;

  @NonNull
  public final Button pressTalkButton;

  @NonNull
  public final ImageView cancelHintIv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final RelativeLayout endTimeLayout;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final TextView gotoCommentTv;

  @NonNull
  public final TextView payAgainTv;

  /**
   * A nested binding, not a View: bind finds the included view under inquiry_doctor_head and wraps
   * it, so its children are read through this object's own fields.
   */
  @NonNull
  public final InquiryDoctorHeadBinding inquiryDoctorHead;

  @NonNull
  public final ImageView mikeIv;

  @NonNull
  public final ImageView mikeWhiteIv;

  @NonNull
  public final ImageView pressedTalkIv;

  @NonNull
  public final ImageView selectIv;

  /**
   * Typed as TextView, so whatever view sits under iv_send must be a TextView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final TextView sendTv;

  @NonNull
  public final ImageView volumeIv;

  @NonNull
  public final RelativeLayout contentContainerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout mikeLayout;

  @NonNull
  public final LinearLayout soundChangeLayout;

  /**
   * Declared as the custom XListView, so the view under lv must be an XListView or a subclass. A
   * plain ListView there makes bind throw ClassCastException.
   */
  @NonNull
  public final XListView chatListView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout privateDoctorBottomLayout;

  /**
   * Wraps the view found under private_doctor_head the same way inquiryDoctorHead wraps its own,
   * giving typed access to that included section.
   */
  @NonNull
  public final PrivateDoctorBinding privateDoctorHead;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout sendAndSelectedLayout;

  /**
   * Found by androidx.core.R.id.text, an id referenced through the AndroidX core library's R class
   * rather than the app's own.
   */
  @NonNull
  public final TextView textTv;

  /**
   * All 35 arguments are positional and many share a type, including nine LinearLayouts and nine
   * TextViews. Swapping two of one type still compiles but points fields at the wrong views, so
   * this parameter list and the call at the end of bind must stay in the same order.
   */
  private InquirySessionChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomToolLayout, @NonNull LinearLayout choosePictureLayout,
      @NonNull TextView doctorNameTv, @NonNull TextView doctorOfficeTv, @NonNull TextView hintTv,
      @NonNull LinearLayout sendCheckReportLayout, @NonNull RelativeLayout sessionEndLayout,
      @NonNull TextView sessionEndTv, @NonNull LinearLayout takePhotoLayout,
      @NonNull LinearLayout takeVideoLayout, @NonNull Button pressTalkButton,
      @NonNull ImageView cancelHintIv, @NonNull TextView endTimeTv,
      @NonNull RelativeLayout endTimeLayout, @NonNull EditText contentEditText,
      @NonNull TextView gotoCommentTv, @NonNull TextView payAgainTv,
      @NonNull InquiryDoctorHeadBinding inquiryDoctorHead, @NonNull ImageView mikeIv,
      @NonNull ImageView mikeWhiteIv, @NonNull ImageView pressedTalkIv,
      @NonNull ImageView selectIv, @NonNull TextView sendTv, @NonNull ImageView volumeIv,
      @NonNull RelativeLayout contentContainerLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout mikeLayout, @NonNull LinearLayout soundChangeLayout,
      @NonNull XListView chatListView, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout privateDoctorBottomLayout,
      @NonNull PrivateDoctorBinding privateDoctorHead, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout sendAndSelectedLayout, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.bottomToolLayout = bottomToolLayout;
    this.choosePictureLayout = choosePictureLayout;
    this.doctorNameTv = doctorNameTv;
    this.doctorOfficeTv = doctorOfficeTv;
    this.hintTv = hintTv;
    this.sendCheckReportLayout = sendCheckReportLayout;
    this.sessionEndLayout = sessionEndLayout;
    this.sessionEndTv = sessionEndTv;
    this.takePhotoLayout = takePhotoLayout;
    this.takeVideoLayout = takeVideoLayout;
    this.pressTalkButton = pressTalkButton;
    this.cancelHintIv = cancelHintIv;
    this.endTimeTv = endTimeTv;
    this.endTimeLayout = endTimeLayout;
    this.contentEditText = contentEditText;
    this.gotoCommentTv = gotoCommentTv;
    this.payAgainTv = payAgainTv;
    this.inquiryDoctorHead = inquiryDoctorHead;
    this.mikeIv = mikeIv;
    this.mikeWhiteIv = mikeWhiteIv;
    this.pressedTalkIv = pressedTalkIv;
    this.selectIv = selectIv;
    this.sendTv = sendTv;
    this.volumeIv = volumeIv;
    this.contentContainerLayout = contentContainerLayout;
    this.contentLayout = contentLayout;
    this.mikeLayout = mikeLayout;
    this.soundChangeLayout = soundChangeLayout;
    this.chatListView = chatListView;
    this.loadingProgressBar = loadingProgressBar;
    this.privateDoctorBottomLayout = privateDoctorBottomLayout;
    this.privateDoctorHead = privateDoctorHead;
    this.bottomLayout = bottomLayout;
    this.sendAndSelectedLayout = sendAndSelectedLayout;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed from the View that ViewBinding declares to LinearLayout, so callers can use
    // LinearLayout methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static InquirySessionChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquirySessionChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attach set to false so the inflater derives layout params from it
    // without adding the view; adding is done separately below.
    View root = inflater.inflate(R.layout.activity_inquiry_session_chart, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquirySessionChartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break leaves this block with id still holding the id just searched. The return inside
    // is the only way out without an exception.
    missingId: {
      // Lookups go in ASCII order of id names, with upper-case ones such as BottomTool_LL first.
      // So when Hint_TV and lv are both absent, only Hint_TV is reported.
      id = R.id.BottomTool_LL;
      // findChildViewById searches the children of rootView, never rootView itself, and returns
      // null if rootView is not a ViewGroup. In that case this first lookup fails and
      // BottomTool_LL is the id reported.
      LinearLayout bottomToolLayout = ViewBindings.findChildViewById(rootView, R.id.BottomTool_LL);
      if (bottomToolLayout == null) {
        break missingId;
      }

      id = R.id.ChoosePicture_LL;
      LinearLayout choosePictureLayout = ViewBindings.findChildViewById(rootView, R.id.ChoosePicture_LL);
      if (choosePictureLayout == null) {
        break missingId;
      }

      id = R.id.DoctorName_TV;
      TextView doctorNameTv = ViewBindings.findChildViewById(rootView, R.id.DoctorName_TV);
      if (doctorNameTv == null) {
        break missingId;
      }

      id = R.id.DoctorOffice_TV;
      TextView doctorOfficeTv = ViewBindings.findChildViewById(rootView, R.id.DoctorOffice_TV);
      if (doctorOfficeTv == null) {
        break missingId;
      }

      id = R.id.Hint_TV;
      TextView hintTv = ViewBindings.findChildViewById(rootView, R.id.Hint_TV);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.SendCheckReport_LL;
      LinearLayout sendCheckReportLayout = ViewBindings.findChildViewById(rootView, R.id.SendCheckReport_LL);
      if (sendCheckReportLayout == null) {
        break missingId;
      }

      id = R.id.SessionEnd_RL;
      RelativeLayout sessionEndLayout = ViewBindings.findChildViewById(rootView, R.id.SessionEnd_RL);
      if (sessionEndLayout == null) {
        break missingId;
      }

      id = R.id.SessionEnd_TV;
      TextView sessionEndTv = ViewBindings.findChildViewById(rootView, R.id.SessionEnd_TV);
      if (sessionEndTv == null) {
        break missingId;
      }

      id = R.id.TakePhoto_LL;
      LinearLayout takePhotoLayout = ViewBindings.findChildViewById(rootView, R.id.TakePhoto_LL);
      if (takePhotoLayout == null) {
        break missingId;
      }

      id = R.id.TakeVideo_LL;
      LinearLayout takeVideoLayout = ViewBindings.findChildViewById(rootView, R.id.TakeVideo_LL);
      if (takeVideoLayout == null) {
        break missingId;
      }

      id = R.id.bt_press_talk;
      // The generic result is inferred from the variable, so a view under bt_press_talk that is
      // not a Button fails here with ClassCastException rather than the missing-view error.
      Button pressTalkButton = ViewBindings.findChildViewById(rootView, R.id.bt_press_talk);
      if (pressTalkButton == null) {
        break missingId;
      }

      id = R.id.cancel_hint_iv;
      ImageView cancelHintIv = ViewBindings.findChildViewById(rootView, R.id.cancel_hint_iv);
      if (cancelHintIv == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, R.id.end_time);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.end_time_ll;
      RelativeLayout endTimeLayout = ViewBindings.findChildViewById(rootView, R.id.end_time_ll);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, R.id.et_content);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.goto_comment_tv;
      TextView gotoCommentTv = ViewBindings.findChildViewById(rootView, R.id.goto_comment_tv);
      if (gotoCommentTv == null) {
        break missingId;
      }

      id = R.id.id_once_again_pay;
      TextView payAgainTv = ViewBindings.findChildViewById(rootView, R.id.id_once_again_pay);
      if (payAgainTv == null) {
        break missingId;
      }

      id = R.id.inquiry_doctor_head;
      // Only presence is checked here, as a plain View; what the view must look like inside is
      // left to the nested binding's bind.
      View inquiryDoctorHead = ViewBindings.findChildViewById(rootView, R.id.inquiry_doctor_head);
      if (inquiryDoctorHead == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, so the nested bind runs before the 17
      // lookups that follow, from iv_mike to text.
      InquiryDoctorHeadBinding binding_inquiryDoctorHead = InquiryDoctorHeadBinding.bind(inquiryDoctorHead);

      id = R.id.iv_mike;
      ImageView mikeIv = ViewBindings.findChildViewById(rootView, R.id.iv_mike);
      if (mikeIv == null) {
        break missingId;
      }

      id = R.id.iv_mike_white;
      ImageView mikeWhiteIv = ViewBindings.findChildViewById(rootView, R.id.iv_mike_white);
      if (mikeWhiteIv == null) {
        break missingId;
      }

      id = R.id.iv_pressed_talk;
      ImageView pressedTalkIv = ViewBindings.findChildViewById(rootView, R.id.iv_pressed_talk);
      if (pressedTalkIv == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, R.id.iv_select);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.iv_send;
      TextView sendTv = ViewBindings.findChildViewById(rootView, R.id.iv_send);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView volumeIv = ViewBindings.findChildViewById(rootView, R.id.iv_volume);
      if (volumeIv == null) {
        break missingId;
      }

      id = R.id.ll_con;
      RelativeLayout contentContainerLayout = ViewBindings.findChildViewById(rootView, R.id.ll_con);
      if (contentContainerLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_mike;
      LinearLayout mikeLayout = ViewBindings.findChildViewById(rootView, R.id.ll_mike);
      if (mikeLayout == null) {
        break missingId;
      }

      id = R.id.ll_sound_change;
      LinearLayout soundChangeLayout = ViewBindings.findChildViewById(rootView, R.id.ll_sound_change);
      if (soundChangeLayout == null) {
        break missingId;
      }

      id = R.id.lv;
      XListView chatListView = ViewBindings.findChildViewById(rootView, R.id.lv);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, R.id.pb_loading);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.private_doctor_bottom;
      LinearLayout privateDoctorBottomLayout = ViewBindings.findChildViewById(rootView, R.id.private_doctor_bottom);
      if (privateDoctorBottomLayout == null) {
        break missingId;
      }

      id = R.id.private_doctor_head;
      View privateDoctorHead = ViewBindings.findChildViewById(rootView, R.id.private_doctor_head);
      if (privateDoctorHead == null) {
        break missingId;
      }
      // The found View and its wrapping binding use different variable names, and only the binding
      // is passed to the constructor, as with inquiryDoctorHead.
      PrivateDoctorBinding binding_privateDoctorHead = PrivateDoctorBinding.bind(privateDoctorHead);

      id = R.id.rl_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.rl_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.send_and_selected_rl;
      RelativeLayout sendAndSelectedLayout = ViewBindings.findChildViewById(rootView, R.id.send_and_selected_rl);
      if (sendAndSelectedLayout == null) {
        break missingId;
      }

      // The last of the 35 lookups, so a missing text view is reported only when all 34 before it
      // were found.
      id = androidx.core.R.id.text;
      TextView textTv = ViewBindings.findChildViewById(rootView, androidx.core.R.id.text);
      if (textTv == null) {
        break missingId;
      }

      // Reaching here means all 35 views exist. The LinearLayout cast is the final check, and a
      // different root type throws ClassCastException instead of the missing-view error.
      return new InquirySessionChartBinding((LinearLayout) rootView, bottomToolLayout,
          choosePictureLayout, doctorNameTv, doctorOfficeTv, hintTv, sendCheckReportLayout,
          sessionEndLayout, sessionEndTv, takePhotoLayout, takeVideoLayout, pressTalkButton,
          cancelHintIv, endTimeTv, endTimeLayout, contentEditText, gotoCommentTv, payAgainTv,
          binding_inquiryDoctorHead, mikeIv, mikeWhiteIv, pressedTalkIv, selectIv, sendTv,
          volumeIv, contentContainerLayout, contentLayout, mikeLayout, soundChangeLayout,
          chatListView, loadingProgressBar, privateDoctorBottomLayout, binding_privateDoctorHead,
          bottomLayout, sendAndSelectedLayout, textTv);
    }
    // getResourceName gives the package:type/name form, e.g. com.minovio.health:id/lv. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException carrying this message, so callers that want
    // to handle a broken layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
