// Stand-in for the host app's AutoLoadOldListView: when the last row shows and the adapter has
// more data, fetches the adapter's next page and appends it.
package com.cmcc.wificity.plus.core.views;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

public class AutoLoadOldListView extends ListView implements AbsListView.OnScrollListener {

    private boolean mLoading;

    public AutoLoadOldListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (mLoading || visibleItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount
                || !(getAdapter() instanceof AbstractAutoLoadOldAdapter)) {
            return;
        }
        @SuppressWarnings("unchecked")
        final AbstractAutoLoadOldAdapter<Object> adapter = (AbstractAutoLoadOldAdapter<Object>) getAdapter();
        if (!adapter.isHasMoreData()) {
            return;
        }
        mLoading = true;
        // The page is handed to the adapter on the main thread, as the adapter's data may only change there.
        AbstractWebLoadManager<String> page = new AbstractWebLoadManager<String>(getContext(),
                adapter.computeUrl(totalItemCount)) {
            @Override
            protected String paserJSON(String json) {
                return json;
            }
        };
        page.setManagerListener(new AbstractWebLoadManager.OnWebLoadListener<String>() {
            public void OnStart() {
            }

            public void OnCancel() {
            }

            public void OnPaserComplete(String json) {
                mLoading = false;
                adapter.addItems(adapter.loadMoreItem(json));
            }

            public void OnError(String errorString) {
                mLoading = false;
            }
        });
        page.startManager();
    }
}
