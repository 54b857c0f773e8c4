/*
 * Shows a refreshable, paged list of promoters under the title 推广人员列表, with pages requested
 * through the presenter's fetchExchangeList. initViews configures the RecyclerView and hands the
 * adapter and the initially empty promoters list to initRefreshLayout. onResume then posts an
 * automatic refresh whenever the refresh layout is idle. Without a presenter, loadData returns an
 * Observable that only ends the load-more state.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentExchangeListBinding;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.ui.igo.main_my.adapter.PromotionListAdapter;
import com.belrobex.renren.ui.igo.main_my.request.MyExchangeListContract;
import com.belrobex.renren.ui.igo.main_my.request.MyExchangeListPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class PromotionListActivity extends MVPViewBindingBaseActivity<FragmentExchangeListBinding, MyExchangeListPresenter> implements MyExchangeListContract.View {

    private PromotionListAdapter adapter;

    /**
     * Starts empty; it is handed to both the adapter and initRefreshLayout, and nothing in this
     * class adds to it.
     */
    private List promoters = new ArrayList();
    /**
     * Does nothing while the refresh layout is not idle. Otherwise srl.autoRefresh() is posted to run 400 ms
     * later.
     */
    private void autoRefresh() {
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here because onResume is the caller.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this)
                .setFitsSystemWindows(false);
        // Constructed with the promoters list before initRefreshLayout receives that same list.
        adapter = new PromotionListAdapter(promoters, this);
        adapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ExchangeRecordsBean>() {
            @Override
            public void onItemClicked(int position, ExchangeRecordsBean item) {
            }
        });
        binding.rvContentList
                .setLayoutManager(new LinearLayoutManager(InnerManager.getContext()));
        binding.rvContentList.setItemAnimator(null);
        // The second spacing argument is 16 dp, where the problem list passes 0 dp for both.
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil
                .dp2px(this, 0), ScreenUtil
                .dp2px(this, 16)));
        binding.rvContentList.setAdapter(adapter);
        binding.rvContentList.setBackground(null);
        initRefreshLayout(binding.srl, adapter, promoters);
        binding.ttvTitle.setTitle("推广人员列表");
    }

    @Override
    protected FragmentExchangeListBinding createViewBinding() {
        return FragmentExchangeListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MyExchangeListPresenter createPresenter() {
        return new MyExchangeListPresenter(this, this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so each return to this screen while idle schedules another delayed
        // srl.autoRefresh().
        autoRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Observable loadData(int pager, int pageSize) {
        if(presenter != null) {
            // Pages come from the presenter's fetchExchangeList with pager and pageSize passed
            // unchanged, unlike the problem list, which slices a local list.
            return presenter.fetchExchangeList(pager, pageSize);
        }

        // Without a presenter, subscribers trigger srl.finishLoadMore() and receive no items, completion or
        // error.
        Observable o = new Observable<List>() {
            @Override
            protected void subscribeActual(Observer observer) {
                binding.srl.finishLoadMore();

            }
        };

        return o;
    }
}
