/*
 * Binds the notice list screen: a LinearLayout root holding a title section, a ListView and a
 * TextView. bind wraps the title section in BaseTitleBinding3 and checks the list and the text
 * view by id. It throws naming the first id that is absent; inflate creates the view first and
 * then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class MyNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseTitleBinding3 titleBar;

    @NonNull
    public final ListView lvMySugestion;

    @NonNull
    public final TextView tvMySugestionNodata;

    private MyNoticeBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBinding3 titleBar,
            @NonNull ListView lvMySugestion, @NonNull TextView tvMySugestionNodata) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.lvMySugestion = lvMySugestion;
        this.tvMySugestionNodata = tvMySugestionNodata;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so no parent layout params are applied.
     */
    @NonNull
    public static MyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it by
     * hand.
     */
    @NonNull
    public static MyNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyNoticeBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // The title section is looked up under the id base_title but is stored in the field
            // titleBar.
            id = R.id.base_title;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            BaseTitleBinding3 binding_titleBar = BaseTitleBinding3.bind(titleBar);

            // This lookup runs only after base_title has been found and bound, so a layout missing
            // both is reported as missing base_title.
            id = R.id.lv_my_sugestion;
            ListView lvMySugestion = ViewBindings.findChildViewById(rootView, id);
            if (lvMySugestion == null) {
                break missingId;
            }

            id = R.id.tv_my_sugestion_nodata;
            TextView tvMySugestionNodata = ViewBindings.findChildViewById(rootView, id);
            if (tvMySugestionNodata == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new MyNoticeBinding((LinearLayout) rootView, binding_titleBar, lvMySugestion,
                tvMySugestionNodata);
        }
        // id still holds whichever of the three lookups failed, and its resource name becomes the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
