/*
 * Shows the user's point total, the points consumed and a pull-to-refresh, paged list of exchange
 * records. initView builds the adapter over exchangeRecords and passes the refresh layout, adapter
 * and list to the base class through setupRefreshList. Pages then come from fetchPage, which
 * forwards to the presenter along with exchangeType. Each onResume asks the presenter to refresh
 * the point figures, which come back through showExchange, and then calls autoRefresh. initView
 * schedules no reload, so the first list load comes from onResume.
 */
package com.belrobex.renren.ui.igo.main_my.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.FragmentEm3Binding;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.ui.igo.main_my.adapter.ExchangeListAdapter;
import com.belrobex.renren.ui.igo.main_my.request.ExchangeManagement3Presenter;
import com.belrobex.renren.ui.igo.main_my.request.ExchangeManagementContract;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class ExchangeManagementFragment3 extends BaseBindingFragment<FragmentEm3Binding, ExchangeManagement3Presenter> implements ExchangeManagementContract.View {

    private ExchangeListAdapter exchangeAdapter;
    /**
     * Sent as the filter with every page request; nothing in this class reassigns it, so each
     * fetch passes the same value.
     */
    private String exchangeType = "";
    /**
     * Raw list shared by reference with the adapter and setupRefreshList; the field must keep this
     * one object, or the adapter and the base class would hold different lists.
     */
    private List exchangeRecords = new ArrayList<>();
    private String keyword = "";

    // Acts only when the refresh layout is idle, after a short delay
    private void autoRefresh() {
        // The state is read when autoRefresh is called, not when the delayed task runs, so a
        // refresh the user starts within the 400 ms is not checked again.
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        // The Handler uses the calling thread's Looper; the only caller here is onResume, on the
        // main thread, so the task runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);
    }

    @Override
    public Observable fetchPage(int pageNum, int pageSize) {
        // The presenter can still be null when a page is requested, so a fallback stream is
        // returned instead.
        if (presenter != null) {
            return presenter.fetchRecords(pageNum, pageSize, exchangeType);
        }
        // The fallback never emits, completes or errors; subscribing to it only stops the
        // load-more indicator of the base class's refreshLayout so it does not keep spinning.
        return new Observable<List>() {
            @Override
            protected void subscribeActual(Observer observer) {
                refreshLayout.finishLoadMore();
            }
        };
    }

    @Override
    protected ExchangeManagement3Presenter createPresenter() {
        return new ExchangeManagement3Presenter(getContext(), this);
    }

    @Override
    public FragmentEm3Binding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEm3Binding.inflate(inflater);
    }

    @Override
    public void showExchange(ExchangeBean exchangeBean) {
        // The total is followed by two spaces and the unit, e.g. a total of 120 is shown as "120
        // 分".
        binding.tvTotal.setText(exchangeBean.getTotal() + "  " + "分");
        // Consumption is shown as a negative figure, e.g. 30 is shown as "-30  分".
        binding.tvTotalConsume.setText("-" + exchangeBean.getTotalConsume() + "  " + "分");

    }

    @Override
    public void showBindResult(String result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // The point figures reload on every return to this screen, while the list reload after
            // it is skipped unless the layout is idle.
            presenter.refreshIntegral();
            autoRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        exchangeAdapter = new ExchangeListAdapter(exchangeRecords, getActivity());
        exchangeAdapter.setType(2);
        exchangeAdapter.setOnItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ExchangeRecordsBean>() {
            @Override
            public void onItemClicked(int i, ExchangeRecordsBean info) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvContentList.setLayoutManager(layoutManager);
        binding.rvContentList.setAdapter(exchangeAdapter);
        // dp2px scales dp by screen density, e.g. 12 dp is 36 px at density 3, and 0 dp stays 0.
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getContext(), 0), ScreenUtil.dp2px(getContext(), 12)));
        // Called last, after the RecyclerView has its layout manager and adapter, so the base
        // class attaches refreshing to a list that is ready.
        setupRefreshList(binding.srl, exchangeAdapter, exchangeRecords);
    }
}
