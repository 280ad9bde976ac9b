package network;

import android.view.View;

public interface ItemClickListener {
    /**
     * Receives the clicked view together with its position.
     */
    void onItemClick(View v, int position);
}
