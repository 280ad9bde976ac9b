package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Holds direct references to every view that this class reads from note_item_child_layout, so
 * callers skip repeated findViewById calls. Instances come only from bind, which either fills
 * every field or throws, so no field is ever null after construction.
 */
public final class NoteItemChildBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so callers reach the root only as the ScrollView
     * the layout is required to have.
     */
    @NonNull
    private final ScrollView scrollView;

    /**
     * Field names follow the layout ids: item_x_add becomes xAdd, item_x_detail becomes xDetail,
     * lin_x_item becomes xItem and tv_x_y becomes tvXY. If an id in the layout is renamed, the
     * matching lookup in bind must change too, or binding fails at runtime.
     */
    @NonNull
    public final LinearLayout chouchouAdd;

    @NonNull
    public final LinearLayout chouchouDetail;

    @NonNull
    public final LinearLayout drugsAdd;

    @NonNull
    public final LinearLayout drugsDetail;

    @NonNull
    public final LinearLayout fushiAdd;

    @NonNull
    public final LinearLayout fushiDetail;

    @NonNull
    public final LinearLayout hightAdd;

    @NonNull
    public final LinearLayout hightDetail;

    @NonNull
    public final LinearLayout sickAdd;

    @NonNull
    public final LinearLayout sickDetail;

    @NonNull
    public final LinearLayout sleepAdd;

    @NonNull
    public final LinearLayout sleepDetail;

    /**
     * Unlike the add and detail containers around it, this one and weiyangIng are TextViews. If
     * the layout turns either into another kind of view, the assignment in bind throws
     * ClassCastException rather than reporting a missing id.
     */
    @NonNull
    public final TextView sleepIng;

    @NonNull
    public final LinearLayout tempAdd;

    @NonNull
    public final LinearLayout tempDetail;

    @NonNull
    public final LinearLayout weightAdd;

    @NonNull
    public final LinearLayout weightDetail;

    @NonNull
    public final LinearLayout weiyangAdd;

    @NonNull
    public final LinearLayout weiyangDetail;

    @NonNull
    public final TextView weiyangIng;

    @NonNull
    public final LinearLayout chouchouItem;

    @NonNull
    public final LinearLayout drugsItem;

    @NonNull
    public final LinearLayout fushiItem;

    @NonNull
    public final LinearLayout hightItem;

    @NonNull
    public final LinearLayout rjContent;

    @NonNull
    public final LinearLayout sickItem;

    @NonNull
    public final LinearLayout sleepItem;

    @NonNull
    public final LinearLayout tempItem;

    @NonNull
    public final LinearLayout weightItem;

    @NonNull
    public final LinearLayout weiyangItem;

    @NonNull
    public final TextView tvChouchouTime;

    @NonNull
    public final TextView tvChouchouTitle;

    @NonNull
    public final TextView tvDrugsTime;

    @NonNull
    public final TextView tvDrugsTitle;

    @NonNull
    public final TextView tvFushiTime;

    @NonNull
    public final TextView tvFushiTitle;

    @NonNull
    public final TextView tvHightItem;

    @NonNull
    public final TextView tvSickDetail;

    @NonNull
    public final TextView tvSickTime;

    @NonNull
    public final TextView tvSleepTime;

    @NonNull
    public final TextView tvSleepTitle;

    @NonNull
    public final TextView tvTempTime;

    @NonNull
    public final TextView tvTempTitle;

    @NonNull
    public final TextView tvWeightDetail;

    @NonNull
    public final TextView tvWeiyangTime;

    @NonNull
    public final TextView tvWeiyangTitle1;

    @NonNull
    public final TextView tvWeiyangTitle2;

    /**
     * Parameters are positional and most share the type LinearLayout or TextView. Swapping two
     * arguments in the call from bind still compiles but wires each field to the wrong view, so
     * keep this list, the field assignments and that call in the same order.
     */
    private NoteItemChildBinding(@NonNull ScrollView scrollView, @NonNull LinearLayout chouchouAdd,
            @NonNull LinearLayout chouchouDetail, @NonNull LinearLayout drugsAdd,
            @NonNull LinearLayout drugsDetail, @NonNull LinearLayout fushiAdd,
            @NonNull LinearLayout fushiDetail, @NonNull LinearLayout hightAdd,
            @NonNull LinearLayout hightDetail, @NonNull LinearLayout sickAdd,
            @NonNull LinearLayout sickDetail, @NonNull LinearLayout sleepAdd,
            @NonNull LinearLayout sleepDetail, @NonNull TextView sleepIng,
            @NonNull LinearLayout tempAdd, @NonNull LinearLayout tempDetail,
            @NonNull LinearLayout weightAdd, @NonNull LinearLayout weightDetail,
            @NonNull LinearLayout weiyangAdd, @NonNull LinearLayout weiyangDetail,
            @NonNull TextView weiyangIng, @NonNull LinearLayout chouchouItem,
            @NonNull LinearLayout drugsItem, @NonNull LinearLayout fushiItem,
            @NonNull LinearLayout hightItem, @NonNull LinearLayout rjContent,
            @NonNull LinearLayout sickItem, @NonNull LinearLayout sleepItem,
            @NonNull LinearLayout tempItem, @NonNull LinearLayout weightItem,
            @NonNull LinearLayout weiyangItem, @NonNull TextView tvChouchouTime,
            @NonNull TextView tvChouchouTitle, @NonNull TextView tvDrugsTime,
            @NonNull TextView tvDrugsTitle, @NonNull TextView tvFushiTime,
            @NonNull TextView tvFushiTitle, @NonNull TextView tvHightItem,
            @NonNull TextView tvSickDetail, @NonNull TextView tvSickTime,
            @NonNull TextView tvSleepTime, @NonNull TextView tvSleepTitle,
            @NonNull TextView tvTempTime, @NonNull TextView tvTempTitle,
            @NonNull TextView tvWeightDetail, @NonNull TextView tvWeiyangTime,
            @NonNull TextView tvWeiyangTitle1, @NonNull TextView tvWeiyangTitle2) {
        this.scrollView = scrollView;
        this.chouchouAdd = chouchouAdd;
        this.chouchouDetail = chouchouDetail;
        this.drugsAdd = drugsAdd;
        this.drugsDetail = drugsDetail;
        this.fushiAdd = fushiAdd;
        this.fushiDetail = fushiDetail;
        this.hightAdd = hightAdd;
        this.hightDetail = hightDetail;
        this.sickAdd = sickAdd;
        this.sickDetail = sickDetail;
        this.sleepAdd = sleepAdd;
        this.sleepDetail = sleepDetail;
        this.sleepIng = sleepIng;
        this.tempAdd = tempAdd;
        this.tempDetail = tempDetail;
        this.weightAdd = weightAdd;
        this.weightDetail = weightDetail;
        this.weiyangAdd = weiyangAdd;
        this.weiyangDetail = weiyangDetail;
        this.weiyangIng = weiyangIng;
        this.chouchouItem = chouchouItem;
        this.drugsItem = drugsItem;
        this.fushiItem = fushiItem;
        this.hightItem = hightItem;
        this.rjContent = rjContent;
        this.sickItem = sickItem;
        this.sleepItem = sleepItem;
        this.tempItem = tempItem;
        this.weightItem = weightItem;
        this.weiyangItem = weiyangItem;
        this.tvChouchouTime = tvChouchouTime;
        this.tvChouchouTitle = tvChouchouTitle;
        this.tvDrugsTime = tvDrugsTime;
        this.tvDrugsTitle = tvDrugsTitle;
        this.tvFushiTime = tvFushiTime;
        this.tvFushiTitle = tvFushiTitle;
        this.tvHightItem = tvHightItem;
        this.tvSickDetail = tvSickDetail;
        this.tvSickTime = tvSickTime;
        this.tvSleepTime = tvSleepTime;
        this.tvSleepTitle = tvSleepTitle;
        this.tvTempTime = tvTempTime;
        this.tvTempTitle = tvTempTitle;
        this.tvWeightDetail = tvWeightDetail;
        this.tvWeiyangTime = tvWeiyangTime;
        this.tvWeiyangTitle1 = tvWeiyangTitle1;
        this.tvWeiyangTitle2 = tvWeiyangTitle2;
    }

    /**
     * Narrows the interface return type to ScrollView, so callers can use scroll methods without a
     * cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return scrollView;
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must not
     * be null, because addView is called on it directly.
     */
    @NonNull
    public static NoteItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachment forced off lets the inflater build layout params from the
        // parent, while leaving the attach decision to the caller. Inflating with true here would
        // return the parent instead, and bind would then search the wrong root and cast it to
        // ScrollView.
        View root = inflater.inflate(R.layout.note_item_child_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required view under rootView and wraps them in a new binding. rootView must
     * be the root of note_item_child_layout, or an equivalent tree whose root is a ScrollView.
     * Binding stops at the first id that is not found.
     */
    @NonNull
    public static NoteItemChildBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks out of this labelled block with id still holding the id that
        // failed. The code after the block therefore runs only on failure, and success returns
        // from inside. Lookups run in declaration order, so when several views are missing only
        // the first in this order is named.
        missingId: {
            id = R.id.item_chouchou_add;
            // The result type is inferred from the variable. A view that exists under this id but
            // has another class fails with ClassCastException at this assignment, not through the
            // missing-id path below.
            LinearLayout chouchouAdd = ViewBindings.findChildViewById(rootView, R.id.item_chouchou_add);
            if (chouchouAdd == null) {
                break missingId;
            }

            id = R.id.item_chouchou_detail;
            LinearLayout chouchouDetail = ViewBindings.findChildViewById(rootView, R.id.item_chouchou_detail);
            if (chouchouDetail == null) {
                break missingId;
            }

            id = R.id.item_drugs_add;
            LinearLayout drugsAdd = ViewBindings.findChildViewById(rootView, R.id.item_drugs_add);
            if (drugsAdd == null) {
                break missingId;
            }

            id = R.id.item_drugs_detail;
            LinearLayout drugsDetail = ViewBindings.findChildViewById(rootView, R.id.item_drugs_detail);
            if (drugsDetail == null) {
                break missingId;
            }

            id = R.id.item_fushi_add;
            LinearLayout fushiAdd = ViewBindings.findChildViewById(rootView, R.id.item_fushi_add);
            if (fushiAdd == null) {
                break missingId;
            }

            id = R.id.item_fushi_detail;
            LinearLayout fushiDetail = ViewBindings.findChildViewById(rootView, R.id.item_fushi_detail);
            if (fushiDetail == null) {
                break missingId;
            }

            id = R.id.item_hight_add;
            LinearLayout hightAdd = ViewBindings.findChildViewById(rootView, R.id.item_hight_add);
            if (hightAdd == null) {
                break missingId;
            }

            id = R.id.item_hight_detail;
            LinearLayout hightDetail = ViewBindings.findChildViewById(rootView, R.id.item_hight_detail);
            if (hightDetail == null) {
                break missingId;
            }

            id = R.id.item_sick_add;
            LinearLayout sickAdd = ViewBindings.findChildViewById(rootView, R.id.item_sick_add);
            if (sickAdd == null) {
                break missingId;
            }

            id = R.id.item_sick_detail;
            LinearLayout sickDetail = ViewBindings.findChildViewById(rootView, R.id.item_sick_detail);
            if (sickDetail == null) {
                break missingId;
            }

            id = R.id.item_sleep_add;
            LinearLayout sleepAdd = ViewBindings.findChildViewById(rootView, R.id.item_sleep_add);
            if (sleepAdd == null) {
                break missingId;
            }

            id = R.id.item_sleep_detail;
            LinearLayout sleepDetail = ViewBindings.findChildViewById(rootView, R.id.item_sleep_detail);
            if (sleepDetail == null) {
                break missingId;
            }

            id = R.id.item_sleep_ing;
            TextView sleepIng = ViewBindings.findChildViewById(rootView, R.id.item_sleep_ing);
            if (sleepIng == null) {
                break missingId;
            }

            id = R.id.item_temp_add;
            LinearLayout tempAdd = ViewBindings.findChildViewById(rootView, R.id.item_temp_add);
            if (tempAdd == null) {
                break missingId;
            }

            id = R.id.item_temp_detail;
            LinearLayout tempDetail = ViewBindings.findChildViewById(rootView, R.id.item_temp_detail);
            if (tempDetail == null) {
                break missingId;
            }

            id = R.id.item_weight_add;
            LinearLayout weightAdd = ViewBindings.findChildViewById(rootView, R.id.item_weight_add);
            if (weightAdd == null) {
                break missingId;
            }

            id = R.id.item_weight_detail;
            LinearLayout weightDetail = ViewBindings.findChildViewById(rootView, R.id.item_weight_detail);
            if (weightDetail == null) {
                break missingId;
            }

            id = R.id.item_weiyang_add;
            LinearLayout weiyangAdd = ViewBindings.findChildViewById(rootView, R.id.item_weiyang_add);
            if (weiyangAdd == null) {
                break missingId;
            }

            id = R.id.item_weiyang_detail;
            LinearLayout weiyangDetail = ViewBindings.findChildViewById(rootView, R.id.item_weiyang_detail);
            if (weiyangDetail == null) {
                break missingId;
            }

            id = R.id.item_weiyang_ing;
            TextView weiyangIng = ViewBindings.findChildViewById(rootView, R.id.item_weiyang_ing);
            if (weiyangIng == null) {
                break missingId;
            }

            id = R.id.lin_chouchou_item;
            LinearLayout chouchouItem = ViewBindings.findChildViewById(rootView, R.id.lin_chouchou_item);
            if (chouchouItem == null) {
                break missingId;
            }

            id = R.id.lin_drugs_item;
            LinearLayout drugsItem = ViewBindings.findChildViewById(rootView, R.id.lin_drugs_item);
            if (drugsItem == null) {
                break missingId;
            }

            id = R.id.lin_fushi_item;
            LinearLayout fushiItem = ViewBindings.findChildViewById(rootView, R.id.lin_fushi_item);
            if (fushiItem == null) {
                break missingId;
            }

            id = R.id.lin_hight_item;
            LinearLayout hightItem = ViewBindings.findChildViewById(rootView, R.id.lin_hight_item);
            if (hightItem == null) {
                break missingId;
            }

            id = R.id.lin_rj_content;
            LinearLayout rjContent = ViewBindings.findChildViewById(rootView, R.id.lin_rj_content);
            if (rjContent == null) {
                break missingId;
            }

            id = R.id.lin_sick_item;
            LinearLayout sickItem = ViewBindings.findChildViewById(rootView, R.id.lin_sick_item);
            if (sickItem == null) {
                break missingId;
            }

            id = R.id.lin_sleep_item;
            LinearLayout sleepItem = ViewBindings.findChildViewById(rootView, R.id.lin_sleep_item);
            if (sleepItem == null) {
                break missingId;
            }

            id = R.id.lin_temp_item;
            LinearLayout tempItem = ViewBindings.findChildViewById(rootView, R.id.lin_temp_item);
            if (tempItem == null) {
                break missingId;
            }

            id = R.id.lin_weight_item;
            LinearLayout weightItem = ViewBindings.findChildViewById(rootView, R.id.lin_weight_item);
            if (weightItem == null) {
                break missingId;
            }

            id = R.id.lin_weiyang_item;
            LinearLayout weiyangItem = ViewBindings.findChildViewById(rootView, R.id.lin_weiyang_item);
            if (weiyangItem == null) {
                break missingId;
            }

            id = R.id.tv_chouchou_time;
            TextView tvChouchouTime = ViewBindings.findChildViewById(rootView, R.id.tv_chouchou_time);
            if (tvChouchouTime == null) {
                break missingId;
            }

            id = R.id.tv_chouchou_title;
            TextView tvChouchouTitle = ViewBindings.findChildViewById(rootView, R.id.tv_chouchou_title);
            if (tvChouchouTitle == null) {
                break missingId;
            }

            id = R.id.tv_drugs_time;
            TextView tvDrugsTime = ViewBindings.findChildViewById(rootView, R.id.tv_drugs_time);
            if (tvDrugsTime == null) {
                break missingId;
            }

            id = R.id.tv_drugs_title;
            TextView tvDrugsTitle = ViewBindings.findChildViewById(rootView, R.id.tv_drugs_title);
            if (tvDrugsTitle == null) {
                break missingId;
            }

            id = R.id.tv_fushi_time;
            TextView tvFushiTime = ViewBindings.findChildViewById(rootView, R.id.tv_fushi_time);
            if (tvFushiTime == null) {
                break missingId;
            }

            id = R.id.tv_fushi_title;
            TextView tvFushiTitle = ViewBindings.findChildViewById(rootView, R.id.tv_fushi_title);
            if (tvFushiTitle == null) {
                break missingId;
            }

            id = R.id.tv_hight_item;
            TextView tvHightItem = ViewBindings.findChildViewById(rootView, R.id.tv_hight_item);
            if (tvHightItem == null) {
                break missingId;
            }

            id = R.id.tv_sick_detail;
            TextView tvSickDetail = ViewBindings.findChildViewById(rootView, R.id.tv_sick_detail);
            if (tvSickDetail == null) {
                break missingId;
            }

            id = R.id.tv_sick_time;
            TextView tvSickTime = ViewBindings.findChildViewById(rootView, R.id.tv_sick_time);
            if (tvSickTime == null) {
                break missingId;
            }

            id = R.id.tv_sleep_time;
            TextView tvSleepTime = ViewBindings.findChildViewById(rootView, R.id.tv_sleep_time);
            if (tvSleepTime == null) {
                break missingId;
            }

            id = R.id.tv_sleep_title;
            TextView tvSleepTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sleep_title);
            if (tvSleepTitle == null) {
                break missingId;
            }

            id = R.id.tv_temp_time;
            TextView tvTempTime = ViewBindings.findChildViewById(rootView, R.id.tv_temp_time);
            if (tvTempTime == null) {
                break missingId;
            }

            id = R.id.tv_temp_title;
            TextView tvTempTitle = ViewBindings.findChildViewById(rootView, R.id.tv_temp_title);
            if (tvTempTitle == null) {
                break missingId;
            }

            id = R.id.tv_weight_detail;
            TextView tvWeightDetail = ViewBindings.findChildViewById(rootView, R.id.tv_weight_detail);
            if (tvWeightDetail == null) {
                break missingId;
            }

            id = R.id.tv_weiyang_time;
            TextView tvWeiyangTime = ViewBindings.findChildViewById(rootView, R.id.tv_weiyang_time);
            if (tvWeiyangTime == null) {
                break missingId;
            }

            id = R.id.tv_weiyang_title1;
            TextView tvWeiyangTitle1 = ViewBindings.findChildViewById(rootView, R.id.tv_weiyang_title1);
            if (tvWeiyangTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_weiyang_title2;
            TextView tvWeiyangTitle2 = ViewBindings.findChildViewById(rootView, R.id.tv_weiyang_title2);
            if (tvWeiyangTitle2 == null) {
                break missingId;
            }

            // The cast on rootView happens only after all 47 child lookups succeed. A root that is
            // not a ScrollView throws ClassCastException here, even though every child was found.
            return new NoteItemChildBinding((ScrollView) rootView, chouchouAdd, chouchouDetail, drugsAdd, drugsDetail, fushiAdd, fushiDetail, hightAdd, hightDetail, sickAdd, sickDetail, sleepAdd, sleepDetail, sleepIng, tempAdd, tempDetail, weightAdd, weightDetail, weiyangAdd, weiyangDetail, weiyangIng, chouchouItem, drugsItem, fushiItem, hightItem, rjContent, sickItem, sleepItem, tempItem, weightItem, weiyangItem, tvChouchouTime, tvChouchouTitle, tvDrugsTime, tvDrugsTitle, tvFushiTime, tvFushiTitle, tvHightItem, tvSickDetail, tvSickTime, tvSleepTime, tvSleepTitle, tvTempTime, tvTempTitle, tvWeightDetail, tvWeiyangTime, tvWeiyangTitle1, tvWeiyangTitle2);
        }
        // getResourceName yields the full package:type/entry form, for example ending in
        // id/tv_weiyang_title2. That is easier to trace back to the layout than the raw integer
        // held in id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported at once as NullPointerException. A layout lacking one of
        // these ids therefore fails at bind time, not later on the first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
