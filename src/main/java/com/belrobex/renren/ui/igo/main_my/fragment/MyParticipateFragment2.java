/*
 * Shows a pull-to-refresh, paged list of the user's participation records for type 1 and opens a
 * detail screen for a tapped record. initView builds the adapter over participateItems, registers
 * the click handler and passes the layout, adapter and list to setupRefreshList. fetchPage then
 * loads each page from the presenter with the fixed type 1. A reload is scheduled at the end of
 * initView and again on every onResume after the presenter's reset, each time only if the refresh
 * layout is idle. MyParticipateFragment1 is the same screen with type 2.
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
import com.belrobex.renren.databinding.FragmentMyParticipateBinding;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.igo.main_my.activity.ParticipateDetailsActivity;
import com.belrobex.renren.ui.igo.main_my.adapter.MyParticipateListAdapter;
import com.belrobex.renren.ui.igo.main_my.request.Myparticipate1Contract;
import com.belrobex.renren.ui.igo.main_my.request.Myparticipate1Presenter;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class MyParticipateFragment2 extends BaseBindingFragment<FragmentMyParticipateBinding, Myparticipate1Presenter> implements Myparticipate1Contract.View {

    private MyParticipateListAdapter participateAdapter;
    /**
     * Raw list shared by reference with the adapter and setupRefreshList; replacing the object
     * would leave them holding different lists.
     */
    private List participateItems = new ArrayList<>();
    private String keyword = "";

    // Acts only when the refresh layout is idle, after a short delay
    private void autoRefresh() {
        // When the layout is already refreshing or loading more, nothing is scheduled, so repeated
        // calls do not start more refreshes.
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        // The task runs 400 ms later on the Looper of the calling thread, which is the main thread
        // for initView and onResume.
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
            // Type 1 is the same value that initView passes to the adapter's setType.
            return presenter.loadPartakeList(pageNum, pageSize, 1);
        }
        // The fallback emits nothing to the observer; subscribing only stops the base class's
        // load-more indicator.
        return new Observable<List>() {
            @Override
            protected void subscribeActual(Observer observer) {
                refreshLayout.finishLoadMore();
            }
        };
    }

    @Override
    protected Myparticipate1Presenter createPresenter() {
        // The presenter gets the context and this fragment as the view it calls back.
        return new Myparticipate1Presenter(getContext(), this);
    }

    @Override
    public FragmentMyParticipateBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyParticipateBinding.inflate(inflater);
    }

    @Override
    public void showExchange(ExchangeBean exchangeBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Called on every return to the screen, ahead of the delayed reload.
            presenter.reset();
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
        participateAdapter = new MyParticipateListAdapter(participateItems, getActivity());
        participateAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean>() {
            @Override
            public void onItemClicked(int i, MainShopKillListBean info) {
                // Rows without an item are ignored, which keeps getId from being called on null.
                if (info != null) {
                    // The detail screen receives the record id under the key "id", through the
                    // base class's createIntent and startActivity helpers.
                    startActivity(createIntent().putExtra("id", info.getId()), ParticipateDetailsActivity.class);
                }
            }
        });
        // Must agree with the type 1 sent in fetchPage, since both describe the same list.
        participateAdapter.setType(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvContentList.setLayoutManager(layoutManager);
        binding.rvContentList.setAdapter(participateAdapter);
        // dp2px converts dp to pixels by density, e.g. 12 dp is 24 px at density 2, and 0 dp is 0
        // px.
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getContext(), 0), ScreenUtil.dp2px(getContext(), 12)));
        // Comes after the adapter and layout manager are set, so the base class gets a list that
        // is ready.
        setupRefreshList(binding.srl, participateAdapter, participateItems);
        // Starts loading the first page right after setup rather than waiting for a pull.
        autoRefresh();
    }
}
