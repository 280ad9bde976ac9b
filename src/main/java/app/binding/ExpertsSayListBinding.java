/*
 * Binds R.layout.activity_experts_say_list, whose root must be a LinearLayout. It exposes a back
 * image, a search button, an XListView, the layout under R.id.empty, and three groups of text,
 * line and RelativeLayout views named attention, hot and news. inflate creates the tree detached,
 * adds it to the parent only when asked, and passes the root to bind. bind looks up each child by
 * id and stops at the first absent one, throwing a NullPointerException with its resource name; it
 * constructs the binding only when every child was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

/**
 * View binding for {@code R.layout.activity_experts_say_list}.
 */
public final class ExpertsSayListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView activityBack;

    @NonNull
    public final TextView attention;

    /**
     * Typed as TextView, as are hotLine and newLine; the three line fields are text views, not
     * plain View dividers.
     */
    @NonNull
    public final TextView attentionLine;

    @NonNull
    public final RelativeLayout attentionRl;

    @NonNull
    public final RelativeLayout empty;

    @NonNull
    public final XListView expertsSayXListView;

    @NonNull
    public final TextView hot;

    @NonNull
    public final TextView hotLine;

    @NonNull
    public final RelativeLayout hotRL;

    @NonNull
    public final TextView newLine;

    @NonNull
    public final TextView news;

    @NonNull
    public final RelativeLayout newsRL;

    @NonNull
    public final ImageButton search;

    @NonNull
    public final LinearLayout selectedLL;

    @NonNull
    public final TextView text;

    /**
     * A plain TextView, not a nested title binding like the title fields of the other bindings in
     * this package.
     */
    @NonNull
    public final TextView title;

    /**
     * Found under R.id.sort_hint_layout, and looked up last in bind, after title.
     */
    @NonNull
    public final LinearLayout sortHintLayout;

    /**
     * Arguments are positional and many share TextView or RelativeLayout types, so the order here,
     * in the assignments and in bind's constructor call must match field for field.
     */
    private ExpertsSayListBinding(@NonNull LinearLayout rootView, @NonNull ImageView activityBack,
            @NonNull TextView attention, @NonNull TextView attentionLine,
            @NonNull RelativeLayout attentionRl, @NonNull RelativeLayout empty,
            @NonNull XListView expertsSayXListView, @NonNull TextView hot,
                @NonNull TextView hotLine,
            @NonNull RelativeLayout hotRL, @NonNull TextView newLine, @NonNull TextView news,
            @NonNull RelativeLayout newsRL, @NonNull ImageButton search,
            @NonNull LinearLayout selectedLL, @NonNull TextView text, @NonNull TextView title,
                @NonNull LinearLayout sortHintLayout) {
        this.rootView = rootView;
        this.activityBack = activityBack;
        this.attention = attention;
        this.attentionLine = attentionLine;
        this.attentionRl = attentionRl;
        this.empty = empty;
        this.expertsSayXListView = expertsSayXListView;
        this.hot = hot;
        this.hotLine = hotLine;
        this.hotRL = hotRL;
        this.newLine = newLine;
        this.news = news;
        this.newsRL = newsRL;
        this.search = search;
        this.selectedLL = selectedLL;
        this.text = text;
        this.title = title;
      this.sortHintLayout = sortHintLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpertsSayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpertsSayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the layout root comes back for bind. Attaching is a separate
        // addView, and a true flag with a null parent throws a NullPointerException there.
        View root = inflater.inflate(R.layout.activity_experts_say_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow the order below, and the first null wins. If both search and sort_hint_layout
     * are missing, id is R.id.search at the break, so the message names search.
     */
    @NonNull
    public static ExpertsSayListBinding bind(@NonNull View rootView) {
        // Any missing child breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.activityBack;
            ImageView activityBack = ViewBindings.findChildViewById(rootView, id);
            if (activityBack == null) {
                break missingId;
            }

            id = R.id.attention;
            TextView attention = ViewBindings.findChildViewById(rootView, id);
            if (attention == null) {
                break missingId;
            }

            id = R.id.attentionLine;
            TextView attentionLine = ViewBindings.findChildViewById(rootView, id);
            if (attentionLine == null) {
                break missingId;
            }

            id = R.id.attentionRl;
            RelativeLayout attentionRl = ViewBindings.findChildViewById(rootView, id);
            if (attentionRl == null) {
                break missingId;
            }

            id = R.id.empty;
            RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.expertsSayXListView;
            // findChildViewById is generic, so if the view under this id is of another class, this
            // assignment fails with a ClassCastException rather than reporting a missing view.
            XListView expertsSayXListView = ViewBindings.findChildViewById(rootView, id);
            if (expertsSayXListView == null) {
                break missingId;
            }

            id = R.id.hot;
            TextView hot = ViewBindings.findChildViewById(rootView, id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.hotLine;
            TextView hotLine = ViewBindings.findChildViewById(rootView, id);
            if (hotLine == null) {
                break missingId;
            }

            id = R.id.hotRL;
            RelativeLayout hotRL = ViewBindings.findChildViewById(rootView, id);
            if (hotRL == null) {
                break missingId;
            }

            id = R.id.newLine;
            TextView newLine = ViewBindings.findChildViewById(rootView, id);
            if (newLine == null) {
                break missingId;
            }

            id = R.id.news;
            TextView news = ViewBindings.findChildViewById(rootView, id);
            if (news == null) {
                break missingId;
            }

            id = R.id.newsRL;
            RelativeLayout newsRL = ViewBindings.findChildViewById(rootView, id);
            if (newsRL == null) {
                break missingId;
            }

            id = R.id.search;
            ImageButton search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.selectedLL;
            LinearLayout selectedLL = ViewBindings.findChildViewById(rootView, id);
            if (selectedLL == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

        // Checked after title, so its absence is reported only when every earlier child is
        // present.
        id = R.id.sort_hint_layout;
        LinearLayout sortHintLayout = ViewBindings.findChildViewById(rootView, id);
        if (sortHintLayout == null) {
          break missingId;
        }

            // The root is cast to LinearLayout only now; a root of another type throws a
            // ClassCastException here.
            return new ExpertsSayListBinding((LinearLayout) rootView, activityBack, attention,
                    attentionLine, attentionRl, empty, expertsSayXListView, hot, hotLine, hotRL,
                    newLine, news, newsRL, search, selectedLL, text, title, sortHintLayout);
        }
        // id still holds the resource of the failed lookup; getResourceName gives its full
        // package:type/entry name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
