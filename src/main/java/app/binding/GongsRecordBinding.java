/*
 * Binds an already inflated layout whose root is a LinearLayout, exposing an icon, four text views
 * and two nested LinearLayouts. bind is the only factory. It resolves the seven children by id in
 * order and throws NullPointerException naming the first missing one, so a returned binding is
 * always complete.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class GongsRecordBinding implements ViewBinding {

  /**
   * The layout root; bind casts its argument to LinearLayout to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconRecordGongs;

  @NonNull
  public final TextView idGotoRecordgs;

  @NonNull
  public final LinearLayout idNoGongsData;

  @NonNull
  public final TextView idRecordGongs;

  @NonNull
  public final TextView itemGongsContinue;

  @NonNull
  public final TextView itemGongsSpace;

  @NonNull
  public final LinearLayout linGongsuoItem;

  /**
   * Called only from bind once every child is found, so each argument is non-null.
   */
  private GongsRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconRecordGongs,
      @NonNull TextView idGotoRecordgs, @NonNull LinearLayout idNoGongsData,
      @NonNull TextView idRecordGongs, @NonNull TextView itemGongsContinue,
      @NonNull TextView itemGongsSpace, @NonNull LinearLayout linGongsuoItem) {
    this.rootView = rootView;
    this.iconRecordGongs = iconRecordGongs;
    this.idGotoRecordgs = idGotoRecordgs;
    this.idNoGongsData = idNoGongsData;
    this.idRecordGongs = idRecordGongs;
    this.itemGongsContinue = itemGongsContinue;
    this.itemGongsSpace = itemGongsSpace;
    this.linGongsuoItem = linGongsuoItem;
  }

  /**
   * Returns the LinearLayout given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongsRecordBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it identifies the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.icon_record_gongs;
      ImageView iconRecordGongs = ViewBindings.findChildViewById(rootView, id);
      if (iconRecordGongs == null) {
        break missingId;
      }

      id = R.id.id_goto_recordgs;
      TextView idGotoRecordgs = ViewBindings.findChildViewById(rootView, id);
      if (idGotoRecordgs == null) {
        break missingId;
      }

      id = R.id.id_no_gongs_data;
      LinearLayout idNoGongsData = ViewBindings.findChildViewById(rootView, id);
      if (idNoGongsData == null) {
        break missingId;
      }

      id = R.id.id_record_gongs;
      TextView idRecordGongs = ViewBindings.findChildViewById(rootView, id);
      if (idRecordGongs == null) {
        break missingId;
      }

      id = R.id.item_gongs_continue;
      TextView itemGongsContinue = ViewBindings.findChildViewById(rootView, id);
      if (itemGongsContinue == null) {
        break missingId;
      }

      id = R.id.item_gongs_space;
      TextView itemGongsSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemGongsSpace == null) {
        break missingId;
      }

      id = R.id.lin_gongsuo_item;
      LinearLayout linGongsuoItem = ViewBindings.findChildViewById(rootView, id);
      if (linGongsuoItem == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new GongsRecordBinding((LinearLayout) rootView, iconRecordGongs, idGotoRecordgs,
          idNoGongsData, idRecordGongs, itemGongsContinue, itemGongsSpace, linGongsuoItem);
    }
    // The failed id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
