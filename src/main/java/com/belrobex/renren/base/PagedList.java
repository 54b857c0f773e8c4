/*
 * Drives a SmartRefreshLayout list in pages of PAGE_SIZE. The constructor installs the refresh and
 * load-more listeners and loads page 1 at once. On each emitted list, load replaces or extends the
 * shared data list, notifies the adapter and closes the layout's refresh or load-more state. page
 * is the last page that arrived, so load-more asks for the one after it.
 */
package com.belrobex.renren.base;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Pull-to-refresh paging shared by the base activity and fragment: refresh loads page 1 into the
 * list, load-more appends the next page; a short page ends the paging.
 */
class PagedList {
    static final int PAGE_SIZE = 20;

    interface Source {
        Observable loadPage(int page, int size);
    }

    private final SmartRefreshLayout srl;
    private final RecyclerView.Adapter adapter;
    private final List data;
    private final Source source;
    private int page = 1;

    PagedList(SmartRefreshLayout srl, RecyclerView.Adapter adapter, List data, Source source) {
        this.srl = srl;
        this.adapter = adapter;
        this.data = data;
        this.source = source;
        srl.setOnRefreshListener(layout -> load(1));
        srl.setOnLoadMoreListener(layout -> load(page + 1));
        load(1);
    }

    private void load(int which) {
        source.loadPage(which, PAGE_SIZE).subscribe(new Observer<List>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List list) {
                // Set only when a page arrives, so a failed load-more asks for the same page
                // again: if page 2 fails, page stays 1 and the next pull asks for 2.
                page = which;
                if (which == 1) {
                    data.clear();
                }
                if (list != null) {
                    data.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // A full page means there may be more. With 20 per page, 20 items keeps load-more
                // on, while 13 items ends it.
                boolean more = list != null && list.size() >= PAGE_SIZE;
                if (which == 1) {
                    srl.finishRefresh();
                    srl.setNoMoreData(!more);
                } else if (more) {
                    srl.finishLoadMore();
                } else {
                    srl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failing gesture is not tracked, so both states are closed as failed.
                srl.finishRefresh(false);
                srl.finishLoadMore(false);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
