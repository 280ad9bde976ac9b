/*
 * Shows a small action popup with a reward item and a like item for one entry. Each click passes
 * the activity and the entry index to the listener, then closes the popup.
 */
package app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;

public class ExpertsSayPopup extends PopupWindow {
    TextView giveRewardView;
    TextView likeView;
    ExpertsSayListener listener;
    private View view;

    public interface ExpertsSayListener {
        void giveReward(FragmentActivity context, int index);

        void like(FragmentActivity context, int index);
    }

    public ExpertsSayPopup(final FragmentActivity context, final int index,ExpertsSayListener listener, int status) {
        super(context);
        this.listener = listener;
        int dip;
        float density = context.getResources().getDisplayMetrics().density;
        // Width is fixed at 80 dp and converted to pixels below.
        dip = 80;
        view = View.inflate(context, R.layout.inflater_experts_say_pw, null);
        giveRewardView = (TextView) view.findViewById(R.id.giveReward);
        likeView = (TextView) view.findViewById(R.id.like);
        // A status of 1 gives the like item the cancel label, and any other value gives it the
        // like label. The click calls like in both cases.
        if (status == 1) {
            likeView.setText("取消");
        } else {
            likeView.setText("点赞");
        }

        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_tranprot_border));
        // Rounds dp to the nearest pixel. With density 3, 80 * 3 + 0.5 = 240.5, which truncates to
        // 240.
        setWidth((int) (dip * density + 0.5f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        //给奖励
        giveRewardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpertsSayPopup.this.listener.giveReward(context, index);
                dismiss();
            }
        });
        //点赞
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpertsSayPopup.this.listener.like(context, index);
                dismiss();
            }
        });
    }

}
