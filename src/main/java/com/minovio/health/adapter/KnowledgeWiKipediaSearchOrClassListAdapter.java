/*
 * Lists wiki search or category results as rows of the item_wiki_group layout, setting each row's
 * title from the result's getTitle through the BaseAdapter3 hooks for the layout, the holder and
 * per-position binding.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.SearchWikiViewHolder;
import com.minovio.health.protocol.model.SearchWikiOrClassListResult;

import java.util.List;

public class KnowledgeWiKipediaSearchOrClassListAdapter extends BaseAdapter3<SearchWikiOrClassListResult.SearchWikiOrClassListInfo, SearchWikiViewHolder> {
    public KnowledgeWiKipediaSearchOrClassListAdapter(List<SearchWikiOrClassListResult.SearchWikiOrClassListInfo> dataList) {
        super(dataList);
    }

    @Override
    protected SearchWikiViewHolder createHolder(View convertView) {
        return new SearchWikiViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context context, int position, SearchWikiViewHolder holder) {
        SearchWikiOrClassListResult.SearchWikiOrClassListInfo info = getItem(position);
        holder.wikipedia_tittle.setText(info.getTitle());
    }

    /**
     * Only delegates to the base updataDatas, so replacing the list works as BaseAdapter3 defines
     * it.
     */
    @Override
    public void updataDatas(List<SearchWikiOrClassListResult.SearchWikiOrClassListInfo> infos) {
        super.updataDatas(infos);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_wiki_group;
    }
}
