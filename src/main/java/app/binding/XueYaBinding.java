package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Blood pressure block of the health file: the two readings, their time and the record and detail
 * links. Bound from an include; there is no inflate method.
 */
public final class XueYaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout haveDataXueYaLl;

  @NonNull
  public final TextView xueYaRecodeTimeTv;

  @NonNull
  public final TextView xueYaTypeOne;

  @NonNull
  public final TextView xueYaTypeTwo;

  @NonNull
  public final TextView xueYaDetailTv;

  @NonNull
  public final LinearLayout recodeXueYaLl;

  @NonNull
  public final TextView recodeXueYaTvOne;

  @NonNull
  public final TextView noDataRecodeXueYaTv;

  private XueYaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout haveDataXueYaLl,
      @NonNull TextView xueYaRecodeTimeTv, @NonNull TextView xueYaTypeOne,
      @NonNull TextView xueYaTypeTwo, @NonNull TextView xueYaDetailTv,
      @NonNull LinearLayout recodeXueYaLl, @NonNull TextView recodeXueYaTvOne,
      @NonNull TextView noDataRecodeXueYaTv) {
    this.rootView = rootView;
    this.haveDataXueYaLl = haveDataXueYaLl;
    this.xueYaRecodeTimeTv = xueYaRecodeTimeTv;
    this.xueYaTypeOne = xueYaTypeOne;
    this.xueYaTypeTwo = xueYaTypeTwo;
    this.xueYaDetailTv = xueYaDetailTv;
    this.recodeXueYaLl = recodeXueYaLl;
    this.recodeXueYaTvOne = recodeXueYaTvOne;
    this.noDataRecodeXueYaTv = noDataRecodeXueYaTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XueYaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.have_data_xue_ya_ll;
      LinearLayout haveDataXueYaLl = ViewBindings.findChildViewById(rootView, id);
      if (haveDataXueYaLl == null) {
        break missingId;
      }

      id = R.id.xue_ya_recode_time_tv;
      TextView xueYaRecodeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (xueYaRecodeTimeTv == null) {
        break missingId;
      }

      id = R.id.xue_ya_type_one;
      TextView xueYaTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (xueYaTypeOne == null) {
        break missingId;
      }

      id = R.id.xue_ya_type_two;
      TextView xueYaTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (xueYaTypeTwo == null) {
        break missingId;
      }

      id = R.id.xue_ya_detail_tv;
      TextView xueYaDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (xueYaDetailTv == null) {
        break missingId;
      }

      id = R.id.recode_xue_ya_ll;
      LinearLayout recodeXueYaLl = ViewBindings.findChildViewById(rootView, id);
      if (recodeXueYaLl == null) {
        break missingId;
      }

      id = R.id.recode_xue_ya_tv_one;
      TextView recodeXueYaTvOne = ViewBindings.findChildViewById(rootView, id);
      if (recodeXueYaTvOne == null) {
        break missingId;
      }

      id = R.id.no_data_recode_xue_ya_tv;
      TextView noDataRecodeXueYaTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataRecodeXueYaTv == null) {
        break missingId;
      }
      return new XueYaBinding((LinearLayout) rootView, haveDataXueYaLl, xueYaRecodeTimeTv,
          xueYaTypeOne, xueYaTypeTwo, xueYaDetailTv, recodeXueYaLl, recodeXueYaTvOne,
          noDataRecodeXueYaTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
