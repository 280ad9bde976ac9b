/*
 * Binds a RelativeLayout-rooted layout with a custom list view, a nested title bar and a custom
 * layout, exposing each as a final field. The inflate overloads build the tree and hand it to
 * bind, which resolves the list first, then the title bar wrapped in TitleBarBinding, then the
 * remaining view. It throws NullPointerException on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.LoveLayout;
import com.minovio.health.widget.zxlv.XListView;
import android.widget.ListView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for group_letter_search.xml.
 */
public final class LetterSearchBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final LoveLayout loveView;

    /**
     * The field, its type and its id all use the name XListView.
     */
    @NonNull
    public final XListView XListView;

    /**
     * Parameter order differs from field order: the list comes before the title binding, and bind
     * passes them in this order.
     */
    private LetterSearchBinding2(@NonNull RelativeLayout rootView,
            @NonNull XListView XListView, @NonNull TitleBarBinding titleBar,
            @NonNull LoveLayout loveView) {
        this.root = rootView;
        this.titleBar = titleBar;
        this.loveView = loveView;
        this.XListView = XListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LetterSearchBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.XListView;
            XListView XListView = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (XListView == null) {
                break missingId;
            }

            // This base_title view is wrapped in TitleBarBinding, so titleBar exposes that
            // binding's fields rather than the view.
            id = R.id.base_title;
            View titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Built before loveView is looked up. Anything thrown by the nested bind
            // propagates directly, bypassing the missing-id message.
            TitleBarBinding baseTitleBinding = TitleBarBinding.bind(titleBar);

            id = R.id.dianZanLoveLayout;
            LoveLayout loveView = (LoveLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loveView == null) {
                break missingId;
            }

            return new LetterSearchBinding2((RelativeLayout) rootView, XListView, baseTitleBinding,
                    loveView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LetterSearchBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LetterSearchBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so inflate returns this layout's own root; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.group_letter_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
