/*
 * Binds an included list section whose root is itself a ConstraintLayout. bind takes an already
 * inflated root, exposes it twice (as the root and as layout), and looks up two RecyclerViews and
 * two TextViews beneath it. There is no inflate method here, so the view comes from another
 * inflation, such as an enclosing binding that calls bind on the view it found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

public final class ClinicListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView listAll;

  @NonNull
  public final RecyclerView listMine;

  @NonNull
  public final TextView tipsAll;

  @NonNull
  public final TextView tipsMine;

  private ClinicListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView listAll, @NonNull RecyclerView listMine, @NonNull TextView tipsAll,
      @NonNull TextView tipsMine) {
    this.rootView = rootView;
    this.layout = layout;
    this.listAll = listAll;
    this.listMine = listMine;
    this.tipsAll = tipsAll;
    this.tipsMine = tipsMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing ID can be reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The IDs and fields differ in spelling here: listvAll fills listAll and listvMine fills
      // listMine.
      id = R.id.listvAll;
      RecyclerView listAll = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listAll == null) {
        break missingId;
      }

      id = R.id.listvMine;
      RecyclerView listMine = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listMine == null) {
        break missingId;
      }

      id = R.id.tips_all;
      TextView tipsAll = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipsAll == null) {
        break missingId;
      }

      id = R.id.tips_mine;
      TextView tipsMine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipsMine == null) {
        break missingId;
      }

      return new ClinicListBinding((ConstraintLayout) rootView, layout, listAll, listMine, tipsAll,
          tipsMine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
