package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

/**
 * Cell of the tool-service grids (item_tool_service_layout): the tool's icon and name.
 */
public class ToolServiceHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;

    public ToolServiceHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.toolserviceGvItemIv);
        title = (TextView) itemView.findViewById(R.id.toolserviceGvItemTv);
    }
}
