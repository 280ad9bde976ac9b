package app.binding;

import android.view.View;

import app.viewbinding.a_2;

/**
 * Holds no views; getRoot always returns null, so its root cannot serve as content.
 */
public final class PlaceholderBinding implements a_2 {
  @Override
  public View getRoot() {
    return null;
  }

}
