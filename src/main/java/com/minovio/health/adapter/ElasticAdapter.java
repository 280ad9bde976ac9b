/*
 * Shows search results from inflate_item_elastic, with the current search keyword highlighted in
 * each title. setKeyStr stores the keyword that later bindings read. The source line is hidden
 * when a result has no source.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.ElasticViewHolder;
import com.minovio.health.bean.ElastiSearchBean;

import java.util.List;

public class ElasticAdapter extends BaseAdapter3<ElastiSearchBean.ElastiSearchInfo,ElasticViewHolder>{
    /**
     * Set only through setKeyStr, which does not refresh the list. Rows bound earlier keep their
     * old highlighting until they are bound again.
     */
    private String keyStr;

    public ElasticAdapter(List<ElastiSearchBean.ElastiSearchInfo> list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.inflate_item_elastic;
    }

    @Override
    protected ElasticViewHolder createHolder(View itemView) {
        return new ElasticViewHolder(itemView);
    }

    @Override
    protected void setDatas(Context context, final int pos, ElasticViewHolder holder) {
        ElastiSearchBean.ElastiSearchInfo info = getItem(pos);
        // With a keyword set but an empty title, the title is set as is, without highlighting.
        if(TextUtils.isEmpty(keyStr))
            holder.titleTv.setText(info.title);
        else if(!TextUtils.isEmpty(info.title)) {
            // highlight the search keyword in the title
            String str = "<font color=#FC787F >"+keyStr+"</font>";
            // String.replace is literal and case-sensitive and replaces every occurrence. With
            // keyword "tea", both matches in "tea and green tea" get wrapped, but "Tea" stays
            // plain.
            String title = info.title.replace(keyStr,str);
            holder.titleTv.setText(Html.fromHtml(title));
        } else
            holder.titleTv.setText(info.title);
        // GONE removes the view from the layout whenever source is null or empty.
        holder.beingToWhoTv.setVisibility(TextUtils.isEmpty(info.source) ? View.GONE : View.VISIBLE);

    }
    public void setKeyStr(String keyStr){
        this.keyStr = keyStr;
    }
}
