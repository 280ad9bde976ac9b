/*
 * Binds an inflated LinearLayout root to seven required descendants: two LinearLayouts, an
 * ExpandNetworkImageView and four TextViews. bind is the only entry point. It walks the ids in a
 * fixed order, each lookup nested inside the success of the one before. The binding is built only
 * when all seven are present; otherwise bind throws with the name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.volley.extra.ExpandNetworkImageView;
import com.minovio.health.R;

public final class MusicCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout antenatalTrainingLayout;
    /**
     * The layout's view under before_sleep_music_icon must be an ExpandNetworkImageView, from the
     * Volley extra package, or the cast in bind fails.
     */
    @NonNull
    public final ExpandNetworkImageView musicIcon;
    @NonNull
    public final LinearLayout tipMaskLayout;
    /**
     * Bound from the id home_music_conut; bind must use the same id that the layout declares.
     */
    @NonNull
    public final TextView musicCount;
    @NonNull
    public final TextView musicName;
    @NonNull
    public final TextView musicType;
    @NonNull
    public final TextView musicMore;

    private MusicCardBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout antenatalTrainingLayout,
            @NonNull ExpandNetworkImageView musicIcon,
            @NonNull LinearLayout tipMaskLayout,
            @NonNull TextView musicCount,
            @NonNull TextView musicName,
            @NonNull TextView musicType,
            @NonNull TextView musicMore) {
        this.rootLayout = rootLayout;
        this.antenatalTrainingLayout = antenatalTrainingLayout;
        this.musicIcon = musicIcon;
        this.tipMaskLayout = tipMaskLayout;
        this.musicCount = musicCount;
        this.musicName = musicName;
        this.musicType = musicType;
        this.musicMore = musicMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MusicCardBinding bind(@NonNull View rootView) {
        // id is updated before every lookup so that, on a null result, it names the view that was
        // not found.
        int id = R.id.antenatalTrainingLlay;
        LinearLayout antenatalTraining = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.antenatalTrainingLlay);
        if (antenatalTraining != null) {
            id = R.id.before_sleep_music_icon;
            // The cast is to ExpandNetworkImageView, so a plain ImageView under this id would
            // throw ClassCastException rather than the missing-view exception.
            ExpandNetworkImageView musicIcon = (ExpandNetworkImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.before_sleep_music_icon);
            if (musicIcon != null) {
                id = R.id.home1TipMaskAntenatalTrainingLlay;
                LinearLayout tipMask = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home1TipMaskAntenatalTrainingLlay);
                if (tipMask != null) {
                    id = R.id.home_music_conut;
                    TextView musicCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_music_conut);
                    if (musicCount != null) {
                        id = R.id.home_music_name;
                        TextView musicName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_music_name);
                        if (musicName != null) {
                            id = R.id.home_music_type;
                            TextView musicType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_music_type);
                            if (musicType != null) {
                                id = R.id.music_more;
                                TextView musicMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.music_more);
                                if (musicMore != null) {
                                    // The root is cast to LinearLayout only here, after all seven
                                    // children were found.
                                    return new MusicCardBinding((LinearLayout) rootView, antenatalTraining, musicIcon, tipMask, musicCount, musicName, musicType, musicMore);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if antenatalTrainingLlay and before_sleep_music_icon are present but
        // home1TipMaskAntenatalTrainingLlay is absent, id holds that third id, the remaining four
        // lookups are skipped, and the exception names it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
