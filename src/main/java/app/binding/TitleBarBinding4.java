package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

/**
 * Binds a title bar whose root is a RelativeLayout. It has no inflate method, so the view must
 * already exist before bind is called.
 */
public final class TitleBarBinding4 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivGroupMember;

  @NonNull
  public final ImageView leftImage;

  /**
   * The only ImageButton in this bar; the other image fields are ImageView. A layout change of
   * widget type must match here, or the assignment in bind fails at runtime.
   */
  @NonNull
  public final ImageButton rightImage;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView tvTitle;

  private TitleBarBinding4(@NonNull RelativeLayout rootView, @NonNull Button btSave,
      @NonNull ImageView ivCollect, @NonNull ImageView ivGroupMember, @NonNull ImageView leftImage,
      @NonNull ImageButton rightImage, @NonNull ImageView shareIv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivCollect = ivCollect;
    this.ivGroupMember = ivGroupMember;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.shareIv = shareIv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * All seven children are required. A title bar layout that omits any of them, for example
   * shareIv, throws rather than binding partially.
   */
  @NonNull
  public static TitleBarBinding4 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewFinder.findChildById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewFinder.findChildById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_group_member;
      ImageView ivGroupMember = ViewFinder.findChildById(rootView, id);
      if (ivGroupMember == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewFinder.findChildById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageButton rightImage = ViewFinder.findChildById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.shareIv;
      ImageView shareIv = ViewFinder.findChildById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new TitleBarBinding4((RelativeLayout) rootView, btSave, ivCollect, ivGroupMember,
          leftImage, rightImage, shareIv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
