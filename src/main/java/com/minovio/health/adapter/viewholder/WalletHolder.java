/*
 * Holds the four TextViews of one list row, found once from itemView so callers only have to set
 * their text.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class WalletHolder extends ViewBindingHolder{
    public TextView itemMoney,itemState,itemTodo,itemTime;

    public WalletHolder(View itemView) {
        super(itemView);
        // Each field reads the snake_case id of the same name, for example itemMoney from
        // item_money.
        itemMoney = (TextView) itemView.findViewById(R.id.item_money);
        itemState = (TextView) itemView.findViewById(R.id.item_state);
        itemTodo = (TextView) itemView.findViewById(R.id.item_todo);
        itemTime = (TextView) itemView.findViewById(R.id.item_time);
    }
}
