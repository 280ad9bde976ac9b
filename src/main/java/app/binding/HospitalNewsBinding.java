package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * View binding for R.layout.activity_hospital_news
 */
public final class HospitalNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseTitle titleBar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Bind calls this only after both titleBar and the pager were found, so both fields are
     * non-null.
     */
    private HospitalNewsBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle titleBar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HospitalNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater,null,false);
    }

    /**
     * The parent supplies layout params only. Attaching is done once by addView and requires a
     * non-null parent.
     */
    @NonNull
    public static HospitalNewsBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_hospital_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HospitalNewsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        id = R.id.baseTitle;
        BaseTitle titleBar = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
        if (titleBar != null) {
            id = R.id.mViewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.mViewPager);
            if (viewPager != null) {
                // Throws ClassCastException if the layout's root is not a LinearLayout.
                return new HospitalNewsBinding((LinearLayout) rootView, titleBar, viewPager);
            }
        }
        // If both views are missing, this names titleBar, because the pager lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
