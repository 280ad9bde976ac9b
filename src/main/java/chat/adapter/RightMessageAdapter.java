/*
 * Binds a ChatInfo message to a right-aligned RecyclerView chat row through the ItemBinder base.
 * onCreateViewHolder inflates the row, its holder caches three views, and onBindViewHolder fills
 * them for each item. The avatar fallback and name masking match the left row, except that every
 * non-empty name is masked and no sender gets an exception.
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

public class RightMessageAdapter extends ItemBinder<ChatInfo, RightMessageAdapter.RightViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull RightViewHolder vh, @NonNull ChatInfo item) {
       // A missing avatar URL shows the default drawable; otherwise that drawable serves as the
       // placeholder while the URL loads.
       if (TextUtils.isEmpty(item.getHeadIconUrl())){
           ImageUtils.loadCircleResource(vh.itemView.getContext(), R.drawable.default_mother_head, vh.icon);
       }else {
           ImageUtils.loadCirclePlaceholder(vh.itemView.getContext(), item.getHeadIconUrl(), R.drawable.default_mother_head, vh.icon);
       }
       if (!TextUtils.isEmpty(item.getUsername())){
           // Mask the user name, keeping only the first and fourth characters
           StringBuilder builder = new StringBuilder();
           // For example, "abcd" gives "a**d" and "Jo" gives "J*"; only index 0 and index 3 are
           // kept.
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
       }else {
           // A null or empty name clears the label so a reused row does not keep the previous
           // name.
           vh.name.setText("");
       }
        vh.message.setText(item.getMessageInfo());
    }

    @NonNull
    @Override
    protected RightViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        return new RightViewHolder(inflater.inflate(R.layout.item_chat_text_right, parent, false));
    }

    /**
     * Caches the avatar, name and message views found by id when the row is created.
     */
    public class RightViewHolder extends  RecyclerView.ViewHolder{

        private final ImageView icon;
        private final TextView name;
        private final TextView message;

        public RightViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.itemRightIcon);
            name = itemView.findViewById(R.id.itemRightName);
            message = itemView.findViewById(R.id.itemRightMsg);
        }
    }
}
