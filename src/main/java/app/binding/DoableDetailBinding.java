/*
 * Binds R.layout.activity_doable_detail and exposes its children twice: once under names that
 * follow the numbered ids and once under section names for the same views. inflate produces a
 * detached tree, attaches it only on request, and passes the root to bind. bind first resolves
 * each numbered id and turns the head child into a nested TitleBarBinding5. It then looks up a
 * subset of those same ids a second time for the section fields, so several pairs of fields point
 * at one view. Construction happens only after every lookup succeeds; otherwise a
 * NullPointerException names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.flowview.RatioLayout;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

/**
 * View binding for {@code R.layout.activity_doable_detail}. Its four sections are the
 * pregnancy, lactation, puerpera and baby rows (layout_0N, doable_iv_0N, the status
 * doable_desciaption_0N and the note doable_tv_0N), as tvPuerperaNote and tvBabyNote read them;
 * contentLayout is set_scrollview.
 */
public final class DoableDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView doableDesciaption01;

    @NonNull
    public final TextView doableDesciaption02;

    @NonNull
    public final TextView doableDesciaption03;

    @NonNull
    public final TextView doableDesciaption04;

    @NonNull
    public final ImageView doableIv01;

    @NonNull
    public final ImageView doableIv02;

    @NonNull
    public final ImageView doableIv03;

    @NonNull
    public final ImageView doableIv04;

    @NonNull
    public final TextView doableTv01;

    @NonNull
    public final TextView doableTv02;

    /**
     * Holds the doable_tv_03 view. There is no doableTv03 field, so this is the only handle on the
     * third row's note.
     */
    @NonNull
    public final TextView tvPuerperaNote;

    /**
     * Same pattern as tvPuerperaNote, for doable_tv_04; there is no doableTv04 field.
     */
    @NonNull
    public final TextView tvBabyNote;

    /**
     * Found under R.id.fl.
     */
    @NonNull
    public final RatioLayout ratioLayout;

    /**
     * Nested binding for the child with id R.id.head; that sub-layout's own children are resolved
     * by TitleBarBinding5.bind.
     */
    @NonNull
    public final TitleBarBinding5 titleBar;

    /**
     * Found under R.id.iv_1; tvName below comes from R.id.tv_2.
     */
    @NonNull
    public final ImageView ivPhoto;

    /**
     * layout01 has no section-named twin, though its row's image, status and note do: ivPregnancy,
     * tvPregnancyStatus and tvPregnancyNote.
     */
    @NonNull
    public final LinearLayout layout01;

    @NonNull
    public final LinearLayout layout02;

    @NonNull
    public final LinearLayout layout03;

    @NonNull
    public final LinearLayout layout04;

    /**
     * Found under R.id.set_scrollview, as is contentLayout, so both fields hold one view.
     */
    @NonNull
    public final UserDefineScrollView setScrollView;

    @NonNull
    public final TextView tvName;

    /**
     * Same view as layout03, because bind looks up R.id.layout_03 for both. A visibility or
     * listener change made through either field acts on that one object.
     */
    @NonNull
    public final LinearLayout puerperaLayout;

    /**
     * Same view as doableIv01; tvPregnancyStatus and tvPregnancyNote likewise share their views
     * with doableDesciaption01 and doableTv01.
     */
    @NonNull
    public final ImageView ivPregnancy;

    @NonNull
    public final TextView tvPregnancyStatus;

    @NonNull
    public final TextView tvPregnancyNote;

    /**
     * Same view as doableIv03, and tvPuerperaStatus is doableDesciaption03; this section's note is
     * tvPuerperaNote above.
     */
    @NonNull
    public final ImageView ivPuerpera;

    @NonNull
    public final TextView tvPuerperaStatus;

    /**
     * Same view as layout02; ivLactation, tvLactationStatus and tvLactationNote are the views also
     * held by doableIv02, doableDesciaption02 and doableTv02.
     */
    @NonNull
    public final LinearLayout lactationLayout;

    @NonNull
    public final ImageView ivLactation;

    @NonNull
    public final TextView tvLactationStatus;

    @NonNull
    public final TextView tvLactationNote;

    /**
     * Same view as layout04; ivBaby and tvBabyStatus are doableIv04 and doableDesciaption04, and
     * this section's note is tvBabyNote.
     */
    @NonNull
    public final LinearLayout babyLayout;

    @NonNull
    public final ImageView ivBaby;

    @NonNull
    public final TextView tvBabyStatus;

    /**
     * Same view as setScrollView; both come from R.id.set_scrollview.
     */
    @NonNull
    public final UserDefineScrollView contentLayout;

    /**
     * Takes a long list of positional arguments, and many neighbours share a type. Swapping two
     * TextView or LinearLayout arguments here or in bind's call still compiles but wires the wrong
     * view, so keep the parameter order, the assignments and the call in step.
     */
    private DoableDetailBinding(@NonNull LinearLayout rootView,
        @NonNull TextView doableDesciaption01,
            @NonNull TextView doableDesciaption02, @NonNull TextView doableDesciaption03,
            @NonNull TextView doableDesciaption04, @NonNull ImageView doableIv01,
            @NonNull ImageView doableIv02, @NonNull ImageView doableIv03,
            @NonNull ImageView doableIv04, @NonNull TextView doableTv01,
                @NonNull TextView doableTv02,
            @NonNull TextView tvPuerperaNote, @NonNull TextView tvBabyNote,
            @NonNull RatioLayout ratioLayout, @NonNull TitleBarBinding5 titleBar,
                @NonNull ImageView ivPhoto,
            @NonNull LinearLayout layout01, @NonNull LinearLayout layout02,
            @NonNull LinearLayout layout03, @NonNull LinearLayout layout04,
            @NonNull UserDefineScrollView setScrollView, @NonNull TextView tvName,
                @NonNull LinearLayout puerperaLayout, @NonNull ImageView ivPregnancy,
                @NonNull TextView tvPregnancyStatus, @NonNull TextView tvPregnancyNote,
                @NonNull ImageView ivPuerpera, @NonNull TextView tvPuerperaStatus,
                @NonNull LinearLayout lactationLayout, @NonNull ImageView ivLactation,
                @NonNull TextView tvLactationStatus, @NonNull TextView tvLactationNote,
                @NonNull LinearLayout babyLayout, @NonNull ImageView ivBaby,
                @NonNull TextView tvBabyStatus, @NonNull UserDefineScrollView contentLayout) {
        this.rootView = rootView;
        this.doableDesciaption01 = doableDesciaption01;
        this.doableDesciaption02 = doableDesciaption02;
        this.doableDesciaption03 = doableDesciaption03;
        this.doableDesciaption04 = doableDesciaption04;
        this.doableIv01 = doableIv01;
        this.doableIv02 = doableIv02;
        this.doableIv03 = doableIv03;
        this.doableIv04 = doableIv04;
        this.doableTv01 = doableTv01;
        this.doableTv02 = doableTv02;
        this.tvPuerperaNote = tvPuerperaNote;
        this.tvBabyNote = tvBabyNote;
        this.ratioLayout = ratioLayout;
        this.titleBar = titleBar;
        this.ivPhoto = ivPhoto;
        this.layout01 = layout01;
        this.layout02 = layout02;
        this.layout03 = layout03;
        this.layout04 = layout04;
        this.setScrollView = setScrollView;
        this.tvName = tvName;
      this.puerperaLayout = puerperaLayout;
      this.ivPregnancy = ivPregnancy;
      this.tvPregnancyStatus = tvPregnancyStatus;
      this.tvPregnancyNote = tvPregnancyNote;
      this.ivPuerpera = ivPuerpera;
      this.tvPuerperaStatus = tvPuerperaStatus;
      this.lactationLayout = lactationLayout;
      this.ivLactation = ivLactation;
      this.tvLactationStatus = tvLactationStatus;
      this.tvLactationNote = tvLactationNote;
      this.babyLayout = babyLayout;
      this.ivBaby = ivBaby;
      this.tvBabyStatus = tvBabyStatus;
      this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoableDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoableDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes to the inflater as false so that it returns the layout root itself.
        // Attaching is a separate addView, and a true flag with a null parent throws a
        // NullPointerException there.
        View root = inflater.inflate(R.layout.activity_doable_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves children in two passes inside one labelled block: the numbered ids first, then the
     * section fields, which repeat ids from the first pass. A missing id is reported on its first
     * lookup; for example, an absent doable_iv_03 is named while resolving doableIv03, before
     * ivPuerpera is reached.
     */
    @NonNull
    public static DoableDetailBinding bind(@NonNull View rootView) {
        // Any missing child breaks out of the block to report its resource name.
        int id;
        // A break jumps to the throw after this block, with id still set to the lookup that
        // failed.
        missingId: {
            id = R.id.doable_desciaption_01;
            TextView doableDesciaption01 = ViewBindings.findChildViewById(rootView, id);
            if (doableDesciaption01 == null) {
                break missingId;
            }

            id = R.id.doable_desciaption_02;
            TextView doableDesciaption02 = ViewBindings.findChildViewById(rootView, id);
            if (doableDesciaption02 == null) {
                break missingId;
            }

            id = R.id.doable_desciaption_03;
            TextView doableDesciaption03 = ViewBindings.findChildViewById(rootView, id);
            if (doableDesciaption03 == null) {
                break missingId;
            }

            id = R.id.doable_desciaption_04;
            TextView doableDesciaption04 = ViewBindings.findChildViewById(rootView, id);
            if (doableDesciaption04 == null) {
                break missingId;
            }

            id = R.id.doable_iv_01;
            ImageView doableIv01 = ViewBindings.findChildViewById(rootView, id);
            if (doableIv01 == null) {
                break missingId;
            }

            id = R.id.doable_iv_02;
            ImageView doableIv02 = ViewBindings.findChildViewById(rootView, id);
            if (doableIv02 == null) {
                break missingId;
            }

            id = R.id.doable_iv_03;
            ImageView doableIv03 = ViewBindings.findChildViewById(rootView, id);
            if (doableIv03 == null) {
                break missingId;
            }

            id = R.id.doable_iv_04;
            ImageView doableIv04 = ViewBindings.findChildViewById(rootView, id);
            if (doableIv04 == null) {
                break missingId;
            }

            id = R.id.doable_tv_01;
            TextView doableTv01 = ViewBindings.findChildViewById(rootView, id);
            if (doableTv01 == null) {
                break missingId;
            }

            id = R.id.doable_tv_02;
            TextView doableTv02 = ViewBindings.findChildViewById(rootView, id);
            if (doableTv02 == null) {
                break missingId;
            }

            // The third and fourth note views go straight into their section names, tvPuerperaNote
            // and tvBabyNote, instead of numbered fields.
            id = R.id.doable_tv_03;
            TextView tvPuerperaNote = ViewBindings.findChildViewById(rootView, id);
            if (tvPuerperaNote == null) {
                break missingId;
            }

            id = R.id.doable_tv_04;
            TextView tvBabyNote = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyNote == null) {
                break missingId;
            }

            id = R.id.fl;
            RatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratioLayout == null) {
                break missingId;
            }

            // head is a separate sub-layout; exceptions from TitleBarBinding5.bind for its inner
            // children pass through unchanged.
            id = R.id.head;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            TitleBarBinding5 titleBar = TitleBarBinding5.bind(view);

            id = R.id.iv_1;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.layout_01;
            LinearLayout layout01 = ViewBindings.findChildViewById(rootView, id);
            if (layout01 == null) {
                break missingId;
            }

            id = R.id.layout_02;
            LinearLayout layout02 = ViewBindings.findChildViewById(rootView, id);
            if (layout02 == null) {
                break missingId;
            }

            id = R.id.layout_03;
            LinearLayout layout03 = ViewBindings.findChildViewById(rootView, id);
            if (layout03 == null) {
                break missingId;
            }

            id = R.id.layout_04;
            LinearLayout layout04 = ViewBindings.findChildViewById(rootView, id);
            if (layout04 == null) {
                break missingId;
            }

            id = R.id.set_scrollview;
            UserDefineScrollView setScrollView = ViewBindings.findChildViewById(rootView, id);
            if (setScrollView == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

        // Second pass: every id from here on was already found above, and findChildViewById
        // searches the same tree, so these locals receive the very views stored in the numbered
        // fields.
        id = R.id.layout_03;
        LinearLayout puerperaLayout = ViewBindings.findChildViewById(rootView, id);
        if (puerperaLayout == null) {
          break missingId;
        }

        id = R.id.doable_iv_01;
        ImageView ivPregnancy = ViewBindings.findChildViewById(rootView, id);
        if (ivPregnancy == null) {
          break missingId;
        }

        id = R.id.doable_desciaption_01;
        TextView tvPregnancyStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvPregnancyStatus == null) {
          break missingId;
        }

        id = R.id.doable_tv_01;
        TextView tvPregnancyNote = ViewBindings.findChildViewById(rootView, id);
        if (tvPregnancyNote == null) {
          break missingId;
        }

        // The puerpera note was bound earlier as tvPuerperaNote, so only the image and status are
        // fetched here.
        id = R.id.doable_iv_03;
        ImageView ivPuerpera = ViewBindings.findChildViewById(rootView, id);
        if (ivPuerpera == null) {
          break missingId;
        }

        id = R.id.doable_desciaption_03;
        TextView tvPuerperaStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvPuerperaStatus == null) {
          break missingId;
        }

        id = R.id.layout_02;
        LinearLayout lactationLayout = ViewBindings.findChildViewById(rootView, id);
        if (lactationLayout == null) {
          break missingId;
        }

        id = R.id.doable_iv_02;
        ImageView ivLactation = ViewBindings.findChildViewById(rootView, id);
        if (ivLactation == null) {
          break missingId;
        }

        id = R.id.doable_desciaption_02;
        TextView tvLactationStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvLactationStatus == null) {
          break missingId;
        }

        id = R.id.doable_tv_02;
        TextView tvLactationNote = ViewBindings.findChildViewById(rootView, id);
        if (tvLactationNote == null) {
          break missingId;
        }

        // The baby section gets its layout alias here, while no alias is taken for layout_01.
        id = R.id.layout_04;
        LinearLayout babyLayout = ViewBindings.findChildViewById(rootView, id);
        if (babyLayout == null) {
          break missingId;
        }

        id = R.id.doable_iv_04;
        ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
        if (ivBaby == null) {
          break missingId;
        }

        id = R.id.doable_desciaption_04;
        TextView tvBabyStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvBabyStatus == null) {
          break missingId;
        }

        // contentLayout repeats set_scrollview and ends up as the same view as setScrollView.
        id = R.id.set_scrollview;
        UserDefineScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

            // The root is cast only here, after every lookup; a root that is not a LinearLayout
            // fails with a ClassCastException instead of the missing-view error.
            return new DoableDetailBinding((LinearLayout) rootView, doableDesciaption01,
                    doableDesciaption02, doableDesciaption03, doableDesciaption04, doableIv01,
                    doableIv02, doableIv03, doableIv04, doableTv01, doableTv02, tvPuerperaNote,
                    tvBabyNote, ratioLayout, titleBar, ivPhoto, layout01, layout02, layout03, layout04,
                    setScrollView, tvName, puerperaLayout, ivPregnancy, tvPregnancyStatus,
                        tvPregnancyNote, ivPuerpera, tvPuerperaStatus, lactationLayout, ivLactation,
                        tvLactationStatus, tvLactationNote, babyLayout, ivBaby, tvBabyStatus,
                        contentLayout);
        }
        // id is the failed lookup's resource, which getResourceName renders as its
        // package:type/entry name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
