/*
 * Binds the activity_menstruation_calendar layout, whose root is a LinearLayout, to typed fields.
 * They cover a MonthDateView2, left and right image views with a HorizontalChangeViewGroup, a hint
 * frame with a close image and a month text, an ImageTextview, a bottom row and an animalHeat
 * container with two text views. baseTitle is the custom BaseTitle view itself, found and cast
 * directly, rather than a nested binding. inflate delegates to bind, which resolves all thirteen
 * children in a fixed order. bind throws a NullPointerException naming the first id it cannot
 * find, so no binding exists with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.HorizontalChangeViewGroup;
import com.minovio.health.widget.basetools.ImageTextview;
import com.minovio.health.widget.basetools.menstrual_calendar.MonthDateView2;

public final class MenstruationCalendarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout animalHeatContainer;

    @NonNull
    public final TextView animalHeatDetail;

    /**
     * This field holds a custom view, not a sub-binding, so no nested bind call is made for it; it
     * is looked up and cast like any other child.
     */
    @NonNull
    public final BaseTitle baseTitle;

    @NonNull
    public final TextView currentAnimalHeatTv;

    @NonNull
    public final LinearLayout menstruationCalendarBottomLlay;

    @NonNull
    public final HorizontalChangeViewGroup menstruationCalendarChangeGroup;

    @NonNull
    public final ImageView menstruationCalendarChangeLeft;

    @NonNull
    public final ImageView menstruationCalendarChangeRight;

    @NonNull
    public final MonthDateView2 menstruationCalendarDv;

    @NonNull
    public final ImageView menstruationCalendarHintCloseIv;

    @NonNull
    public final FrameLayout menstruationCalendarHintFlay;

    @NonNull
    public final TextView menstruationCalendarHintMonthTv;

    @NonNull
    public final ImageTextview menstruationCalendarItv;

    /**
     * Private; bind is the only caller, and it calls this only after all thirteen lookups succeed.
     */
    private MenstruationCalendarBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout animalHeatContainer, @NonNull TextView animalHeatDetail,
            @NonNull BaseTitle baseTitle, @NonNull TextView currentAnimalHeatTv,
            @NonNull LinearLayout menstruationCalendarBottomLlay,
            @NonNull HorizontalChangeViewGroup menstruationCalendarChangeGroup,
            @NonNull ImageView menstruationCalendarChangeLeft,
            @NonNull ImageView menstruationCalendarChangeRight,
            @NonNull MonthDateView2 menstruationCalendarDv,
            @NonNull ImageView menstruationCalendarHintCloseIv,
            @NonNull FrameLayout menstruationCalendarHintFlay,
            @NonNull TextView menstruationCalendarHintMonthTv,
            @NonNull ImageTextview menstruationCalendarItv) {
        this.rootView = rootView;
        this.animalHeatContainer = animalHeatContainer;
        this.animalHeatDetail = animalHeatDetail;
        this.baseTitle = baseTitle;
        this.currentAnimalHeatTv = currentAnimalHeatTv;
        this.menstruationCalendarBottomLlay = menstruationCalendarBottomLlay;
        this.menstruationCalendarChangeGroup = menstruationCalendarChangeGroup;
        this.menstruationCalendarChangeLeft = menstruationCalendarChangeLeft;
        this.menstruationCalendarChangeRight = menstruationCalendarChangeRight;
        this.menstruationCalendarDv = menstruationCalendarDv;
        this.menstruationCalendarHintCloseIv = menstruationCalendarHintCloseIv;
        this.menstruationCalendarHintFlay = menstruationCalendarHintFlay;
        this.menstruationCalendarHintMonthTv = menstruationCalendarHintMonthTv;
        this.menstruationCalendarItv = menstruationCalendarItv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenstruationCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenstruationCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the LinearLayout root that bind casts.
        // Passing parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_menstruation_calendar, parent, false);
        if (attachToParent) {
            // This line dereferences parent, so attachToParent true must come with a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenstruationCalendarBinding bind(@NonNull View rootView) {
        // Every lookup leaves its id behind, so a missing child can be named in the exception.
        int id;
        missingId: {
            // All ids here come from the app's R class and use the same camelCase names as the
            // fields.
            id = R.id.animalHeatContainer;
            RelativeLayout animalHeatContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (animalHeatContainer == null) {
                break missingId;
            }

            id = R.id.animalHeatDetail;
            TextView animalHeatDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (animalHeatDetail == null) {
                break missingId;
            }

            id = R.id.baseTitle;
            // Cast straight to BaseTitle. If the layout puts another view type under this id, this
            // throws ClassCastException instead of the missing-view exception.
            BaseTitle baseTitle = (BaseTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }

            id = R.id.currentAnimalHeatTv;
            TextView currentAnimalHeatTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (currentAnimalHeatTv == null) {
                break missingId;
            }

            id = R.id.menstruationCalendarBottomLlay;
            LinearLayout menstruationCalendarBottomLlay = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menstruationCalendarBottomLlay == null) {
                break missingId;
            }

            id = R.id.menstruationCalendarChangeGroup;
            // The lookup returns a plain View, so the cast to HorizontalChangeViewGroup fixes
            // which class the layout must use under this id.
            HorizontalChangeViewGroup menstruationCalendarChangeGroup =
                    (HorizontalChangeViewGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menstruationCalendarChangeGroup == null) {
                break missingId;
            }

            id = R.id.menstruationCalendarChangeLeft;
            ImageView menstruationCalendarChangeLeft = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menstruationCalendarChangeLeft == null) {
                break missingId;
            }

            id = R.id.menstruationCalendarChangeRight;
            ImageView menstruationCalendarChangeRight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menstruationCalendarChangeRight == null) {
                break missingId;
            }

            id = R.id.menstruationCalendarDv;
            // A layout that places a different view under this id fails here with
            // ClassCastException, before any later id is checked.
            MonthDateView2 menstruationCalendarDv = (MonthDateView2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menstruationCalendarDv == null) {
                break missingId;
            }

            id = R.id.menstruationCalendarHintCloseIv;
            ImageView menstruationCalendarHintCloseIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menstruationCalendarHintCloseIv == null) {
                break missingId;
            }

            id = R.id.menstruationCalendarHintFlay;
            FrameLayout menstruationCalendarHintFlay = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menstruationCalendarHintFlay == null) {
                break missingId;
            }

            id = R.id.menstruationCalendarHintMonthTv;
            TextView menstruationCalendarHintMonthTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menstruationCalendarHintMonthTv == null) {
                break missingId;
            }

            id = R.id.menstruationCalendarItv;
            ImageTextview menstruationCalendarItv = (ImageTextview) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menstruationCalendarItv == null) {
                break missingId;
            }

            // Thirteen positional arguments must match the constructor's order. Several share
            // ImageView or TextView, so a swap would compile and bind the wrong views.
            return new MenstruationCalendarBinding((LinearLayout) rootView, animalHeatContainer,
                    animalHeatDetail, baseTitle, currentAnimalHeatTv, menstruationCalendarBottomLlay,
                    menstruationCalendarChangeGroup, menstruationCalendarChangeLeft, menstruationCalendarChangeRight,
                    menstruationCalendarDv, menstruationCalendarHintCloseIv, menstruationCalendarHintFlay,
                    menstruationCalendarHintMonthTv, menstruationCalendarItv);
        }
        // Only a break reaches this line. id holds the lookup that failed, and getResourceName
        // converts it to its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
