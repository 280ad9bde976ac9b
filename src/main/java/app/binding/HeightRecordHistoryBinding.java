/*
 * Binds a LinearLayout root holding an XListView and a nested title bar, and inflates
 * R.layout.activity_baby_heightrecode_for_history for callers that need a fresh view. The title
 * bar is not a plain view: the view found under the title id is handed to TitleBarBinding2.bind.
 * That call does its own checks, and any exception it throws passes out of this bind unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class HeightRecordHistoryBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final XListView heightRecordList;
    /**
     * A nested binding rather than a view; its root is the view found under
     * androidx.core.R.id.title.
     */
    @NonNull
    public final TitleBarBinding2 titleBar;

    private HeightRecordHistoryBinding(@NonNull LinearLayout rootLayout, @NonNull XListView heightRecordList, @NonNull TitleBarBinding2 titleBar) {
        this.rootLayout = rootLayout;
        this.heightRecordList = heightRecordList;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HeightRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeightRecordHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_baby_heightrecode_for_history, parent, false);
        // A true attachToParent with a null parent fails here; the one-argument overload always
        // passes false.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HeightRecordHistoryBinding bind(@NonNull View rootView) {
        int id = R.id.heightRecodeList;
        XListView heightRecordList = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.heightRecodeList);
        if (heightRecordList != null) {
            // The title id comes from the androidx.core R class, not the app's; id is set first so
            // that a missing title view is the one named in the exception.
            id = androidx.core.R.id.title;
            View titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, androidx.core.R.id.title);
            if (titleView != null) {
                TitleBarBinding2 titleBar = TitleBarBinding2.bind(titleView);
                // The root is cast to LinearLayout only after both lookups succeed.
                return new HeightRecordHistoryBinding((LinearLayout) rootView, heightRecordList, titleBar);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
