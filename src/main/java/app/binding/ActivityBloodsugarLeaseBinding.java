/*
 * Turns the activity_bloodsugar_lease layout into an object with typed references to its title,
 * TabLayout and NoScrollViewPager. inflate builds the view tree without attaching it, adds it to
 * the parent only when asked, and passes the new root to bind. bind finds the three children in a
 * fixed order, then either returns a filled binding or throws for the first id it cannot find. The
 * private constructor is called only from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;
import com.minovio.health.widget.NoScrollViewPager;

public final class ActivityBloodsugarLeaseBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding6 baseTitle;

    @NonNull
    public final TabLayout bsLeaseTab;

    @NonNull
    public final NoScrollViewPager bsLeaseVpager;

    private ActivityBloodsugarLeaseBinding(@NonNull LinearLayout rootView,
                                           @NonNull TitleBarBinding6 baseTitle,
                                           @NonNull TabLayout bsLeaseTab,
                                           @NonNull NoScrollViewPager bsLeaseVpager) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.bsLeaseTab = bsLeaseTab;
        this.bsLeaseVpager = bsLeaseVpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the view from activity_bloodsugar_lease.xml
     */
    @NonNull
    public static ActivityBloodsugarLeaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view from activity_bloodsugar_lease.xml
     */
    @NonNull
    public static ActivityBloodsugarLeaseBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's own top view; the parent
        // is used here only for layout parameters. Inflating with true would return the parent
        // instead, and bind would then search and cast the wrong view. Passing attachToParent true
        // needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_bloodsugar_lease, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child view; the id of the first missing one is reported.
     */
    @NonNull
    public static ActivityBloodsugarLeaseBinding bind(@NonNull View rootView) {
        // i is set again before each lookup, so when one returns null the throw below knows which
        // id failed. For example, a missing tab strip leaves i at R.id.bs_lease_tab, and the
        // message ends in id/bs_lease_tab.
        int i = R.id.base_title;
        View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (baseTitle != null) {
            TitleBarBinding6 baseTitleBinding = TitleBarBinding6.bind(baseTitle);
            i = R.id.bs_lease_tab;
            TabLayout bsLeaseTab = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (bsLeaseTab != null) {
                i = R.id.bs_lease_vpager;
                NoScrollViewPager bsLeaseVpager = (NoScrollViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (bsLeaseVpager != null) {
                    return new ActivityBloodsugarLeaseBinding((LinearLayout) rootView, baseTitleBinding,
                            bsLeaseTab, bsLeaseVpager);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
