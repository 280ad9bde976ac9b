/*
 * Binds an already inflated layout whose root is a LinearLayout, holding the text, icon,
 * containers and line chart of one panel as final fields. The caller inflates the layout and
 * passes its root to bind, which checks nine child ids one after another. The first id with no
 * matching view ends the search with a NullPointerException that carries the resource name. If
 * every view is present, they are passed in the same order to the private constructor, and getRoot
 * returns the root as a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import com.minovio.health.widget.mLineChartView;

public final class AnnouncementBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gonggaoDetailText;

  @NonNull
  public final ImageView gonggaoIcon;

  @NonNull
  public final TextView idGotoGonggaoText;

  @NonNull
  public final RelativeLayout idHaveGonggaoData;

  @NonNull
  public final TextView idHaveUploadGonggaoText;

  @NonNull
  public final LinearLayout idNoGonggaoData;

  /**
   * Typed as mLineChartView, so the cast during bind fails with ClassCastException if the view
   * under mLineChartView_gonggao has another class.
   */
  @NonNull
  public final mLineChartView lineChartView;

  @NonNull
  public final TextView tvGonggaoDateText;

  @NonNull
  public final RelativeLayout weightContainer;

  /**
   * Arguments are positional, and several share a type, such as the four TextViews. Swapping two
   * of the same type still compiles but puts views in the wrong fields, so the call in bind must
   * keep this order.
   */
  private AnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gonggaoDetailText, @NonNull ImageView gonggaoIcon,
      @NonNull TextView idGotoGonggaoText, @NonNull RelativeLayout idHaveGonggaoData,
      @NonNull TextView idHaveUploadGonggaoText, @NonNull LinearLayout idNoGonggaoData,
      @NonNull mLineChartView lineChartView, @NonNull TextView tvGonggaoDateText,
      @NonNull RelativeLayout weightContainer) {
    this.rootView = rootView;
    this.gonggaoDetailText = gonggaoDetailText;
    this.gonggaoIcon = gonggaoIcon;
    this.idGotoGonggaoText = idGotoGonggaoText;
    this.idHaveGonggaoData = idHaveGonggaoData;
    this.idHaveUploadGonggaoText = idHaveUploadGonggaoText;
    this.idNoGonggaoData = idNoGonggaoData;
    this.lineChartView = lineChartView;
    this.tvGonggaoDateText = tvGonggaoDateText;
    this.weightContainer = weightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this labeled block with id still set to the id just tried, so
    // the code after the block can name the view that was missing.
    missingId: {
      // Lookups run in the order written. For example, if gonggao_detail and icon_health_gonggao
      // are found but id_goto_gonggao is not, the break leaves id equal to R.id.id_goto_gonggao,
      // so the message names that id and the six later ids are never looked up.
      id = R.id.gonggao_detail;
      TextView gonggaoDetailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gonggaoDetailText == null) {
        break missingId;
      }

      id = R.id.icon_health_gonggao;
      ImageView gonggaoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gonggaoIcon == null) {
        break missingId;
      }

      id = R.id.id_goto_gonggao;
      TextView idGotoGonggaoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idGotoGonggaoText == null) {
        break missingId;
      }

      id = R.id.id_have_gonggao_data;
      RelativeLayout idHaveGonggaoData = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idHaveGonggaoData == null) {
        break missingId;
      }

      id = R.id.id_have_upload_gonggao;
      TextView idHaveUploadGonggaoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idHaveUploadGonggaoText == null) {
        break missingId;
      }

      id = R.id.id_no_gonggao_data;
      LinearLayout idNoGonggaoData = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idNoGonggaoData == null) {
        break missingId;
      }

      id = R.id.mLineChartView_gonggao;
      mLineChartView lineChartView = (mLineChartView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.tv_gonggao_date;
      TextView tvGonggaoDateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGonggaoDateText == null) {
        break missingId;
      }

      id = R.id.weight_container;
      RelativeLayout weightContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new AnnouncementBinding((LinearLayout) rootView, gonggaoDetailText, gonggaoIcon,
          idGotoGonggaoText, idHaveGonggaoData, idHaveUploadGonggaoText, idNoGonggaoData,
          lineChartView, tvGonggaoDateText, weightContainer);
    }
    // The String local and the block label share the name missingId. Java keeps labels and
    // variables in separate namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
