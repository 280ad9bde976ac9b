/*
 * Binds a ChatInfo message to a left-aligned RecyclerView chat row through the ItemBinder base.
 * onCreateViewHolder inflates the row, its holder caches the avatar, name and text views, and
 * onBindViewHolder fills them for each item. The avatar falls back to a default drawable. The name
 * is shown in full only for the "appcon" sender and is masked for all others.
 */
package chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import binder.ItemBinder;

import com.minovio.health.R;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.utils.ImageUtils;

public class LeftMessageAdapter extends ItemBinder<ChatInfo, LeftMessageAdapter.LeftViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull LeftViewHolder vh, @NonNull ChatInfo item) {
       // With no avatar URL the default drawable is loaded directly; otherwise the URL is loaded
       // with the same drawable as its placeholder.
       if (TextUtils.isEmpty(item.getHeadIconUrl())){
           ImageUtils.loadCircleResource(vh.itemView.getContext(), R.drawable.default_mother_head, vh.icon);
       }else {
           ImageUtils.loadCirclePlaceholder(vh.itemView.getContext(), item.getHeadIconUrl(), R.drawable.default_mother_head, vh.icon);
       }
        // A sender equal to "appcon" shows the user name unmasked; any other sender, including
        // null, goes to masking.
        if (TextUtils.equals("appcon", item.sender)) {
            vh.name.setText(item.getUsername());
        } else if (!TextUtils.isEmpty(item.getUsername())){
            // Mask the user name, keeping only the first and fourth characters
            StringBuilder builder = new StringBuilder();
            // For example, "abcdef" yields "a" at i=0, "*" at i=1 and 2, "d" at i=3 and "*" at i=4
            // and 5, giving "a**d**"; "abc" gives "a**". The result always has the name's length.
            for (int i = 0; i < item.getUsername().length(); i++) {
                if (i == 0){
                    builder.append(item.getUsername().substring(0,1));
                }else if (i == 3 && item.getUsername().length() >=4){
                    builder.append(item.getUsername().substring(3,4));
                }else if (i < item.getUsername().length() ){
                    builder.append("*");
                }
            }
            vh.name.setText(builder.toString());
        } else {
            // An empty or null name clears the label, so a reused row does not show the previous
            // item's name.
            vh.name.setText("");
        }
        vh.message.setText(item.getMessageInfo());
    }

    @NonNull
    @Override
    protected LeftViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        return new LeftViewHolder(inflater.inflate(R.layout.item_chat_textv_left, parent, false));
    }

    /**
     * Looks up the three child views once per inflated row, so each bind uses the cached
     * references.
     */
    public class LeftViewHolder extends RecyclerView.ViewHolder{

        private final ImageView icon;
        private final TextView name;
        private final TextView message;

        public LeftViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_left_icon);
            name = itemView.findViewById(R.id.item_left_name);
            message = itemView.findViewById(R.id.item_left_msg);
        }
    }

}
