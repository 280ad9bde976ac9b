/*
 * Shows a list dialog with five fixed text rows from its layout. setItems shows the first N rows,
 * fills them from the array and hides the rest. Each row sends its taps to the one onClick, which
 * maps the row's view id to a 1-based number for the item listener. Rows are found in onCreate,
 * which runs when the dialog is first created or shown, so setItems needs that to have happened
 * first. The dialog never dismisses itself on a tap.
 */
package com.minovio.health.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;

public class ListChoiceDialog extends AlertDialog implements View.OnClickListener{

    /**
     * Null until onCreate binds them from the layout.
     */
    private TextView firstItem,secondItem,thirdItem,fourthItem,fifthItem;
    /**
     * May stay null, and taps are then ignored.
     */
    private ItemClickListener itemClickListener;

    public ListChoiceDialog(Context context) {
        super(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only arrays of length 1 to 5 change anything. An empty or longer array matches no case and
     * leaves the rows as they were, and a null array fails on items.length. For three items, rows
     * one to three show items[0] to items[2] and rows four and five are hidden.
     */
    public void setItems(String[] items) {
        switch (items.length) {
            case 1:
                firstItem.setVisibility(View.VISIBLE);
                secondItem.setVisibility(View.GONE);
                thirdItem.setVisibility(View.GONE);
                fourthItem.setVisibility(View.GONE);
                fifthItem.setVisibility(View.GONE);

                firstItem.setText(items[0]);
                break;
            case 2:
                firstItem.setVisibility(View.VISIBLE);
                secondItem.setVisibility(View.VISIBLE);
                thirdItem.setVisibility(View.GONE);
                fourthItem.setVisibility(View.GONE);
                fifthItem.setVisibility(View.GONE);

                firstItem.setText(items[0]);
                secondItem.setText(items[1]);
                break;
            case 3:
                firstItem.setVisibility(View.VISIBLE);
                secondItem.setVisibility(View.VISIBLE);
                thirdItem.setVisibility(View.VISIBLE);
                fourthItem.setVisibility(View.GONE);
                fifthItem.setVisibility(View.GONE);

                firstItem.setText(items[0]);
                secondItem.setText(items[1]);
                thirdItem.setText(items[2]);
                break;
            case 4:
                firstItem.setVisibility(View.VISIBLE);
                secondItem.setVisibility(View.VISIBLE);
                thirdItem.setVisibility(View.VISIBLE);
                fourthItem.setVisibility(View.VISIBLE);
                fifthItem.setVisibility(View.GONE);

                firstItem.setText(items[0]);
                secondItem.setText(items[1]);
                thirdItem.setText(items[2]);
                fourthItem.setText(items[3]);
                break;
            case 5:
                firstItem.setVisibility(View.VISIBLE);
                secondItem.setVisibility(View.VISIBLE);
                thirdItem.setVisibility(View.VISIBLE);
                fourthItem.setVisibility(View.VISIBLE);
                fifthItem.setVisibility(View.VISIBLE);

                firstItem.setText(items[0]);
                secondItem.setText(items[1]);
                thirdItem.setText(items[2]);
                fourthItem.setText(items[3]);
                fifthItem.setText(items[4]);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The reported number is the array index plus one, so items[2] arrives as 3.
        switch (view.getId()) {
            // No dismiss follows the callback, so the dialog stays open unless the listener closes
            // it.
            case R.id.dialog_tv1:
                if (itemClickListener != null) {
                    itemClickListener.Onclick(1);
                }
                break;
            case R.id.dialog_tv2:
                if (itemClickListener != null) {
                    itemClickListener.Onclick(2);
                }
                break;
            case R.id.dialog_tv3:
                if (itemClickListener != null) {
                    itemClickListener.Onclick(3);
                }
                break;
            case R.id.dialog_tv4:
                if (itemClickListener != null) {
                    itemClickListener.Onclick(4);
                }
                break;
            case R.id.dialog_tv5:
                if (itemClickListener != null) {
                    itemClickListener.Onclick(5);
                }
                break;
            // Taps on views other than the five rows are not reported.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_custom_list_dialog);
        // Lets the back key cancel the dialog.
        setCancelable(true);
        firstItem = (TextView) findViewById(R.id.dialog_tv1);
        secondItem = (TextView) findViewById(R.id.dialog_tv2);
        thirdItem = (TextView) findViewById(R.id.dialog_tv3);
        fourthItem = (TextView) findViewById(R.id.dialog_tv4);
        fifthItem = (TextView) findViewById(R.id.dialog_tv5);
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
        fourthItem.setOnClickListener(this);
        fifthItem.setOnClickListener(this);
    }

    /**
     * type is the tapped row's 1-based position, from 1 to 5.
     */
    public interface ItemClickListener{
        void Onclick(int type);
    }
}
