/*
 * Shows a list of check reports, each row being a layout with four text fields for order, state,
 * date and note. The adapter gives the base adapter one holder per row view. That holder looks up
 * the four TextViews once, and its initWeight fills them from the item at the given position.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.CheckReportListItme;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class CheckTheReportAdapter extends FinalBaseAdapter<CheckReportListItme, CheckTheReportAdapter.CheckTheReportViewHolder>{
    public CheckTheReportAdapter(FragmentActivity context, List list){
        super(context, list, R.layout.check_the_report_item);
    }


    @Override
    public CheckTheReportViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new CheckTheReportViewHolder(convertView);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, CheckTheReportViewHolder holder) {

    }



    /**
     * Caches the row's four TextViews so that binding a position only sets text, with no repeated
     * lookups. If an id is absent from the item layout, findViewById yields null for that field.
     */
    class CheckTheReportViewHolder implements WeightInitListener {
       TextView orderView;
       TextView stateView;
       TextView dateView;
       TextView noteView;
        CheckTheReportViewHolder(View view){
            orderView= (TextView) view.findViewById(R.id.checkTheReportItemTv1);
            stateView= (TextView) view.findViewById(R.id.checkTheReportItemTv2);
            dateView= (TextView) view.findViewById(R.id.checkTheReportItemTv3);
            noteView= (TextView) view.findViewById(R.id.checkTheReportItemTv4);
        }


        @Override
        public void initWeight(int position) {
            orderView.setText(getItem(position).order);
            // The state is not shown raw: it is inserted into a format string from resources, so
            // that string needs a placeholder that accepts the state value.
            stateView.setText(String.format(getContext().getResources().getString(R.string.zhuangtai__),getItem(position).state));
            dateView.setText(getItem(position).date);
            noteView.setText(getItem(position).note);
        }
    }
}
