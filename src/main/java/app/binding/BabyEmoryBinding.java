/*
 * Gives typed access to the views of the activity_baby_emory layout, so callers use fields instead
 * of looking views up by id. inflate builds the view tree from that layout and passes its root to
 * bind, and bind can also be called on a tree that already exists. bind resolves nine ids under
 * the root in a fixed order and throws on the first one that is absent, so a binding is
 * constructed only when every lookup succeeds. The title bar is found as a plain view and then
 * wrapped in its own binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.mCirclePhotoFrame;
import com.minovio.health.widget.mCirclePhotoFrame;

public final class BabyEmoryBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Top view of the tree, returned by getRoot. bind casts the given root to LinearLayout only
   * after every lookup has passed, so a missing child is reported before a root of the wrong type
   * is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final mCirclePhotoFrame fingerPhoto;

  @NonNull
  public final mCirclePhotoFrame footPhoto;

  @NonNull
  public final mCirclePhotoFrame babyPhoto;

  @NonNull
  public final mCirclePhotoFrame dadPhoto;

  @NonNull
  public final mCirclePhotoFrame momPhoto;

  /**
   * Not a looked-up view itself: bind passes the view found under androidx.core's title id to
   * TitleBarBinding6.bind and stores the result here.
   */
  @NonNull
  public final TitleBarBinding6 titleBar;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvDad;

  @NonNull
  public final TextView tvMom;

  private BabyEmoryBinding(@NonNull LinearLayout rootView, @NonNull mCirclePhotoFrame fingerPhoto,
      @NonNull mCirclePhotoFrame footPhoto, @NonNull mCirclePhotoFrame babyPhoto,
      @NonNull mCirclePhotoFrame dadPhoto, @NonNull mCirclePhotoFrame momPhoto,
      @NonNull TitleBarBinding6 titleBar, @NonNull TextView tvBabyName, @NonNull TextView tvDad,
      @NonNull TextView tvMom) {
    this.rootView = rootView;
    this.fingerPhoto = fingerPhoto;
    this.footPhoto = footPhoto;
    this.babyPhoto = babyPhoto;
    this.dadPhoto = dadPhoto;
    this.momPhoto = momPhoto;
    this.titleBar = titleBar;
    this.tvBabyName = tvBabyName;
    this.tvDad = tvDad;
    this.tvMom = tvMom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyEmoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams for the inflated root, so the
    // root has none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyEmoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than parent, which is
    // the view bind must search. A non-null parent still supplies the root's LayoutParams. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_baby_emory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyEmoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so only a complete
    // set of views ever reaches the constructor.
    missingId: {
      id = R.id.finger_PhotoFrame;
      mCirclePhotoFrame fingerPhoto = (mCirclePhotoFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fingerPhoto == null) {
        break missingId;
      }

      id = R.id.foot_PhotoFrame;
      mCirclePhotoFrame footPhoto = (mCirclePhotoFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footPhoto == null) {
        break missingId;
      }

      id = R.id.m_baby_photo;
      mCirclePhotoFrame babyPhoto = (mCirclePhotoFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (babyPhoto == null) {
        break missingId;
      }

      id = R.id.m_dad_photo;
      mCirclePhotoFrame dadPhoto = (mCirclePhotoFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dadPhoto == null) {
        break missingId;
      }

      id = R.id.m_mom_photo;
      mCirclePhotoFrame momPhoto = (mCirclePhotoFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (momPhoto == null) {
        break missingId;
      }

      // This id comes from androidx.core's R rather than the app's R, so the title bar in the
      // layout must carry that id for the lookup to succeed.
      id = androidx.core.R.id.title;
      View title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Only the null check above is made on the title view. Whatever TitleBarBinding6.bind
      // requires of the views inside it is not checked at this point.
      TitleBarBinding6 titleBar = TitleBarBinding6.bind(title);

      id = R.id.tv_baby_name;
      TextView tvBabyName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_dad;
      TextView tvDad = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDad == null) {
        break missingId;
      }

      id = R.id.tv_mom;
      TextView tvMom = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMom == null) {
        break missingId;
      }

      return new BabyEmoryBinding((LinearLayout) rootView, fingerPhoto, footPhoto, babyPhoto,
          dadPhoto, momPhoto, titleBar, tvBabyName, tvDad, tvMom);
    }
    // getResourceName turns the failed numeric id into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException instead if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
