/*
 * Shows a pull-to-refresh message list, set up like the invite list but backed by
 * MyExchangeListPresenter. initRefreshLayout receives srl, the adapter and messageList, and
 * loadData returns pages from fetchExchangeRecords. Each onResume schedules a delayed refresh if
 * the layout is idle.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentExchangeListBinding;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.ui.igo.main_my.adapter.MessageListAdapter;
import com.belrobex.renren.ui.igo.main_my.request.MyExchangeListContract;
import com.belrobex.renren.ui.igo.main_my.request.MyExchangeListPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends MVPViewBindingBaseActivity<FragmentExchangeListBinding, MyExchangeListPresenter> implements MyExchangeListContract.View {

    /**
     * The same list instance is given to the adapter and to initRefreshLayout, so both see one set
     * of rows.
     */
    private List messageList = new ArrayList();
    private MessageListAdapter messageAdapter;

    @Override
    protected void initViews() {
        getRootView(this).setFitsSystemWindows(false);

        messageAdapter = new MessageListAdapter(messageList, this);
        // Item clicks are received but do nothing.
        messageAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ExchangeRecordsBean>() {
            @Override
            public void onItemClicked(int position, ExchangeRecordsBean data) {
            }
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(InnerManager.getContext()));
        // Dropping the item animator makes refreshed rows redraw in place without change
        // animations.
        binding.rvContentList.setItemAnimator(null);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 0f), ScreenUtil.dp2px(this, 16f)));

        binding.rvContentList.setAdapter(messageAdapter);
        // Removes the list's background drawable, so the views behind the list show through.
        binding.rvContentList.setBackground(null);
        initRefreshLayout(binding.srl, messageAdapter, messageList);

        binding.ttvTitle.setTitle("消息列表");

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
        // Unlike the invite list, resuming loads nothing else; the refresh is the only request,
        // and it is skipped while srl is busy.
        autoRefresh();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Same rule as the invite list: acts only when idle, then calls srl.autoRefresh() after 400 ms.
     */
    private void autoRefresh() {
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400L);
    }

    @Override
    public Observable loadData(int ppage, int psize) {
        if (presenter != null) {
            // ppage and psize go to the presenter unchanged, and its Observable is returned
            // directly.
            return presenter.fetchExchangeRecords(ppage, psize);
        }

        // Without a presenter it calls srl.finishLoadMore() on subscribe, but emits nothing and never
        // terminates.
        return new Observable<List>() {
            @Override
            protected void subscribeActual(Observer observer) {
                binding.srl.finishLoadMore();
            }
        };
    }
}
