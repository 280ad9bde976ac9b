package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

/**
 * Card of the pregnancy-knowledge list (item_pregnancy_knowledge): picture, title, summary,
 * source hospital and the source icon.
 */
public class SourceHolder extends RecyclerView.ViewHolder {
    public ImageView head;
    public TextView headTitle;
    public TextView description;
    public TextView fromText;
    public ImageView sourceIcon;

    public SourceHolder(View itemView) {
        super(itemView);
        head = (ImageView) itemView.findViewById(R.id.head);
        headTitle = (TextView) itemView.findViewById(R.id.headTitle);
        description = (TextView) itemView.findViewById(R.id.description);
        fromText = (TextView) itemView.findViewById(R.id.fromText);
        sourceIcon = (ImageView) itemView.findViewById(R.id.sourceIcon);
    }
}
