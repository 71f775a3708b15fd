// Stand-in for the host app's AbstractAutoLoadOldAdapter: a list that AutoLoadOldListView pages.
package com.cmcc.wificity.plus.core.views;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAutoLoadOldAdapter<T> extends BaseAdapter {

    private final List<T> mList;
    private boolean mHasMoreData;

    public AbstractAutoLoadOldAdapter(Context context, List<T> list) {
        mList = new ArrayList<T>(list);
    }

    /** The URL of the page that follows the first totalItemCount items. */
    public abstract String computeUrl(int totalItemCount);

    /** The items of a fetched page; sets whether more pages follow. */
    public abstract List<T> loadMoreItem(String jsonStringData);

    public int getAppCountPerPage() {
        return 10;
    }

    public boolean isHasMoreData() {
        return mHasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    void addItems(List<T> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
