/*
 * Binds a LinearLayout-rooted section holding a text view, a RecyclerView and a title row,
 * exposing them as final fields. bind takes a view that is already inflated, resolves the ids in
 * order and throws NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

public final class HomeLsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView home1LsMoreTv;

    @NonNull
    public final RecyclerView serviceList;

    /**
     * Same object as root, because bind assigns the root view to both.
     */
    @NonNull
    public final LinearLayout lsLayout;

    @NonNull
    public final LinearLayout lsTitle;

    private HomeLsBinding(@NonNull LinearLayout rootView, @NonNull TextView home1LsMoreTv,
            @NonNull RecyclerView serviceList, @NonNull LinearLayout lsLayout,
            @NonNull LinearLayout lsTitle) {
        this.root = rootView;
        this.home1LsMoreTv = home1LsMoreTv;
        this.serviceList = serviceList;
        this.lsLayout = lsLayout;
        this.lsTitle = lsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeLsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.home1_ls_more_tv;
            TextView home1LsMoreTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (home1LsMoreTv == null) {
                break missingId;
            }

            // The RecyclerView at hori_recyclerview_for_ls is exposed as serviceList.
            id = R.id.hori_recyclerview_for_ls;
            RecyclerView serviceList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (serviceList == null) {
                break missingId;
            }

            // Needs no lookup or null check because it is the root view itself; a root of another
            // type throws ClassCastException here, before ls_title is searched.
            LinearLayout lsLayout = (LinearLayout) rootView;

            id = R.id.ls_title;
            LinearLayout lsTitle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lsTitle == null) {
                break missingId;
            }

            return new HomeLsBinding((LinearLayout) rootView, home1LsMoreTv, serviceList,
                    lsLayout, lsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
