/*
 * Shows the user's exchange orders in a paged list. initView wires the adapter and the orders list
 * into setupRefreshList, and fetchPage leaves each page to the presenter's loadOrderPage. A tap on
 * an order opens its details screen with the order id under "orderId". Unlike the other two list
 * fragments in this package, initView does not call autoRefresh.
 */
package com.belrobex.renren.ui.igo.main_shop;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.databinding.FragmentIgOrderListBinding;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.ui.igo.main_my.activity.IgoOrderDetailsActivity;
import com.belrobex.renren.ui.igo.main_my.request.IGOrderListContract;
import com.belrobex.renren.ui.igo.main_my.request.IGOrderListPresenter;
import com.belrobex.renren.ui.igo.main_shop.adapter.IGOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The exchange orders, page by page; an order opens its details.
 */
public class IGOrderListFragment extends BaseBindingFragment<FragmentIgOrderListBinding, IGOrderListPresenter> implements IGOrderListContract.View {
    /**
     * The same instance backs the adapter and setupRefreshList.
     */
    private final List<ExchangeRecordsBean> orders = new ArrayList<>();

    @Override
    public FragmentIgOrderListBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentIgOrderListBinding.inflate(inflater, container, false);
    }

    @Override
    protected IGOrderListPresenter createPresenter() {
        return new IGOrderListPresenter(getContext(), this);
    }

    @Override
    protected void initView() {
        IGOrderListAdapter adapter = new IGOrderListAdapter(orders, getContext());
        adapter.setOnItemClickedListener((position, item) -> {
            Intent intent = createIntent();
            // The listener's item is not typed here, so it is cast; the adapter must only hold
            // ExchangeRecordsBean items, or the click throws a ClassCastException.
            intent.putExtra("orderId", ((ExchangeRecordsBean) item).getId());
            startActivity(intent, IgoOrderDetailsActivity.class);
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvContentList.setAdapter(adapter);
        setupRefreshList(binding.srl, adapter, orders);
    }

    @Override
    public Observable fetchPage(int page, int size) {
        // page and size go to the presenter unchanged, and its Observable is returned as it is.
        return presenter.loadOrderPage(page, size);
    }
}
