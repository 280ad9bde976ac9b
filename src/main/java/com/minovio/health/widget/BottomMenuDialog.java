/*
 * Shows a menu anchored to the bottom of the screen at full width, with up to five text rows, each
 * of which can be wired to its own click callback. onCreate inflates the layout, positions the
 * window, applies the optional animation and binds the rows. The set* methods write straight into
 * those views, so they must be called after show() has run onCreate; before that the TextViews are
 * still null. All clicks go through the single onClick, which picks the callback by view id and
 * ignores rows that have no callback.
 */
package com.minovio.health.widget;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;

public class BottomMenuDialog extends AlertDialog implements View.OnClickListener {
    /**
     * One callback per row, each filled by the matching setter; topListener has no setter, and the
     * top row gets no click listener, so clicks on it are never dispatched.
     */
    private OnMenuItemClickListener topListener, secondListener, thirdListener, fourthListener, bottomListener;
    private TextView topText, secondText, thirdText, fourthText, bottomText;
    /**
     * Window animation style; a value of 0 keeps the theme's default because onCreate then skips
     * setWindowAnimations.
     */
    private int animationRes;

    public BottomMenuDialog(FragmentActivity activity, int animationRes) {
        //noinspection ResourceType
        super(activity, R.style.pop_dialog);
        this.animationRes = animationRes;
    }

    private void bindViews() {
        topText = (TextView) findViewById(R.id.pop_tv_top);
        secondText = (TextView) findViewById(R.id.pop_tv_secend);
        thirdText = (TextView) findViewById(R.id.pop_tv_thrid);
        fourthText = (TextView) findViewById(R.id.pop_tv_four);
        bottomText = (TextView) findViewById(R.id.pop_tv_bottom);

        secondText.setOnClickListener(this);
        thirdText.setOnClickListener(this);
        fourthText.setOnClickListener(this);
        bottomText.setOnClickListener(this);
    }

    /**
     * The top row shows text only: it takes a visibility constant (View.VISIBLE, INVISIBLE or
     * GONE), a fixed background color and the text.
     */
    public void setTopText(String content, int visible) {
        topText.setVisibility(visible);
        topText.setBackgroundResource(R.color.background_color);
        topText.setText(content);
    }

    /**
     * Each button setter takes a visibility constant, stores the listener for onClick and sets the
     * label; with a null listener the row still reacts to clicks but calls nothing.
     */
    public void setSecondButton(String content, OnMenuItemClickListener listener, int visible) {

        secondText.setVisibility(visible);
        secondListener = listener;
        secondText.setText(content);

    }

    public void setThirdButton(String content, OnMenuItemClickListener listener, int visible) {
        thirdText.setVisibility(visible);
        thirdListener = listener;
        thirdText.setText(content);
    }

    public void setFourthButton(String content, OnMenuItemClickListener listener, int visible) {
        fourthText.setVisibility(visible);
        fourthListener = listener;
        fourthText.setText(content);
    }

    public void setBottomButton(String content, OnMenuItemClickListener listener, int visible) {
        bottomText.setVisibility(visible);
        bottomListener = listener;
        bottomText.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_tv_top:
                if (topListener != null) {
                    topListener.onPopupClick(v);
                }
                break;
            case R.id.pop_tv_secend:
                if (secondListener != null) {
                    secondListener.onPopupClick(v);
                }
                break;
            case R.id.pop_tv_thrid:
                if (thirdListener != null) {
                    thirdListener.onPopupClick(v);
                }
                break;
            case R.id.pop_tv_four:
                if (fourthListener != null) {
                    fourthListener.onPopupClick(v);
                }
                break;
            case R.id.pop_tv_bottom:
                if (bottomListener != null) {
                    bottomListener.onPopupClick(v);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_botton_for_four);

        // Anchors the window to the bottom of the screen and stretches it across the full width.
        getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        if (animationRes != 0) {
            getWindow().setWindowAnimations(animationRes);
        }

        // Tapping outside the menu cancels it.
        setCanceledOnTouchOutside(true);

        bindViews();
    }

    /**
     * Receives the clicked row view, so one callback can serve several rows by checking the view's
     * id.
     */
    public interface OnMenuItemClickListener {
        void onPopupClick(View v);
    }


}
