/*
 * Exposes the views of the fragment_check_report_details1 layout as typed final fields so callers
 * skip repeated lookups. inflate builds the view tree and passes its root to bind. bind resolves
 * each required id in a fixed order and hands the results to the private constructor, which only
 * stores them. The first 25 lookups go through ViewFinder and the last 14 through ViewBindings,
 * and most ids in the second pass repeat ones from the first, so several pairs of public fields
 * are filled from the same id. The first id that resolves to null ends bind with a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.basetools.BaseTitle;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_check_report_details1: a ConstraintLayout root and 25 required views.
 * interpretButton is payforRead, expandToggle expendBtn, detailInfoLayout otherInfo (its rows
 * tab1-tab6 are the diagnosis, department, patient id, card no, specimen and doctor texts),
 * reportList mRecycle, hospitalInfoLayout reportInfo, dateText reportTime, statusIndicator
 * stateView, statusText reportState and analyzeText Interpreting.
 */
public final class CheckReportDetailsBinding2 implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a different root class fails with ClassCastException before this is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView interpretCard;

  @NonNull
  public final TextView interpreting;

  @NonNull
  public final CardView adCard;

  /**
   * Stored as the BaseTitle widget itself, while the other title bars bound in this package are
   * wrapped in a nested TitleBarBinding2 or TitleBarBinding4 object.
   */
  @NonNull
  public final BaseTitle titleBar;

  @NonNull
  public final LinearLayout bottomLin;

  @NonNull
  public final TextView interpretButton;

  @NonNull
  public final TextView vipTipText;

  @NonNull
  public final ADShowingView adShowing;

  @NonNull
  public final RecyclerView recycle;

  /**
   * Typed TableLayout here, while detailInfoLayout is read from the same otherInfo id as a
   * LinearLayout; both assignments accept the one view because TableLayout extends LinearLayout.
   */
  @NonNull
  public final TableLayout otherInfo;

  @NonNull
  public final TextView patientInfoText;

  @NonNull
  public final TextView payforRead;

  @NonNull
  public final TextView printButton;

  @NonNull
  public final RelativeLayout reportInfo;

  @NonNull
  public final TextView orderNameText;

  @NonNull
  public final TextView reportState;

  @NonNull
  public final TextView reportTime;

  /**
   * Declared as plain View, so whatever widget class carries the stateView id is accepted;
   * statusIndicator is read from that id too.
   */
  @NonNull
  public final View stateView;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  @NonNull
  public final TextView tab5;

  @NonNull
  public final TextView tab6;

  /**
   * Filled from the title_recyleview id as a LinearLayout; the two RecyclerView fields, recycle
   * and reportList, both come from mRecycle.
   */
  @NonNull
  public final LinearLayout titleRecycle;

  @NonNull
  public final LinearLayout detailInfoLayout;

  /**
   * expendBtn is the only id in the second, ViewBindings pass that the first 25 lookups never
   * tried.
   */
  @NonNull
  public final CheckBox expandToggle;

  @NonNull
  public final RecyclerView reportList;

  @NonNull
  public final RelativeLayout hospitalInfoLayout;

  @NonNull
  public final TextView diagnosisText;

  @NonNull
  public final TextView departmentText;

  @NonNull
  public final TextView patientIdText;

  @NonNull
  public final TextView cardNoText;

  @NonNull
  public final TextView specimenText;

  @NonNull
  public final TextView doctorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView analyzeText;

  /**
   * Only assigns each argument to its field, with no checks. Being private, it is reached only
   * from bind, which has already rejected every null.
   */
  private CheckReportDetailsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CardView interpretCard, @NonNull TextView interpreting, @NonNull CardView adCard,
      @NonNull BaseTitle titleBar, @NonNull LinearLayout bottomLin,
          @NonNull TextView interpretButton,
      @NonNull TextView vipTipText, @NonNull ADShowingView adShowing, @NonNull RecyclerView recycle,
      @NonNull TableLayout otherInfo, @NonNull TextView patientInfoText,
          @NonNull TextView payforRead,
      @NonNull TextView printButton, @NonNull RelativeLayout reportInfo,
      @NonNull TextView orderNameText, @NonNull TextView reportState, @NonNull TextView reportTime,
      @NonNull View stateView, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3, @NonNull TextView tab4, @NonNull TextView tab5,
      @NonNull TextView tab6, @NonNull LinearLayout titleRecycle,
          @NonNull LinearLayout detailInfoLayout, @NonNull CheckBox expandToggle,
          @NonNull RecyclerView reportList, @NonNull RelativeLayout hospitalInfoLayout,
          @NonNull TextView diagnosisText, @NonNull TextView departmentText,
          @NonNull TextView patientIdText, @NonNull TextView cardNoText,
          @NonNull TextView specimenText, @NonNull TextView doctorText, @NonNull TextView dateText,
          @NonNull View statusIndicator, @NonNull TextView statusText,
          @NonNull TextView analyzeText) {
    // Fields are final, so a binding never changes which views it holds after construction; to
    // rebind, call bind again.
    this.rootView = rootView;
    this.interpretCard = interpretCard;
    this.interpreting = interpreting;
    this.adCard = adCard;
    this.titleBar = titleBar;
    this.bottomLin = bottomLin;
    this.interpretButton = interpretButton;
    this.vipTipText = vipTipText;
    this.adShowing = adShowing;
    this.recycle = recycle;
    this.otherInfo = otherInfo;
    this.patientInfoText = patientInfoText;
    this.payforRead = payforRead;
    this.printButton = printButton;
    this.reportInfo = reportInfo;
    this.orderNameText = orderNameText;
    this.reportState = reportState;
    this.reportTime = reportTime;
    this.stateView = stateView;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tab6 = tab6;
    this.titleRecycle = titleRecycle;
    this.detailInfoLayout = detailInfoLayout;
    this.expandToggle = expandToggle;
    this.reportList = reportList;
    this.hospitalInfoLayout = hospitalInfoLayout;
    this.diagnosisText = diagnosisText;
    this.departmentText = departmentText;
    this.patientIdText = patientIdText;
    this.cardNoText = cardNoText;
    this.specimenText = specimenText;
    this.doctorText = doctorText;
    this.dateText = dateText;
    this.statusIndicator = statusIndicator;
    this.statusText = statusText;
    this.analyzeText = analyzeText;
  }

  /**
   * Narrows ViewBinding's return type to ConstraintLayout so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no one-argument overload, unlike most bindings in this package, so callers always state
   * the parent and the attach flag.
   */
  @NonNull
  public static CheckReportDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams for the root; attaching, when
    // asked, is done by the next step.
    View root = inflater.inflate(R.layout.fragment_check_report_details1, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree passes through bind, so a layout lacking a required id fails at
    // inflation rather than on first use of a field.
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so when a lookup returns null the break leaves id
   * naming that view. For example, with reportName absent, the 14 lookups before it succeed, id
   * becomes R.id.reportName, and the thrown message names that resource.
   */
  @NonNull
  public static CheckReportDetailsBinding2 bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A break skips the constructor call and falls through to the error code; on success, the
    // return inside the block is the only exit.
    missingId: {
      id = R.id.InterpretCard;
      CardView interpretCard = ViewFinder.findChildById(rootView, id);
      if (interpretCard == null) {
        break missingId;
      }

      id = R.id.Interpreting;
      TextView interpreting = ViewFinder.findChildById(rootView, id);
      if (interpreting == null) {
        break missingId;
      }

      id = R.id.adCard;
      CardView adCard = ViewFinder.findChildById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle titleBar = ViewFinder.findChildById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.bottomLin;
      LinearLayout bottomLin = ViewFinder.findChildById(rootView, id);
      if (bottomLin == null) {
        break missingId;
      }

      // payforRead is looked up here and again for the payforRead field, so when it is absent the
      // failure is reported from this first lookup.
      id = R.id.payforRead;
      TextView interpretButton = ViewFinder.findChildById(rootView, id);
      if (interpretButton == null) {
        break missingId;
      }

      id = R.id.joinVip;
      TextView vipTipText = ViewFinder.findChildById(rootView, id);
      if (vipTipText == null) {
        break missingId;
      }

      id = R.id.mADShowing;
      ADShowingView adShowing = ViewFinder.findChildById(rootView, id);
      if (adShowing == null) {
        break missingId;
      }

      // mRecycle is resolved here for recycle and again in the second pass for reportList.
      id = R.id.mRecycle;
      RecyclerView recycle = ViewFinder.findChildById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.otherInfo;
      TableLayout otherInfo = ViewFinder.findChildById(rootView, id);
      if (otherInfo == null) {
        break missingId;
      }

      id = R.id.patientInfo;
      TextView patientInfoText = ViewFinder.findChildById(rootView, id);
      if (patientInfoText == null) {
        break missingId;
      }

      // This second payforRead lookup is reached only after the first one returned non-null.
      id = R.id.payforRead;
      TextView payforRead = ViewFinder.findChildById(rootView, id);
      if (payforRead == null) {
        break missingId;
      }

      id = R.id.printView;
      TextView printButton = ViewFinder.findChildById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.reportInfo;
      RelativeLayout reportInfo = ViewFinder.findChildById(rootView, id);
      if (reportInfo == null) {
        break missingId;
      }

      id = R.id.reportName;
      TextView orderNameText = ViewFinder.findChildById(rootView, id);
      if (orderNameText == null) {
        break missingId;
      }

      id = R.id.reportState;
      TextView reportState = ViewFinder.findChildById(rootView, id);
      if (reportState == null) {
        break missingId;
      }

      id = R.id.reportTime;
      TextView reportTime = ViewFinder.findChildById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.stateView;
      View stateView = ViewFinder.findChildById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = ViewFinder.findChildById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewFinder.findChildById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = ViewFinder.findChildById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      TextView tab4 = ViewFinder.findChildById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab5;
      TextView tab5 = ViewFinder.findChildById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.tab6;
      TextView tab6 = ViewFinder.findChildById(rootView, id);
      if (tab6 == null) {
        break missingId;
      }

      id = R.id.title_recyleview;
      LinearLayout titleRecycle = ViewFinder.findChildById(rootView, id);
      if (titleRecycle == null) {
        break missingId;
      }

      // From here the lookups use ViewBindings.findChildViewById, whose generic result is cast on
      // assignment. A view found under an id with an incompatible class raises ClassCastException
      // instead of the missing-view error.
      id = R.id.otherInfo;
      LinearLayout detailInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoLayout == null) {
        break missingId;
      }

      id = R.id.expendBtn;
      CheckBox expandToggle = ViewBindings.findChildViewById(rootView, id);
      if (expandToggle == null) {
        break missingId;
      }

      id = R.id.mRecycle;
      RecyclerView reportList = ViewBindings.findChildViewById(rootView, id);
      if (reportList == null) {
        break missingId;
      }

      id = R.id.reportInfo;
      RelativeLayout hospitalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (hospitalInfoLayout == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView diagnosisText = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisText == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView departmentText = ViewBindings.findChildViewById(rootView, id);
      if (departmentText == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView patientIdText = ViewBindings.findChildViewById(rootView, id);
      if (patientIdText == null) {
        break missingId;
      }

      id = R.id.tab4;
      TextView cardNoText = ViewBindings.findChildViewById(rootView, id);
      if (cardNoText == null) {
        break missingId;
      }

      id = R.id.tab5;
      TextView specimenText = ViewBindings.findChildViewById(rootView, id);
      if (specimenText == null) {
        break missingId;
      }

      id = R.id.tab6;
      TextView doctorText = ViewBindings.findChildViewById(rootView, id);
      if (doctorText == null) {
        break missingId;
      }

      id = R.id.reportTime;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.stateView;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.reportState;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Last of 39 lookups. Passing it means every required id resolved, so only the root cast
      // below can still fail.
      id = R.id.Interpreting;
      TextView analyzeText = ViewBindings.findChildViewById(rootView, id);
      if (analyzeText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed, so a tree with every id but
      // another root class throws ClassCastException here rather than the missing-view message.
      return new CheckReportDetailsBinding2((ConstraintLayout) rootView, interpretCard,
          interpreting,
          adCard, titleBar, bottomLin, interpretButton, vipTipText, adShowing, recycle, otherInfo,
          patientInfoText, payforRead, printButton, reportInfo, orderNameText, reportState, reportTime,
          stateView, tab1, tab2, tab3, tab4, tab5, tab6, titleRecycle, detailInfoLayout,
              expandToggle, reportList, hospitalInfoLayout, diagnosisText, departmentText,
              patientIdText, cardNoText, specimenText, doctorText, dateText, statusIndicator,
              statusText, analyzeText);
    }
    // getResourceName turns the failing int id into its full package:type/entry name, so the
    // message is readable without an id table.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind keep its NonNull return for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
