/*
 * Exposes the views of activity_jifen_zhuye as typed final fields under a ScrollView root. inflate
 * builds the tree and hands it to bind. bind wraps the base_title view in a nested
 * TitleBarBinding4, then looks up twelve text views through ViewFinder in a fixed order before
 * calling the private constructor. The first id that resolves to null ends bind with a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class JifenHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the TitleBarBinding4 built from the base_title view, not the view itself.
   */
  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final TextView baogaoTv;

  @NonNull
  public final TextView daanTv;

  @NonNull
  public final TextView fabuTv;

  @NonNull
  public final TextView huidaTv;

  @NonNull
  public final TextView huitieTv;

  @NonNull
  public final TextView jiuyiTv;

  @NonNull
  public final TextView qiandaoTv;

  @NonNull
  public final TextView ruleBaogao;

  @NonNull
  public final TextView ruleZhuanjia;

  @NonNull
  public final TextView tuijianTv;

  @NonNull
  public final TextView jifenTv;

  @NonNull
  public final TextView zhuanjiaTv;

  /**
   * Argument order matches bind's lookup order, with the title binding first. Swapping two
   * TextView parameters would still compile and would silently cross the fields.
   */
  private JifenHomeBinding(@NonNull ScrollView rootView, @NonNull TitleBarBinding4 titleBar,
      @NonNull TextView baogaoTv, @NonNull TextView daanTv, @NonNull TextView fabuTv,
      @NonNull TextView huidaTv, @NonNull TextView huitieTv, @NonNull TextView jiuyiTv,
      @NonNull TextView qiandaoTv, @NonNull TextView ruleBaogao, @NonNull TextView ruleZhuanjia,
      @NonNull TextView tuijianTv, @NonNull TextView jifenTv, @NonNull TextView zhuanjiaTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.baogaoTv = baogaoTv;
    this.daanTv = daanTv;
    this.fabuTv = fabuTv;
    this.huidaTv = huidaTv;
    this.huitieTv = huitieTv;
    this.jiuyiTv = jiuyiTv;
    this.qiandaoTv = qiandaoTv;
    this.ruleBaogao = ruleBaogao;
    this.ruleZhuanjia = ruleZhuanjia;
    this.tuijianTv = tuijianTv;
    this.jifenTv = jifenTv;
    this.zhuanjiaTv = zhuanjiaTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static JifenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JifenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jifen_zhuye, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JifenHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view. The
    // numeric suffixes in the ids do not set the order: jifen_fabuTv1 is checked third, after
    // jifen_baogaoTv7 and jifen_daanTv4, and jifen_huidaTv7 shares the suffix 7 with
    // jifen_baogaoTv7.
    missingId: {
      id = R.id.base_title;
      View titleBar = ViewFinder.findChildById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before any text view lookup, so an exception it throws comes ahead of
      // a missing text view.
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.jifen_baogaoTv7;
      TextView baogaoTv = ViewFinder.findChildById(rootView, id);
      if (baogaoTv == null) {
        break missingId;
      }

      id = R.id.jifen_daanTv4;
      TextView daanTv = ViewFinder.findChildById(rootView, id);
      if (daanTv == null) {
        break missingId;
      }

      id = R.id.jifen_fabuTv1;
      TextView fabuTv = ViewFinder.findChildById(rootView, id);
      if (fabuTv == null) {
        break missingId;
      }

      id = R.id.jifen_huidaTv7;
      TextView huidaTv = ViewFinder.findChildById(rootView, id);
      if (huidaTv == null) {
        break missingId;
      }

      id = R.id.jifen_huitieTv2;
      TextView huitieTv = ViewFinder.findChildById(rootView, id);
      if (huitieTv == null) {
        break missingId;
      }

      id = R.id.jifen_jiuyiTv8;
      TextView jiuyiTv = ViewFinder.findChildById(rootView, id);
      if (jiuyiTv == null) {
        break missingId;
      }

      id = R.id.jifen_qiandaoTv3;
      TextView qiandaoTv = ViewFinder.findChildById(rootView, id);
      if (qiandaoTv == null) {
        break missingId;
      }

      // The two rule ids use the jifenRule prefix rather than jifen_ and carry no numeric suffix.
      id = R.id.jifenRuleBaogao;
      TextView ruleBaogao = ViewFinder.findChildById(rootView, id);
      if (ruleBaogao == null) {
        break missingId;
      }

      id = R.id.jifenRuleZhuanjia;
      TextView ruleZhuanjia = ViewFinder.findChildById(rootView, id);
      if (ruleZhuanjia == null) {
        break missingId;
      }

      id = R.id.jifen_tuijianTv5;
      TextView tuijianTv = ViewFinder.findChildById(rootView, id);
      if (tuijianTv == null) {
        break missingId;
      }

      id = R.id.jifenTv;
      TextView jifenTv = ViewFinder.findChildById(rootView, id);
      if (jifenTv == null) {
        break missingId;
      }

      id = R.id.jifen_zhuanjiaTv6;
      TextView zhuanjiaTv = ViewFinder.findChildById(rootView, id);
      if (zhuanjiaTv == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all twelve lookups succeed, so a different root class
      // throws ClassCastException here.
      return new JifenHomeBinding((ScrollView) rootView, binding_titleBar, baogaoTv, daanTv,
          fabuTv, huidaTv, huitieTv, jiuyiTv, qiandaoTv, ruleBaogao, ruleZhuanjia, tuijianTv,
          jifenTv, zhuanjiaTv);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
