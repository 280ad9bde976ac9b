/*
 * Shows music categories as rows with a name and a logo image. For each row, setDatas sets the
 * name and calls ImageUtils.loadBlurCenterCrop with the full URL built from the logo path, using
 * the shu drawable as the placeholder resource.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MuscleClassListViewHolder;
import com.minovio.health.protocol.model.MuscleClassDialogResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class MusicClassListAdapter extends BaseAdapter3<MuscleClassDialogResult.MuscleClassDialogData, MuscleClassListViewHolder> {

    private com.android.volley.extra.ImageDisplayOptions circleImageOptions;

    public MusicClassListAdapter(List<MuscleClassDialogResult.MuscleClassDialogData> mDatas) {
        super(mDatas);
    }

    @Override
    public void updataDatas(List<MuscleClassDialogResult.MuscleClassDialogData> list) {
        super.updataDatas(list);
    }

    @Override
    protected MuscleClassListViewHolder createHolder(View itemView) {
        return new MuscleClassListViewHolder(itemView);
    }

    @Override
    protected void setDatas(final Context ctx, int position, MuscleClassListViewHolder vh) {
        MuscleClassDialogResult.MuscleClassDialogData item=getItem(position);
        vh.muscle_class_name_tv.setText(item.name);
        // The circular display options are built only on the first bind and then kept on the
        // adapter for later rows. Zero is the first argument, and shu serves as both the loading
        // image and the failure image.
        if(circleImageOptions==null){
            circleImageOptions = new com.android.volley.extra.ImageDisplayOptions(0.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
            circleImageOptions.loadingImage = R.drawable.shu;
            circleImageOptions.failImage = R.drawable.shu;
        }
        ImageUtils.loadBlurCenterCrop(ctx, ImageUtils.getFullUrl(item.logo), vh.muscle_class_iv, R.drawable.shu);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_music_class;
    }
}
