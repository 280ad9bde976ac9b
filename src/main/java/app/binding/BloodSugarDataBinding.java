/*
 * Binds the views of the fragment_bloodsugar_data layout to typed fields, so callers reach them
 * without repeated lookups. A caller either uses inflate, which inflates that layout and hands its
 * root to bind, or calls bind directly on a tree already inflated from it. bind looks up each of
 * the 33 child ids in a fixed order and casts each result to its expected widget type. It stops at
 * the first id that is not found and throws with that id's resource name. Only when every lookup
 * succeeds does it run the private constructor with the views it found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

/**
 * Every public field is final and marked non-null. The constructor is private and only bind calls
 * it, and only after all lookups succeed, so a built instance never holds a null view. The
 * instance has no other state, so bindings over different inflated trees can exist side by side.
 */
public final class BloodSugarDataBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to RelativeLayout; it stays private and is
   * reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bossNodata;

  @NonNull
  public final TextView bsdBuyTestPaper;

  @NonNull
  public final TextView bsdRecordBtn;

  @NonNull
  public final TextView bsdYymz;

  @NonNull
  public final LinearLayout bssBottom;

  @NonNull
  public final LinearLayout bssDataLin1;

  @NonNull
  public final TextView bssDataTimes1;

  @NonNull
  public final TextView bssDataTimes2;

  @NonNull
  public final TextView bssDataTimes3;

  @NonNull
  public final ImageView bssNoteImg;

  @NonNull
  public final RelativeLayout bssNoticeLin;

  @NonNull
  public final ImageView bssStatisticalImg;

  @NonNull
  public final ConstraintLayout connectDev;

  @NonNull
  public final TextView devConnect;

  @NonNull
  public final ImageView devImg;

  @NonNull
  public final TextView devNotice;

  @NonNull
  public final ConstraintLayout horizontalTitleLay;

  @NonNull
  public final TextView itemAbthbs;

  @NonNull
  public final TextView itemAdthbs;

  @NonNull
  public final TextView itemAlthbs;

  @NonNull
  public final TextView itemApthbs;

  @NonNull
  public final TextView itemBdthbs;

  @NonNull
  public final TextView itemBsthbs;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemFpg;

  @NonNull
  public final TextView itemWsthbs;

  @NonNull
  public final RecyclerView mRecycle;

  @NonNull
  public final TextView nodataAddRecord;

  @NonNull
  public final ImageView noticeClose;

  @NonNull
  public final TextView noticeTips;

  @NonNull
  public final TextView printfBtn;

  @NonNull
  public final RelativeLayout relAbnormalNotice;

  @NonNull
  public final RelativeLayout relPrintf;

  /**
   * Stores each view as given and checks nothing itself; the non-null guarantee comes wholly from
   * bind. bind passes the arguments in the same order in which the fields are declared.
   */
  private BloodSugarDataBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bossNodata,
      @NonNull TextView bsdBuyTestPaper, @NonNull TextView bsdRecordBtn, @NonNull TextView bsdYymz,
      @NonNull LinearLayout bssBottom, @NonNull LinearLayout bssDataLin1,
      @NonNull TextView bssDataTimes1, @NonNull TextView bssDataTimes2,
      @NonNull TextView bssDataTimes3, @NonNull ImageView bssNoteImg,
      @NonNull RelativeLayout bssNoticeLin, @NonNull ImageView bssStatisticalImg,
      @NonNull ConstraintLayout connectDev, @NonNull TextView devConnect,
      @NonNull ImageView devImg, @NonNull TextView devNotice,
      @NonNull ConstraintLayout horizontalTitleLay, @NonNull TextView itemAbthbs,
      @NonNull TextView itemAdthbs, @NonNull TextView itemAlthbs, @NonNull TextView itemApthbs,
      @NonNull TextView itemBdthbs, @NonNull TextView itemBsthbs, @NonNull TextView itemDate,
      @NonNull TextView itemFpg, @NonNull TextView itemWsthbs, @NonNull RecyclerView mRecycle,
      @NonNull TextView nodataAddRecord, @NonNull ImageView noticeClose,
      @NonNull TextView noticeTips, @NonNull TextView printfBtn,
      @NonNull RelativeLayout relAbnormalNotice, @NonNull RelativeLayout relPrintf) {
    this.rootView = rootView;
    this.bossNodata = bossNodata;
    this.bsdBuyTestPaper = bsdBuyTestPaper;
    this.bsdRecordBtn = bsdRecordBtn;
    this.bsdYymz = bsdYymz;
    this.bssBottom = bssBottom;
    this.bssDataLin1 = bssDataLin1;
    this.bssDataTimes1 = bssDataTimes1;
    this.bssDataTimes2 = bssDataTimes2;
    this.bssDataTimes3 = bssDataTimes3;
    this.bssNoteImg = bssNoteImg;
    this.bssNoticeLin = bssNoticeLin;
    this.bssStatisticalImg = bssStatisticalImg;
    this.connectDev = connectDev;
    this.devConnect = devConnect;
    this.devImg = devImg;
    this.devNotice = devNotice;
    this.horizontalTitleLay = horizontalTitleLay;
    this.itemAbthbs = itemAbthbs;
    this.itemAdthbs = itemAdthbs;
    this.itemAlthbs = itemAlthbs;
    this.itemApthbs = itemApthbs;
    this.itemBdthbs = itemBdthbs;
    this.itemBsthbs = itemBsthbs;
    this.itemDate = itemDate;
    this.itemFpg = itemFpg;
    this.itemWsthbs = itemWsthbs;
    this.mRecycle = mRecycle;
    this.nodataAddRecord = nodataAddRecord;
    this.noticeClose = noticeClose;
    this.noticeTips = noticeTips;
    this.printfBtn = printfBtn;
    this.relAbnormalNotice = relAbnormalNotice;
    this.relPrintf = relPrintf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root with its concrete RelativeLayout type, narrowing ViewBinding's View return
    // type, so callers can use layout-specific methods without casting.
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout's own root rather
   * than the parent. Passing parent still lets the inflater build the root's layout params from
   * the parent's type. When attachToParent is true, parent must be non-null, because addView is
   * then called on it.
   */
  @NonNull
  public static BloodSugarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bloodsugar_data, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root as the value handed to bind. Attaching through
      // the inflater would return the parent instead, and bind would then try to cast the parent
      // to RelativeLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of a tree inflated from fragment_bloodsugar_data, since
   * every id below is searched for under it. A view found under an expected id but of another
   * widget type fails with a ClassCastException at its cast, not with the missing-view exception.
   */
  @NonNull
  public static BloodSugarDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block gives one exit for every failed lookup: each break jumps past the return
    // to the error code below, with id still holding the id that was not found. Lookups run in a
    // fixed order and stop at the first null. For example, if both bss_bottom and mRecycle were
    // absent, only bss_bottom would be reported, because its check runs first and mRecycle is
    // never looked up.
    missingId: {
      id = R.id.boss_nodata;
      LinearLayout bossNodata = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (bossNodata == null) {
        break missingId;
      }

      id = R.id.bsd_buy_test_paper;
      TextView bsdBuyTestPaper = (TextView) ViewFinder.findChildById(rootView, id);
      if (bsdBuyTestPaper == null) {
        break missingId;
      }

      id = R.id.bsd_record_btn;
      TextView bsdRecordBtn = (TextView) ViewFinder.findChildById(rootView, id);
      if (bsdRecordBtn == null) {
        break missingId;
      }

      id = R.id.bsd_yymz;
      TextView bsdYymz = (TextView) ViewFinder.findChildById(rootView, id);
      if (bsdYymz == null) {
        break missingId;
      }

      id = R.id.bss_bottom;
      LinearLayout bssBottom = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (bssBottom == null) {
        break missingId;
      }

      id = R.id.bss_data_lin1;
      LinearLayout bssDataLin1 = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (bssDataLin1 == null) {
        break missingId;
      }

      id = R.id.bss_data_times1;
      TextView bssDataTimes1 = (TextView) ViewFinder.findChildById(rootView, id);
      if (bssDataTimes1 == null) {
        break missingId;
      }

      id = R.id.bss_data_times2;
      TextView bssDataTimes2 = (TextView) ViewFinder.findChildById(rootView, id);
      if (bssDataTimes2 == null) {
        break missingId;
      }

      id = R.id.bss_data_times3;
      TextView bssDataTimes3 = (TextView) ViewFinder.findChildById(rootView, id);
      if (bssDataTimes3 == null) {
        break missingId;
      }

      id = R.id.bss_note_img;
      ImageView bssNoteImg = (ImageView) ViewFinder.findChildById(rootView, id);
      if (bssNoteImg == null) {
        break missingId;
      }

      id = R.id.bss_notice_lin;
      RelativeLayout bssNoticeLin = (RelativeLayout) ViewFinder.findChildById(rootView, id);
      if (bssNoticeLin == null) {
        break missingId;
      }

      id = R.id.bss_statistical_img;
      ImageView bssStatisticalImg = (ImageView) ViewFinder.findChildById(rootView, id);
      if (bssStatisticalImg == null) {
        break missingId;
      }

      id = R.id.connectDev;
      ConstraintLayout connectDev = (ConstraintLayout) ViewFinder.findChildById(rootView, id);
      if (connectDev == null) {
        break missingId;
      }

      id = R.id.devConnect;
      TextView devConnect = (TextView) ViewFinder.findChildById(rootView, id);
      if (devConnect == null) {
        break missingId;
      }

      id = R.id.dev_img;
      ImageView devImg = (ImageView) ViewFinder.findChildById(rootView, id);
      if (devImg == null) {
        break missingId;
      }

      id = R.id.dev_notice;
      TextView devNotice = (TextView) ViewFinder.findChildById(rootView, id);
      if (devNotice == null) {
        break missingId;
      }

      id = R.id.horizontal_title_lay;
      ConstraintLayout horizontalTitleLay = (ConstraintLayout) ViewFinder.findChildById(rootView, id);
      if (horizontalTitleLay == null) {
        break missingId;
      }

      id = R.id.item_abthbs;
      TextView itemAbthbs = (TextView) ViewFinder.findChildById(rootView, id);
      if (itemAbthbs == null) {
        break missingId;
      }

      id = R.id.item_adthbs;
      TextView itemAdthbs = (TextView) ViewFinder.findChildById(rootView, id);
      if (itemAdthbs == null) {
        break missingId;
      }

      id = R.id.item_althbs;
      TextView itemAlthbs = (TextView) ViewFinder.findChildById(rootView, id);
      if (itemAlthbs == null) {
        break missingId;
      }

      id = R.id.item_apthbs;
      TextView itemApthbs = (TextView) ViewFinder.findChildById(rootView, id);
      if (itemApthbs == null) {
        break missingId;
      }

      id = R.id.item_bdthbs;
      TextView itemBdthbs = (TextView) ViewFinder.findChildById(rootView, id);
      if (itemBdthbs == null) {
        break missingId;
      }

      id = R.id.item_bsthbs;
      TextView itemBsthbs = (TextView) ViewFinder.findChildById(rootView, id);
      if (itemBsthbs == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = (TextView) ViewFinder.findChildById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_fpg;
      TextView itemFpg = (TextView) ViewFinder.findChildById(rootView, id);
      if (itemFpg == null) {
        break missingId;
      }

      id = R.id.item_wsthbs;
      TextView itemWsthbs = (TextView) ViewFinder.findChildById(rootView, id);
      if (itemWsthbs == null) {
        break missingId;
      }

      id = R.id.mRecycle;
      RecyclerView mRecycle = (RecyclerView) ViewFinder.findChildById(rootView, id);
      if (mRecycle == null) {
        break missingId;
      }

      id = R.id.nodata_add_record;
      TextView nodataAddRecord = (TextView) ViewFinder.findChildById(rootView, id);
      if (nodataAddRecord == null) {
        break missingId;
      }

      id = R.id.notice_close;
      ImageView noticeClose = (ImageView) ViewFinder.findChildById(rootView, id);
      if (noticeClose == null) {
        break missingId;
      }

      id = R.id.notice_tips;
      TextView noticeTips = (TextView) ViewFinder.findChildById(rootView, id);
      if (noticeTips == null) {
        break missingId;
      }

      id = R.id.printf_btn;
      TextView printfBtn = (TextView) ViewFinder.findChildById(rootView, id);
      if (printfBtn == null) {
        break missingId;
      }

      id = R.id.rel_abnormal_notice;
      RelativeLayout relAbnormalNotice = (RelativeLayout) ViewFinder.findChildById(rootView, id);
      if (relAbnormalNotice == null) {
        break missingId;
      }

      id = R.id.rel_printf;
      RelativeLayout relPrintf = (RelativeLayout) ViewFinder.findChildById(rootView, id);
      if (relPrintf == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null views. The root cast here throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      return new BloodSugarDataBinding((RelativeLayout) rootView, bossNodata, bsdBuyTestPaper,
          bsdRecordBtn, bsdYymz, bssBottom, bssDataLin1, bssDataTimes1, bssDataTimes2, bssDataTimes3,
          bssNoteImg, bssNoticeLin, bssStatisticalImg, connectDev, devConnect, devImg, devNotice,
          horizontalTitleLay, itemAbthbs, itemAdthbs, itemAlthbs, itemApthbs, itemBdthbs, itemBsthbs,
          itemDate, itemFpg, itemWsthbs, mRecycle, nodataAddRecord, noticeClose, noticeTips,
          printfBtn, relAbnormalNotice, relPrintf);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at the bind call, before any field can be read,
    // instead of later at some null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
