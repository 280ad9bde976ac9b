package com.minovio.health.widget.strickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list whose rows are grouped under section headers (StickyHeaderAdapter): a header is shown
 * above the first row of each section, and the header of the section at the top stays pinned over
 * the list while it scrolls.
 */
public class StickyListHeadersListView extends FrameLayout {

    private final ListView mList;
    private final FrameLayout mStickyContainer;
    private StickyHeaderAdapter mAdapter;
    private AbsListView.OnScrollListener mOnScrollListener;
    private View mStickyHeader;
    private long mStickyHeaderId = Long.MIN_VALUE;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mList = new ListView(context);
        addView(mList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStickyContainer = new FrameLayout(context);
        addView(mStickyContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader(firstVisibleItem);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public void setAdapter(StickyHeaderAdapter adapter) {
        mAdapter = adapter;
        mStickyHeaderId = Long.MIN_VALUE;
        mStickyContainer.removeAllViews();
        mStickyHeader = null;
        mList.setAdapter(adapter == null ? null : new SectionAdapter(adapter));
    }

    public StickyHeaderAdapter getAdapter() {
        return mAdapter;
    }

    /** Pins the header of the section that the first visible row belongs to. */
    private void updateStickyHeader(int firstVisibleItem) {
        int position = firstVisibleItem - mList.getHeaderViewsCount();
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            mStickyContainer.setVisibility(View.GONE);
            return;
        }
        long id = mAdapter.getHeaderId(position);
        if (id != mStickyHeaderId || mStickyHeader == null) {
            View header = mAdapter.getHeaderView(position, mStickyHeader, mStickyContainer);
            if (header != mStickyHeader) {
                mStickyContainer.removeAllViews();
                if (header != null) {
                    mStickyContainer.addView(header);
                }
                mStickyHeader = header;
                // Pinned while the list lays out its rows (onScroll runs in its layout), after the
                // pin's own measure: it is laid out on the next pass.
                if (isInLayout()) {
                    post(mStickyContainer::requestLayout);
                }
            }
            mStickyHeaderId = id;
        }
        mStickyContainer.setVisibility(mStickyHeader == null ? View.GONE : View.VISIBLE);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        mList.setOnTouchListener(listener);
    }

    public void addHeaderView(View v) {
        mList.addHeaderView(v);
    }

    public void addFooterView(View v) {
        mList.addFooterView(v);
    }

    public void setSelection(int position) {
        mList.setSelection(position);
    }

    public int getHeaderViewsCount() {
        return mList.getHeaderViewsCount();
    }

    /** Rows of the list, list headers and footers included. */
    public int getCount() {
        return mList.getCount();
    }

    /** The attached row view at index i of the visible rows, or null. */
    public View getListChildAt(int i) {
        return mList.getChildAt(i);
    }

    /** A row of the list: the section header when the row starts a section, then the item. */
    private static class SectionRow extends LinearLayout {
        View header;
        View item;

        SectionRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }
    }

    private class SectionAdapter extends BaseAdapter {
        private final StickyHeaderAdapter delegate;

        private final DataSetObserver delegateObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    mStickyHeaderId = Long.MIN_VALUE;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
        private int observerCount;

        SectionAdapter(StickyHeaderAdapter delegate) {
            this.delegate = delegate;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (observerCount++ == 0) {
                mStickyHeaderId = Long.MIN_VALUE;
                delegate.registerDataSetObserver(delegateObserver);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (--observerCount == 0) {
                delegate.unregisterDataSetObserver(delegateObserver);
            }
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SectionRow row = convertView instanceof SectionRow ? (SectionRow) convertView : new SectionRow(parent.getContext());
            View item = delegate.getView(position, row.item, row);
            boolean startsSection = position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
            View header = startsSection ? delegate.getHeaderView(position, row.header, row) : row.header;
            row.removeAllViews();
            if (startsSection && header != null) {
                row.addView(header);
            }
            row.addView(item);
            row.header = header;
            row.item = item;
            return row;
        }
    }
}
