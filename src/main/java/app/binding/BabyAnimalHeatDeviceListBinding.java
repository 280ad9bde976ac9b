/*
 * Binds the views of the activity_baby_animal_heat_device_list layout to typed fields so callers
 * can use them without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind resolves each required id in a fixed order and creates the instance through the
 * private constructor, or it throws naming the first id it could not find. The title bar comes
 * from an included layout and is held as its own TitleBarBinding2, not as a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class BabyAnimalHeatDeviceListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgTj;

    @NonNull
    public final RelativeLayout relTaijian;

    /**
     * Holds the binding made from the included titleLay view, not the view itself, so the title's
     * children are reached through this object.
     */
    @NonNull
    public final TitleBarBinding2 titleLayout;

    @NonNull
    public final RelativeLayout tjGlucometerIntroduce;

    @NonNull
    public final TextView tjGotoFreeLease;

    @NonNull
    public final RelativeLayout tjSerTitle1;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so none of the stored
     * references is null.
     */
    private BabyAnimalHeatDeviceListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgTj, @NonNull RelativeLayout relTaijian,
            @NonNull TitleBarBinding2 titleLayout, @NonNull RelativeLayout tjGlucometerIntroduce,
            @NonNull TextView tjGotoFreeLease, @NonNull RelativeLayout tjSerTitle1) {
        this.rootView = rootView;
        this.imgTj = imgTj;
        this.relTaijian = relTaijian;
        this.titleLayout = titleLayout;
        this.tjGlucometerIntroduce = tjGlucometerIntroduce;
        this.tjGotoFreeLease = tjGotoFreeLease;
        this.tjSerTitle1 = tjSerTitle1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater creates no layout params for the new root from its layout_
     * attributes, and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static BabyAnimalHeatDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BabyAnimalHeatDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply layout params while inflate still returns
        // the new layout rather than parent. Attaching happens below, so parent must be non-null
        // whenever attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_baby_animal_heat_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BabyAnimalHeatDeviceListBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup fails the throw below
        // reports exactly that view.
        int id;
        // Any break from this labeled block skips the return and falls through to the error path;
        // only full success returns from inside it.
        missingId: {
            id = R.id.img_tj;
            ImageView imgTj = ViewFinder.findChildById(rootView, id);
            if (imgTj == null) {
                break missingId;
            }

            id = R.id.rel_taijian;
            RelativeLayout relTaijian = ViewFinder.findChildById(rootView, id);
            if (relTaijian == null) {
                break missingId;
            }

            id = R.id.titleLay;
            View titleLay = ViewFinder.findChildById(rootView, id);
            // If the included title view is absent, this whole branch is skipped and control
            // leaves the block with id still set to titleLay, so the error names the include.
            if (titleLay != null) {
                TitleBarBinding2 binding_titleLay = TitleBarBinding2.bind(titleLay);
                id = R.id.tj_glucometer_introduce;
                RelativeLayout tjGlucometerIntroduce = ViewFinder.findChildById(rootView, id);
                if (tjGlucometerIntroduce == null) {
                    break missingId;
                }

                id = R.id.tj_goto_free_lease;
                TextView tjGotoFreeLease = ViewFinder.findChildById(rootView, id);
                if (tjGotoFreeLease == null) {
                    break missingId;
                }

                id = R.id.tj_ser_title1;
                RelativeLayout tjSerTitle1 = ViewFinder.findChildById(rootView, id);
                if (tjSerTitle1 == null) {
                    break missingId;
                }

                return new BabyAnimalHeatDeviceListBinding((LinearLayout) rootView, imgTj, relTaijian,
                        binding_titleLay, tjGlucometerIntroduce, tjGotoFreeLease, tjSerTitle1);
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, an
        // absent tj_goto_free_lease gives a message ending in id/tj_goto_free_lease.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
