/*
 * Binds the views of note_item_child_layout into one object of final fields, so callers can read
 * and change them without looking them up again. inflate builds the layout, optionally adds it to
 * a parent, and passes the root to bind. bind can also be called directly on a root that was
 * inflated elsewhere. bind looks up each id in a fixed order and stops at the first miss, throwing
 * with that id's resource name. If every lookup succeeds, it passes all views by position to the
 * private constructor. Several fields are bound to the same id as another field, so they hold one
 * shared view object.
 */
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
 * every field or throws, so no field is ever null after construction. The feed, sleep,
 * complementary, baba and medicine names are the weiyang, sleep, fushi, chouchou and drugs views:
 * feedingLayout/sleepingLayout item_*_ing, feedRecordLayout/sleepRecordLayout item_*_detail,
 * feedTypeText/feedAmountText/feedTimeText tv_weiyang_title1/title2/time, sleepPeriodText
 * tv_sleep_time, sleepDurationText tv_sleep_title, and each *Text/*TimeText pair tv_*_title/_time.
 */
public final class NoteItemChildBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and read only through getRoot. bind fills it by
     * casting the view it was given, so that view must itself be a ScrollView.
     */
    @NonNull
    private final ScrollView scrollView;

    /**
     * bind looks this view up first. If item_chouchou_add is absent, the error names it even when
     * later ids are also missing, because bind stops at the first miss.
     */
    @NonNull
    public final LinearLayout itemChouchouAdd;

    @NonNull
    public final LinearLayout chouchouDetail;

    @NonNull
    public final LinearLayout itemDrugsAdd;

    @NonNull
    public final LinearLayout drugsDetail;

    @NonNull
    public final LinearLayout itemFushiAdd;

    @NonNull
    public final LinearLayout fushiDetail;

    @NonNull
    public final LinearLayout itemHightAdd;

    @NonNull
    public final LinearLayout hightDetail;

    @NonNull
    public final LinearLayout itemSickAdd;

    @NonNull
    public final LinearLayout sickDetail;

    @NonNull
    public final LinearLayout itemSleepAdd;

    /**
     * Resolved from item_sleep_detail, the same id sleepRecordLayout is bound from. Both fields
     * point at one view, so a change made through either one shows through the other.
     */
    @NonNull
    public final LinearLayout sleepDetail;

    @NonNull
    public final TextView sleepPeriodText;

    @NonNull
    public final LinearLayout itemTempAdd;

    @NonNull
    public final LinearLayout tempDetail;

    @NonNull
    public final LinearLayout itemWeightAdd;

    @NonNull
    public final LinearLayout weightDetail;

    @NonNull
    public final LinearLayout itemWeiyangAdd;

    /**
     * Holds the same view as feedRecordLayout, since both come from item_weiyang_detail.
     * Visibility or children set through one field are seen through the other.
     */
    @NonNull
    public final LinearLayout weiyangDetail;

    /**
     * Same view object as feedingLayout, because both are looked up from item_weiyang_ing.
     */
    @NonNull
    public final TextView weiyangIng;

    @NonNull
    public final LinearLayout linChouchouItem;

    @NonNull
    public final LinearLayout linDrugsItem;

    @NonNull
    public final LinearLayout linFushiItem;

    @NonNull
    public final LinearLayout linHightItem;

    /**
     * Bound from lin_rj_content. The field name differs from the id, so match it to the layout by
     * that id, not by the field name.
     */
    @NonNull
    public final LinearLayout diaryContainer;

    @NonNull
    public final LinearLayout linSickItem;

    @NonNull
    public final LinearLayout linSleepItem;

    @NonNull
    public final LinearLayout linTempItem;

    @NonNull
    public final LinearLayout linWeightItem;

    @NonNull
    public final LinearLayout linWeiyangItem;

    @NonNull
    public final TextView complementaryText;

    @NonNull
    public final TextView feedAmountText;

    /**
     * Shares its view with medicineTimeText. bind looks up tv_drugs_time twice and assigns both
     * results, which are the same object.
     */
    @NonNull
    public final TextView tvDrugsTime;

    /**
     * Shares its view with medicineNameText, as both are looked up from tv_drugs_title.
     */
    @NonNull
    public final TextView tvDrugsTitle;

    @NonNull
    public final TextView babaTimeText;

    @NonNull
    public final TextView babaShapeText;

    /**
     * Bound from tv_hight_item, a TextView, whereas the lin_*_item ids are LinearLayouts.
     */
    @NonNull
    public final TextView heightText;

    /**
     * Bound from tv_sick_detail; sickTimeText holds the paired tv_sick_time view.
     */
    @NonNull
    public final TextView sickDescriptionText;

    @NonNull
    public final TextView sickTimeText;

    @NonNull
    public final TextView feedTimeText;

    @NonNull
    public final TextView sleepDurationText;

    @NonNull
    public final TextView complementaryTimeText;

    /**
     * Bound from tv_temp_title. Like weightText (tv_weight_detail) and heightText, it has no
     * paired time field in this class.
     */
    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final TextView weightText;

    @NonNull
    public final TextView medicineTimeText;

    /**
     * Same view as feedTypeText, because tv_weiyang_title1 is looked up for both.
     */
    @NonNull
    public final TextView tvWeiyangTitle1;

    @NonNull
    public final TextView medicineNameText;

    /**
     * Declared as a TextView, so the view at item_weiyang_ing must be a TextView, or the typed
     * lookup in bind fails with ClassCastException. It is the same object as weiyangIng.
     */
    @NonNull
    public final TextView feedingLayout;

    /**
     * Same object as weiyangDetail.
     */
    @NonNull
    public final LinearLayout feedRecordLayout;

    @NonNull
    public final TextView feedTypeText;

    /**
     * Declared as a TextView. item_sleep_ing is looked up only for this field, so no other field
     * shares this view.
     */
    @NonNull
    public final TextView sleepingLayout;

    /**
     * Same object as sleepDetail.
     */
    @NonNull
    public final LinearLayout sleepRecordLayout;

    /**
     * Called only from bind. Most parameters share a type, so the compiler cannot catch two
     * swapped arguments. The argument list at the end of bind must keep exactly this order, with
     * the last five after medicineNameText in both places.
     */
    private NoteItemChildBinding(@NonNull ScrollView scrollView,
        @NonNull LinearLayout itemChouchouAdd,
            @NonNull LinearLayout chouchouDetail, @NonNull LinearLayout itemDrugsAdd,
            @NonNull LinearLayout drugsDetail, @NonNull LinearLayout itemFushiAdd,
            @NonNull LinearLayout fushiDetail, @NonNull LinearLayout itemHightAdd,
            @NonNull LinearLayout hightDetail, @NonNull LinearLayout itemSickAdd,
            @NonNull LinearLayout sickDetail, @NonNull LinearLayout itemSleepAdd,
            @NonNull LinearLayout sleepDetail, @NonNull TextView sleepPeriodText,
            @NonNull LinearLayout itemTempAdd, @NonNull LinearLayout tempDetail,
            @NonNull LinearLayout itemWeightAdd, @NonNull LinearLayout weightDetail,
            @NonNull LinearLayout itemWeiyangAdd, @NonNull LinearLayout weiyangDetail,
            @NonNull TextView weiyangIng, @NonNull LinearLayout linChouchouItem,
            @NonNull LinearLayout linDrugsItem, @NonNull LinearLayout linFushiItem,
            @NonNull LinearLayout linHightItem, @NonNull LinearLayout diaryContainer,
            @NonNull LinearLayout linSickItem, @NonNull LinearLayout linSleepItem,
            @NonNull LinearLayout linTempItem, @NonNull LinearLayout linWeightItem,
            @NonNull LinearLayout linWeiyangItem, @NonNull TextView complementaryText,
            @NonNull TextView feedAmountText, @NonNull TextView tvDrugsTime,
            @NonNull TextView tvDrugsTitle, @NonNull TextView babaTimeText,
            @NonNull TextView babaShapeText, @NonNull TextView heightText,
            @NonNull TextView sickDescriptionText, @NonNull TextView sickTimeText,
            @NonNull TextView feedTimeText, @NonNull TextView sleepDurationText,
            @NonNull TextView complementaryTimeText, @NonNull TextView temperatureText,
            @NonNull TextView weightText, @NonNull TextView medicineTimeText,
            @NonNull TextView tvWeiyangTitle1, @NonNull TextView medicineNameText,
                @NonNull TextView feedingLayout, @NonNull LinearLayout feedRecordLayout,
                @NonNull TextView feedTypeText, @NonNull TextView sleepingLayout,
                @NonNull LinearLayout sleepRecordLayout) {
        this.scrollView = scrollView;
        this.itemChouchouAdd = itemChouchouAdd;
        this.chouchouDetail = chouchouDetail;
        this.itemDrugsAdd = itemDrugsAdd;
        this.drugsDetail = drugsDetail;
        this.itemFushiAdd = itemFushiAdd;
        this.fushiDetail = fushiDetail;
        this.itemHightAdd = itemHightAdd;
        this.hightDetail = hightDetail;
        this.itemSickAdd = itemSickAdd;
        this.sickDetail = sickDetail;
        this.itemSleepAdd = itemSleepAdd;
        this.sleepDetail = sleepDetail;
        this.sleepPeriodText = sleepPeriodText;
        this.itemTempAdd = itemTempAdd;
        this.tempDetail = tempDetail;
        this.itemWeightAdd = itemWeightAdd;
        this.weightDetail = weightDetail;
        this.itemWeiyangAdd = itemWeiyangAdd;
        this.weiyangDetail = weiyangDetail;
        this.weiyangIng = weiyangIng;
        this.linChouchouItem = linChouchouItem;
        this.linDrugsItem = linDrugsItem;
        this.linFushiItem = linFushiItem;
        this.linHightItem = linHightItem;
        this.diaryContainer = diaryContainer;
        this.linSickItem = linSickItem;
        this.linSleepItem = linSleepItem;
        this.linTempItem = linTempItem;
        this.linWeightItem = linWeightItem;
        this.linWeiyangItem = linWeiyangItem;
        this.complementaryText = complementaryText;
        this.feedAmountText = feedAmountText;
        this.tvDrugsTime = tvDrugsTime;
        this.tvDrugsTitle = tvDrugsTitle;
        this.babaTimeText = babaTimeText;
        this.babaShapeText = babaShapeText;
        this.heightText = heightText;
        this.sickDescriptionText = sickDescriptionText;
        this.sickTimeText = sickTimeText;
        this.feedTimeText = feedTimeText;
        this.sleepDurationText = sleepDurationText;
        this.complementaryTimeText = complementaryTimeText;
        this.temperatureText = temperatureText;
        this.weightText = weightText;
        this.medicineTimeText = medicineTimeText;
        this.tvWeiyangTitle1 = tvWeiyangTitle1;
        this.medicineNameText = medicineNameText;
      // These five complete the set. Each repeats a view already stored in an earlier field,
      // except sleepingLayout.
      this.feedingLayout = feedingLayout;
      this.feedRecordLayout = feedRecordLayout;
      this.feedTypeText = feedTypeText;
      this.sleepingLayout = sleepingLayout;
      this.sleepRecordLayout = sleepRecordLayout;
    }

    /**
     * Returns the ScrollView that inflate created or bind received. Adding it to a parent is the
     * caller's job unless inflate was asked to attach.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return scrollView;
    }

    /**
     * Inflates note_item_child_layout and binds it in one step. parent must be non-null when
     * attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static NoteItemChildBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to that
        // parent. The inflater then returns the inflated root rather than the parent, so bind
        // receives the ScrollView.
        View root = inflater.inflate(R.layout.note_item_child_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws while the root is already inside the
        // parent.
        return bind(root);
    }

    /**
     * Resolves every required child of rootView and builds the binding, or throws
     * NullPointerException naming the first id that could not be found. Each lookup is typed, so a
     * view found under an id but of another class fails at assignment with ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public static NoteItemChildBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // Every failed lookup breaks out of this labelled block, skipping the return and reaching
        // the throw below. Only the first missing id is reported. For example, if both
        // item_drugs_add and tv_sick_time are absent, the message names item_drugs_add because it
        // is checked earlier.
        missingId: {
            id = R.id.item_chouchou_add;
            LinearLayout itemChouchouAdd = ViewBindings.findChildViewById(rootView, R.id.item_chouchou_add);
            if (itemChouchouAdd == null) {
                break missingId;
            }

            id = R.id.item_chouchou_detail;
            LinearLayout chouchouDetail = ViewBindings.findChildViewById(rootView, R.id.item_chouchou_detail);
            if (chouchouDetail == null) {
                break missingId;
            }

            id = R.id.item_drugs_add;
            LinearLayout itemDrugsAdd = ViewBindings.findChildViewById(rootView, R.id.item_drugs_add);
            if (itemDrugsAdd == null) {
                break missingId;
            }

            id = R.id.item_drugs_detail;
            LinearLayout drugsDetail = ViewBindings.findChildViewById(rootView, R.id.item_drugs_detail);
            if (drugsDetail == null) {
                break missingId;
            }

            id = R.id.item_fushi_add;
            LinearLayout itemFushiAdd = ViewBindings.findChildViewById(rootView, R.id.item_fushi_add);
            if (itemFushiAdd == null) {
                break missingId;
            }

            id = R.id.item_fushi_detail;
            LinearLayout fushiDetail = ViewBindings.findChildViewById(rootView, R.id.item_fushi_detail);
            if (fushiDetail == null) {
                break missingId;
            }

            id = R.id.item_hight_add;
            LinearLayout itemHightAdd = ViewBindings.findChildViewById(rootView, R.id.item_hight_add);
            if (itemHightAdd == null) {
                break missingId;
            }

            id = R.id.item_hight_detail;
            LinearLayout hightDetail = ViewBindings.findChildViewById(rootView, R.id.item_hight_detail);
            if (hightDetail == null) {
                break missingId;
            }

            id = R.id.item_sick_add;
            LinearLayout itemSickAdd = ViewBindings.findChildViewById(rootView, R.id.item_sick_add);
            if (itemSickAdd == null) {
                break missingId;
            }

            id = R.id.item_sick_detail;
            LinearLayout sickDetail = ViewBindings.findChildViewById(rootView, R.id.item_sick_detail);
            if (sickDetail == null) {
                break missingId;
            }

            id = R.id.item_sleep_add;
            LinearLayout itemSleepAdd = ViewBindings.findChildViewById(rootView, R.id.item_sleep_add);
            if (itemSleepAdd == null) {
                break missingId;
            }

            id = R.id.item_sleep_detail;
            LinearLayout sleepDetail = ViewBindings.findChildViewById(rootView, R.id.item_sleep_detail);
            if (sleepDetail == null) {
                break missingId;
            }

            id = R.id.tv_sleep_time;
            TextView sleepPeriodText = ViewBindings.findChildViewById(rootView, R.id.tv_sleep_time);
            if (sleepPeriodText == null) {
                break missingId;
            }

            id = R.id.item_temp_add;
            LinearLayout itemTempAdd = ViewBindings.findChildViewById(rootView, R.id.item_temp_add);
            if (itemTempAdd == null) {
                break missingId;
            }

            id = R.id.item_temp_detail;
            LinearLayout tempDetail = ViewBindings.findChildViewById(rootView, R.id.item_temp_detail);
            if (tempDetail == null) {
                break missingId;
            }

            id = R.id.item_weight_add;
            LinearLayout itemWeightAdd = ViewBindings.findChildViewById(rootView, R.id.item_weight_add);
            if (itemWeightAdd == null) {
                break missingId;
            }

            id = R.id.item_weight_detail;
            LinearLayout weightDetail = ViewBindings.findChildViewById(rootView, R.id.item_weight_detail);
            if (weightDetail == null) {
                break missingId;
            }

            id = R.id.item_weiyang_add;
            LinearLayout itemWeiyangAdd = ViewBindings.findChildViewById(rootView, R.id.item_weiyang_add);
            if (itemWeiyangAdd == null) {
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

            // The lin_*_item ids are checked in alphabetical order, with lin_rj_content between
            // hight and sick. This order decides which id is named when several are missing.
            id = R.id.lin_chouchou_item;
            LinearLayout linChouchouItem = ViewBindings.findChildViewById(rootView, R.id.lin_chouchou_item);
            if (linChouchouItem == null) {
                break missingId;
            }

            id = R.id.lin_drugs_item;
            LinearLayout linDrugsItem = ViewBindings.findChildViewById(rootView, R.id.lin_drugs_item);
            if (linDrugsItem == null) {
                break missingId;
            }

            id = R.id.lin_fushi_item;
            LinearLayout linFushiItem = ViewBindings.findChildViewById(rootView, R.id.lin_fushi_item);
            if (linFushiItem == null) {
                break missingId;
            }

            id = R.id.lin_hight_item;
            LinearLayout linHightItem = ViewBindings.findChildViewById(rootView, R.id.lin_hight_item);
            if (linHightItem == null) {
                break missingId;
            }

            id = R.id.lin_rj_content;
            LinearLayout diaryContainer = ViewBindings.findChildViewById(rootView, R.id.lin_rj_content);
            if (diaryContainer == null) {
                break missingId;
            }

            id = R.id.lin_sick_item;
            LinearLayout linSickItem = ViewBindings.findChildViewById(rootView, R.id.lin_sick_item);
            if (linSickItem == null) {
                break missingId;
            }

            id = R.id.lin_sleep_item;
            LinearLayout linSleepItem = ViewBindings.findChildViewById(rootView, R.id.lin_sleep_item);
            if (linSleepItem == null) {
                break missingId;
            }

            id = R.id.lin_temp_item;
            LinearLayout linTempItem = ViewBindings.findChildViewById(rootView, R.id.lin_temp_item);
            if (linTempItem == null) {
                break missingId;
            }

            id = R.id.lin_weight_item;
            LinearLayout linWeightItem = ViewBindings.findChildViewById(rootView, R.id.lin_weight_item);
            if (linWeightItem == null) {
                break missingId;
            }

            id = R.id.lin_weiyang_item;
            LinearLayout linWeiyangItem = ViewBindings.findChildViewById(rootView, R.id.lin_weiyang_item);
            if (linWeiyangItem == null) {
                break missingId;
            }

            id = R.id.tv_fushi_title;
            TextView complementaryText = ViewBindings.findChildViewById(rootView, R.id.tv_fushi_title);
            if (complementaryText == null) {
                break missingId;
            }

            id = R.id.tv_weiyang_title2;
            TextView feedAmountText = ViewBindings.findChildViewById(rootView, R.id.tv_weiyang_title2);
            if (feedAmountText == null) {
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

            id = R.id.tv_chouchou_time;
            TextView babaTimeText = ViewBindings.findChildViewById(rootView, R.id.tv_chouchou_time);
            if (babaTimeText == null) {
                break missingId;
            }

            id = R.id.tv_chouchou_title;
            TextView babaShapeText = ViewBindings.findChildViewById(rootView, R.id.tv_chouchou_title);
            if (babaShapeText == null) {
                break missingId;
            }

            id = R.id.tv_hight_item;
            TextView heightText = ViewBindings.findChildViewById(rootView, R.id.tv_hight_item);
            if (heightText == null) {
                break missingId;
            }

            id = R.id.tv_sick_detail;
            TextView sickDescriptionText = ViewBindings.findChildViewById(rootView, R.id.tv_sick_detail);
            if (sickDescriptionText == null) {
                break missingId;
            }

            id = R.id.tv_sick_time;
            TextView sickTimeText = ViewBindings.findChildViewById(rootView, R.id.tv_sick_time);
            if (sickTimeText == null) {
                break missingId;
            }

            id = R.id.tv_weiyang_time;
            TextView feedTimeText = ViewBindings.findChildViewById(rootView, R.id.tv_weiyang_time);
            if (feedTimeText == null) {
                break missingId;
            }

            id = R.id.tv_sleep_title;
            TextView sleepDurationText = ViewBindings.findChildViewById(rootView, R.id.tv_sleep_title);
            if (sleepDurationText == null) {
                break missingId;
            }

            id = R.id.tv_fushi_time;
            TextView complementaryTimeText = ViewBindings.findChildViewById(rootView, R.id.tv_fushi_time);
            if (complementaryTimeText == null) {
                break missingId;
            }

            id = R.id.tv_temp_title;
            TextView temperatureText = ViewBindings.findChildViewById(rootView, R.id.tv_temp_title);
            if (temperatureText == null) {
                break missingId;
            }

            id = R.id.tv_weight_detail;
            TextView weightText = ViewBindings.findChildViewById(rootView, R.id.tv_weight_detail);
            if (weightText == null) {
                break missingId;
            }

            // Second lookup of tv_drugs_time, returning the view already held in tvDrugsTime. If
            // it were missing, the earlier check would already have broken out, so this check
            // never decides the error.
            id = R.id.tv_drugs_time;
            TextView medicineTimeText = ViewBindings.findChildViewById(rootView, R.id.tv_drugs_time);
            if (medicineTimeText == null) {
                break missingId;
            }

            id = R.id.tv_weiyang_title1;
            TextView tvWeiyangTitle1 = ViewBindings.findChildViewById(rootView, R.id.tv_weiyang_title1);
            if (tvWeiyangTitle1 == null) {
                break missingId;
            }

            // Repeat of the tv_drugs_title lookup made for tvDrugsTitle. It can only succeed here,
            // because the earlier check would already have broken out on a miss.
            id = R.id.tv_drugs_title;
            TextView medicineNameText = ViewBindings.findChildViewById(rootView, R.id.tv_drugs_title);
            if (medicineNameText == null) {
                break missingId;
            }

        // From here the id is read back from the id variable instead of being written twice, with
        // the same effect. item_weiyang_ing was already found for weiyangIng, so this check never
        // fails.
        id = R.id.item_weiyang_ing;
        TextView feedingLayout = ViewBindings.findChildViewById(rootView, id);
        if (feedingLayout == null) {
          break missingId;
        }

        // Repeat of the item_weiyang_detail lookup made for weiyangDetail.
        id = R.id.item_weiyang_detail;
        LinearLayout feedRecordLayout = ViewBindings.findChildViewById(rootView, id);
        if (feedRecordLayout == null) {
          break missingId;
        }

        // Repeat of the tv_weiyang_title1 lookup made for tvWeiyangTitle1.
        id = R.id.tv_weiyang_title1;
        TextView feedTypeText = ViewBindings.findChildViewById(rootView, id);
        if (feedTypeText == null) {
          break missingId;
        }

        // item_sleep_ing is the only id in this tail that has not been looked up before, so it is
        // the only check here that can break out.
        id = R.id.item_sleep_ing;
        TextView sleepingLayout = ViewBindings.findChildViewById(rootView, id);
        if (sleepingLayout == null) {
          break missingId;
        }

        // Repeat of the item_sleep_detail lookup made for sleepDetail.
        id = R.id.item_sleep_detail;
        LinearLayout sleepRecordLayout = ViewBindings.findChildViewById(rootView, id);
        if (sleepRecordLayout == null) {
          break missingId;
        }

            // Reached only when every lookup succeeded. The cast makes a root that is not a
            // ScrollView throw ClassCastException here, after all child lookups have run.
            return new NoteItemChildBinding((ScrollView) rootView, itemChouchouAdd, chouchouDetail,
                itemDrugsAdd, drugsDetail, itemFushiAdd, fushiDetail, itemHightAdd, hightDetail,
                itemSickAdd, sickDetail, itemSleepAdd, sleepDetail, sleepPeriodText, itemTempAdd,
                tempDetail, itemWeightAdd, weightDetail, itemWeiyangAdd, weiyangDetail, weiyangIng,
                linChouchouItem, linDrugsItem, linFushiItem, linHightItem, diaryContainer,
                linSickItem, linSleepItem, linTempItem, linWeightItem, linWeiyangItem,
                complementaryText, feedAmountText, tvDrugsTime, tvDrugsTitle, babaTimeText,
                babaShapeText, heightText, sickDescriptionText, sickTimeText, feedTimeText,
                sleepDurationText, complementaryTimeText, temperatureText, weightText,
                medicineTimeText, tvWeiyangTitle1, medicineNameText, feedingLayout,
                feedRecordLayout, feedTypeText, sleepingLayout, sleepRecordLayout);
        }
        // Reached only through a break, when id holds the id whose lookup returned null.
        // getResourceName turns that id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a half-filled binding never exists. Callers
        // that must tolerate a missing view have to catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
