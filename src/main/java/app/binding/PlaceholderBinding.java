/*
 * A ViewBinding that holds no views; getRoot returns null.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }

}
