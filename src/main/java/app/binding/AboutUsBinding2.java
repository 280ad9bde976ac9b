/*
 * Gives typed references to the eight named children of the activity_about_us_new layout, so
 * callers do not have to look each one up by id. inflate builds the view tree and passes its root
 * to bind. bind finds every child under that root in a fixed order, wraps the title child in its
 * own BaseTitleBinding3, and hands everything to the private constructor. After that the binding
 * only holds the references and does no further lookups. If any id is absent, bind throws rather
 * than returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.SettingItemView;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

public final class AboutUsBinding2 implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so the layout's top
   * element must be of that type or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView icpNumText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView queryUrlText;

  @NonNull
  public final UserDefineScrollView scrollView;

  @NonNull
  public final SettingItemView userSettingItem;

  @NonNull
  public final SettingItemView privacySettingItem;

  @NonNull
  public final TextView versionNameText;

  /**
   * Nested binding built from the child whose id is baseTitle. The title's own inner views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final BaseTitleBinding3 baseTitle;

  private AboutUsBinding2(@NonNull LinearLayout root, @NonNull BaseTitleBinding3 baseTitle,
      @NonNull TextView icpNumText, @NonNull ImageView logoImage, @NonNull TextView queryUrlText,
      @NonNull UserDefineScrollView scrollView, @NonNull SettingItemView userSettingItem,
      @NonNull SettingItemView privacySettingItem, @NonNull TextView versionNameText) {
    this.root = root;
    this.icpNumText = icpNumText;
    this.logoImage = logoImage;
    this.queryUrlText = queryUrlText;
    this.scrollView = scrollView;
    this.userSettingItem = userSettingItem;
    this.privacySettingItem = privacySettingItem;
    this.versionNameText = versionNameText;
    this.baseTitle = baseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place it.
   */
  @NonNull
  public static AboutUsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use a non-null parent only to create layout params for the
    // root. Attaching is done separately below, so inflation and attachment stay independent.
    View root = inflater.inflate(R.layout.activity_about_us_new, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first view
    // not found. For example, if baseTitle and icp_num are found but imgLogo is not, id is
    // R.id.imgLogo when control leaves the block.
    missingId: {
      id = R.id.baseTitle;
      View _baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_baseTitle == null) {
        break missingId;
      }
      // The nested binding is created only after the lookup succeeded, so BaseTitleBinding3.bind
      // never receives null from this method.
      BaseTitleBinding3 baseTitle = BaseTitleBinding3.bind(_baseTitle);

      id = R.id.icp_num;
      TextView icpNumText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icpNumText == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView logoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.qureyUrl;
      TextView queryUrlText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (queryUrlText == null) {
        break missingId;
      }

      id = R.id.set_scrollview;
      UserDefineScrollView scrollView = (UserDefineScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingItemView_user;
      SettingItemView userSettingItem = (SettingItemView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userSettingItem == null) {
        break missingId;
      }

      id = R.id.settingItemView_yinsi;
      SettingItemView privacySettingItem = (SettingItemView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacySettingItem == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The argument order follows the
      // constructor's parameters, not the order of the field declarations.
      return new AboutUsBinding2((LinearLayout) rootView, baseTitle, icpNumText, logoImage,
          queryUrlText, scrollView, userSettingItem, privacySettingItem, versionNameText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message tells which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
