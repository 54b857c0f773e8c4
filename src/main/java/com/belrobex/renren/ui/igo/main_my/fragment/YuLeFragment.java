/*
 * Shows a pull-to-refresh, paged list of records whose rows open IgoIntegralDetailsActivity for
 * the tapped record. initView builds the adapter over yuLeItems, attaches it to the RecyclerView
 * and passes the layout, adapter and list to setupRefreshList. fetchPage then supplies each page
 * from the presenter's loadList, which takes only the page number and size. On every onResume the
 * presenter's refreshData runs, the load-more indicator is stopped, and autoRefresh then schedules
 * a reload if the layout is idle. initView schedules nothing, so loading starts from onResume.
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
import com.belrobex.renren.databinding.FragmentYlBinding;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.ui.igo.main_my.adapter.YuLeListAdapter;
import com.belrobex.renren.ui.igo.main_my.request.YuLeContract;
import com.belrobex.renren.ui.igo.main_my.request.YuLePresenter;
import com.belrobex.renren.ui.igo.main_shop.activity.IgoIntegralDetailsActivity;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class YuLeFragment extends BaseBindingFragment<FragmentYlBinding, YuLePresenter> implements YuLeContract.View {

    private YuLeListAdapter yuLeAdapter;
    /**
     * Raw list shared by reference with the adapter and setupRefreshList; it must stay the same
     * object for all of them to see the same records.
     */
    private List yuLeItems = new ArrayList<>();
    private String keyword = "";

    // Acts only when the refresh layout is idle, after a short delay
    private void autoRefresh() {
        // The state is read at call time; a refresh the user starts during the 400 ms delay is not
        // checked again before the task runs.
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        // The Handler takes the Looper of the calling thread, here the main thread in onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);
    }

    @Override
    public Observable fetchPage(int pageNum, int pageSize) {
        if (presenter != null) {
            // Only the page number and size are forwarded; this list has no type or filter
            // argument.
            return presenter.loadList(pageNum, pageSize);
        }
        // Without a presenter, subscribing emits nothing to the observer and only calls
        // binding.srl.finishLoadMore().
        return new Observable<List>() {
            @Override
            protected void subscribeActual(Observer observer) {
                binding.srl.finishLoadMore();
            }
        };
    }

    @Override
    protected YuLePresenter createPresenter() {
        // The presenter gets the context and this fragment as its view callback.
        return new YuLePresenter(getContext(), this);
    }

    @Override
    public FragmentYlBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentYlBinding.inflate(inflater);
    }

    @Override
    public void updateSummary(ExchangeBean exchangeBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // refreshData runs first on every return to the screen; the list reload is considered
            // only after it.
            presenter.refreshData();
            // autoRefresh reads the state after this call. Whatever state finishLoadMore() leaves
            // behind decides whether the delayed call is scheduled.
            refreshLayout.finishLoadMore();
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
        yuLeAdapter = new YuLeListAdapter(yuLeItems, getActivity());
        yuLeAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ExchangeRecordsBean>() {
            @Override
            public void onItemClicked(int i, ExchangeRecordsBean exchangeRecordsBean) {
                // Rows with no item are ignored, so getId is never called on null.
                if (exchangeRecordsBean != null) {
                    // The record id goes to IgoIntegralDetailsActivity under the key "integralId",
                    // not "id" as on the participation screens.
                    startActivity(createIntent().putExtra("integralId", exchangeRecordsBean.getId()), IgoIntegralDetailsActivity.class);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvContentList.setLayoutManager(layoutManager);
        binding.rvContentList.setAdapter(yuLeAdapter);
        // dp2px scales dp by screen density, e.g. 12 dp is 36 px at density 3, and 0 dp stays 0.
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getContext(), 0), ScreenUtil.dp2px(getContext(), 12)));
        // Called last, once the RecyclerView has its layout manager and adapter, so the base class
        // attaches refreshing to a list that is ready.
        setupRefreshList(binding.srl, yuLeAdapter, yuLeItems);
    }
}
