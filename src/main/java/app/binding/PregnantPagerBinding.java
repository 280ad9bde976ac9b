/*
 * Binds the LinearLayout root of R.layout.fragment_pager_pregnant to twenty-two required
 * descendants: twelve TextViews, six LinearLayouts, three ImageViews and one RelativeLayout.
 * inflate creates the root and passes it to bind. bind checks every id in a fixed order, each
 * lookup nested inside the one before, and returns a fully populated binding or throws on the
 * first id it cannot find. No field is ever null once construction succeeds.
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

import com.minovio.health.R;

public final class PregnantPagerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the rootView that bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView alreadySign;
    @NonNull
    public final TextView babyAge;
    /**
     * Bound from baby_hight; babyHeightText below is a different TextView under tv_baby_height, so
     * the two must not be confused when updating text.
     */
    @NonNull
    public final TextView babyHeight;
    /**
     * Bound from baby_weight; babyWeightText is the separate view under tv_baby_weight.
     */
    @NonNull
    public final TextView babyWeight;
    /**
     * Must be a LinearLayout under gotoTodayLL, or the cast in bind fails.
     */
    @NonNull
    public final LinearLayout gotoTodayLayout;
    @NonNull
    public final ImageView childPicImage;
    /**
     * lastDayImage and nextDayImage come from img_last_day and img_next_day; both must be
     * ImageViews.
     */
    @NonNull
    public final ImageView lastDayImage;
    @NonNull
    public final ImageView nextDayImage;
    /**
     * This and the next four LinearLayouts come from the lin_baby_height, lin_baby_weight,
     * lin_before_bron, lin_next_vis_time and lin_single_in ids.
     */
    @NonNull
    public final LinearLayout babyHeightLayout;
    @NonNull
    public final LinearLayout babyWeightLayout;
    @NonNull
    public final LinearLayout beforeBronLayout;
    @NonNull
    public final LinearLayout nextVisTimeLayout;
    @NonNull
    public final LinearLayout singleInLayout;
    /**
     * The only RelativeLayout among the children, bound from rel_child_pic; childPicImage comes
     * from the separate id img_child_pic.
     */
    @NonNull
    public final RelativeLayout childPicLayout;
    @NonNull
    public final TextView babyGrowthDescribe;
    @NonNull
    public final TextView babyHeightText;
    @NonNull
    public final TextView babyWeightText;
    @NonNull
    public final TextView daysBeforeBron;
    @NonNull
    public final TextView moreBabyGrowthDescribe;
    @NonNull
    public final TextView nextVisTime;
    @NonNull
    public final TextView nextVisTips;
    /**
     * Bound from the id tv_selecttime, which is the last one bind checks.
     */
    @NonNull
    public final TextView selectTime;

    /**
     * Twelve parameters are TextViews and six are LinearLayouts, so swapping two of the same type
     * still compiles but wires the wrong view into a field; bind must pass them in exactly this
     * order.
     */
    private PregnantPagerBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView alreadySign,
            @NonNull TextView babyAge,
            @NonNull TextView babyHeight,
            @NonNull TextView babyWeight,
            @NonNull LinearLayout gotoTodayLayout,
            @NonNull ImageView childPicImage,
            @NonNull ImageView lastDayImage,
            @NonNull ImageView nextDayImage,
            @NonNull LinearLayout babyHeightLayout,
            @NonNull LinearLayout babyWeightLayout,
            @NonNull LinearLayout beforeBronLayout,
            @NonNull LinearLayout nextVisTimeLayout,
            @NonNull LinearLayout singleInLayout,
            @NonNull RelativeLayout childPicLayout,
            @NonNull TextView babyGrowthDescribe,
            @NonNull TextView babyHeightText,
            @NonNull TextView babyWeightText,
            @NonNull TextView daysBeforeBron,
            @NonNull TextView moreBabyGrowthDescribe,
            @NonNull TextView nextVisTime,
            @NonNull TextView nextVisTips,
            @NonNull TextView selectTime) {
        this.rootLayout = rootLayout;
        this.alreadySign = alreadySign;
        this.babyAge = babyAge;
        this.babyHeight = babyHeight;
        this.babyWeight = babyWeight;
        this.gotoTodayLayout = gotoTodayLayout;
        this.childPicImage = childPicImage;
        this.lastDayImage = lastDayImage;
        this.nextDayImage = nextDayImage;
        this.babyHeightLayout = babyHeightLayout;
        this.babyWeightLayout = babyWeightLayout;
        this.beforeBronLayout = beforeBronLayout;
        this.nextVisTimeLayout = nextVisTimeLayout;
        this.singleInLayout = singleInLayout;
        this.childPicLayout = childPicLayout;
        this.babyGrowthDescribe = babyGrowthDescribe;
        this.babyHeightText = babyHeightText;
        this.babyWeightText = babyWeightText;
        this.daysBeforeBron = daysBeforeBron;
        this.moreBabyGrowthDescribe = moreBabyGrowthDescribe;
        this.nextVisTime = nextVisTime;
        this.nextVisTips = nextVisTips;
        this.selectTime = selectTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PregnantPagerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so a given parent only supplies layout params; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.fragment_pager_pregnant, parent, false);
        // Only this three-argument form exists, so callers always choose the parent and flag; a
        // true flag with a null parent makes addView fail.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if it throws, the inflated root has already been added
        // to the parent.
        return bind(root);
    }

    @NonNull
    public static PregnantPagerBinding bind(@NonNull View rootView) {
        // cid has no initial value and is assigned before each lookup; the same variable is passed
        // to findChildViewById, so the id searched and the id reported can never differ.
        int cid;

        // The lookups run in alphabetical order of the id names, from already_sign to
        // tv_selecttime; a new required view placed in this chain changes which missing id is
        // reported first.
        cid = R.id.already_sign;
        TextView alreadySign = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
        if (alreadySign != null) {
            cid = R.id.baby_age;
            TextView babyAge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
            if (babyAge != null) {
                cid = R.id.baby_hight;
                // A TextView is expected under baby_hight; a view of another class there throws
                // ClassCastException, not the missing-view exception.
                TextView babyHeight = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                if (babyHeight != null) {
                    cid = R.id.baby_weight;
                    TextView babyWeight = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                    if (babyWeight != null) {
                        cid = R.id.gotoTodayLL;
                        LinearLayout gotoToday = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                        if (gotoToday != null) {
                            cid = R.id.img_child_pic;
                            ImageView childPic = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                            if (childPic != null) {
                                cid = R.id.img_last_day;
                                ImageView imgLastDay = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                if (imgLastDay != null) {
                                    cid = R.id.img_next_day;
                                    ImageView imgNextDay = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                    if (imgNextDay != null) {
                                        cid = R.id.lin_baby_height;
                                        // From here the five lin_ lookups take the LinearLayouts,
                                        // and each cast fails if the layout uses a different
                                        // container class under that id.
                                        LinearLayout linBabyHeight = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                        if (linBabyHeight != null) {
                                            cid = R.id.lin_baby_weight;
                                            LinearLayout linBabyWeight = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                            if (linBabyWeight != null) {
                                                cid = R.id.lin_before_bron;
                                                LinearLayout linBeforeBron = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                if (linBeforeBron != null) {
                                                    cid = R.id.lin_next_vis_time;
                                                    LinearLayout linNextVisTime = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                    if (linNextVisTime != null) {
                                                        cid = R.id.lin_single_in;
                                                        LinearLayout linSingleIn = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                        if (linSingleIn != null) {
                                                            cid = R.id.rel_child_pic;
                                                            // rel_child_pic must be a RelativeLayout, the one
                                                            // container of that class in this binding.
                                                            RelativeLayout relChildPic = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                            if (relChildPic != null) {
                                                                cid = R.id.tv_baby_growth_describe;
                                                                TextView babyGrowthDescribe = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                                if (babyGrowthDescribe != null) {
                                                                    cid = R.id.tv_baby_height;
                                                                    TextView babyHeightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                                    if (babyHeightText != null) {
                                                                        cid = R.id.tv_baby_weight;
                                                                        TextView babyWeightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                                        if (babyWeightText != null) {
                                                                            cid = R.id.tv_days_before_bron;
                                                                            TextView daysBeforeBron = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                                            if (daysBeforeBron != null) {
                                                                                cid = R.id.tv_more_baby_growth_describe;
                                                                                TextView moreBabyGrowthDescribe = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                                                if (moreBabyGrowthDescribe != null) {
                                                                                    cid = R.id.tv_next_vis_time;
                                                                                    TextView nextVisTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                                                    if (nextVisTime != null) {
                                                                                        cid = R.id.tv_next_vis_tips;
                                                                                        TextView nextVisTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                                                        if (nextVisTips != null) {
                                                                                            cid = R.id.tv_selecttime;
                                                                                            // The last of twenty-two lookups; only when it is
                                                                                            // also non-null is the binding built.
                                                                                            TextView tvSelecttime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, cid);
                                                                                            if (tvSelecttime != null) {
                                                                                                // rootView is cast to LinearLayout only now, so a
                                                                                                // root of another type is detected after all
                                                                                                // children were found; the arguments follow the
                                                                                                // constructor's order one for one.
                                                                                                return new PregnantPagerBinding((LinearLayout) rootView, alreadySign, babyAge, babyHeight, babyWeight, gotoToday, childPic, imgLastDay, imgNextDay, linBabyHeight, linBabyWeight, linBeforeBron, linNextVisTime, linSingleIn, relChildPic, babyGrowthDescribe, babyHeightText, babyWeightText, daysBeforeBron, moreBabyGrowthDescribe, nextVisTime, nextVisTips, tvSelecttime);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only tv_next_vis_tips is missing, twenty lookups succeed, cid equals
        // R.id.tv_next_vis_tips, tv_selecttime is never searched, and the message ends with that
        // id's full resource name.
        String resourceName = rootView.getResources().getResourceName(cid);
        // Throwing instead of returning null means callers never get a binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
