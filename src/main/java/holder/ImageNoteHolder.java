package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

/**
 * Card of the consult list (item_consultlist): logo, name and note.
 */
public class ImageNoteHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView name;
    public TextView note;

    public ImageNoteHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        name = (TextView) itemView.findViewById(R.id.name);
        note = (TextView) itemView.findViewById(R.id.note);
    }
}
