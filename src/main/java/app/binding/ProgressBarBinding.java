package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * This class contains references to the Views in a layout XML
 * file, making it easier and safer to access them.
 */
public final class ProgressBarBinding implements ViewBinding {
  /**
   * The layout is a single ProgressBar, so root and progressBar are the same view.
   */
  @NonNull
  private final ProgressBar root;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressBarBinding(@NonNull ProgressBar root, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return root;
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // Needed because no lookup follows. Without it, a null rootView would pass the casts and yield
    // a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar progressBar = (ProgressBar) rootView;

    return new ProgressBarBinding((ProgressBar) rootView, progressBar);
  }
}
