/*
 * Shows transfer records using the exchange list's layout and adapter, with the transfer-records
 * title and the adapter set to type 1. Pages come from the presenter's fetchExchangeListByPage
 * through loadData. The list refreshes 400 ms after each onResume or confirmed dialog, but only if
 * the refresh layout is idle.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentExchangeListBinding;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.ui.igo.main_my.adapter.ExchangeListAdapter;
import com.belrobex.renren.ui.igo.main_my.request.MyExchangeListContract;
import com.belrobex.renren.ui.igo.main_my.request.MyExchangeListPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class GiveListActivity extends MVPViewBindingBaseActivity<FragmentExchangeListBinding, MyExchangeListPresenter> implements MyExchangeListContract.View {

    private ExchangeListAdapter adapter;
    /**
     * One list instance shared by the adapter and initRefreshLayout.
     */
    private List dataList = new ArrayList<>();

    @Override
    protected void initViews() {
        getRootView(this).setFitsSystemWindows(false);

        binding.ttvTitle.setTitle("转增记录");
        adapter = new ExchangeListAdapter(dataList, this);
        // Set right after construction, before the adapter is attached or any row is bound.
        adapter.setType(1);
        adapter.setOnItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ExchangeRecordsBean>() {
            @Override
            public void onItemClicked(int position, ExchangeRecordsBean data) {
            }
        });

        binding.rvContentList.setLayoutManager(new LinearLayoutManager(InnerManager.getContext()));
        binding.rvContentList.setItemAnimator(null);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 0), ScreenUtil.dp2px(this, 16)));
        binding.rvContentList.setAdapter(adapter);
        // Hands srl, adapter and dataList to the base class's refresh setup; loadData below
        // supplies each page.
        initRefreshLayout(binding.srl,adapter,dataList);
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
        autoRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public Observable loadData(int page, int pageSize) {
        if (presenter != null) {
            return presenter.fetchExchangeListByPage(page, pageSize,1);
        } else {
            return new Observable<List>() {
                @Override
                protected void subscribeActual(Observer<? super List> observer) {

                }
            };
        }
    }

    /**
     * Package-private static bridge that lets GiveListActivity$3 start the private autoRefresh
     * after a confirm.
     */
    static void refreshList(GiveListActivity activity) {
        activity.autoRefresh();
    }
    private void autoRefresh() {
        // Skips unless srl is in None, so an ongoing refresh is not interrupted; the state is read
        // at call time, before the 400 ms delay.
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        // Waits 400 ms on the calling thread's Looper before calling srl.autoRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);
    }
}
