package holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

/**
 * Cell of the picked-images grids (item_gridview_imgdel): the picture, or the add button in the
 * last cell, with a delete badge over it.
 */
public class ImageDeleteHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView deleteButton;

    public ImageDeleteHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.iv_image);
        deleteButton = (ImageView) itemView.findViewById(R.id.deleteImage);
    }
}
