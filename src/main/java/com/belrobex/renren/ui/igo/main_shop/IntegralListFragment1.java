/*
 * Shows the points-lottery items in a paged pull-to-refresh list and opens the points details
 * screen for a tapped item. The presenter is given an inner ListView rather than the fragment, and
 * ListView passes each contract call on to the fragment. Pages come through fetchPage, which asks
 * the presenter with fixed filter values. The presenter can also push records through showRecords,
 * which writes straight into the adapter.
 */
package com.belrobex.renren.ui.igo.main_shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.FragmentIntegralListBinding;
import com.belrobex.renren.ui.adapter.IntegralContentListAdapter;
import com.belrobex.renren.ui.igo.main_shop.activity.IgoIntegralDetailsActivity;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.request.IntegralListContract;
import com.belrobex.renren.ui.request.IntegralListPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The points-lottery list as a page of IntegralList1Activity: the items page by page; an item
 * opens its points details.
 */
public class IntegralListFragment1 extends BaseBindingFragment<FragmentIntegralListBinding, IntegralListPresenter> {

    /**
     * The same instance backs the adapter and setupRefreshList.
     */
    private final List contents = new ArrayList();
    /**
     * A field because ListView.showRecords writes to it; it is set in initView, so showRecords
     * must not run before initView.
     */
    private IntegralContentListAdapter contentAdapter;

    @Override
    public FragmentIntegralListBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentIntegralListBinding.inflate(inflater, container, false);
    }

    @Override
    protected IntegralListPresenter createPresenter() {
        // The hosting activity must be a CommonBaseActivity, or this cast throws when the
        // presenter is created.
        return new IntegralListPresenter(getContext(), new ListView(), (CommonBaseActivity) getActivity());
    }

    @Override
    protected void initView() {
        binding.ttvTitle.setVisibility(View.GONE);
        binding.rvContent.setVisibility(View.GONE);
        contentAdapter = new IntegralContentListAdapter(contents, getContext());
        contentAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean>() {
            @Override
            public void onItemClicked(int position, MainShopKillListBean item) {
                // Null items open nothing; the details screen gets the item id under "integralId".
                if (item != null) {
                    startActivity(createIntent().putExtra("integralId", item.getId()), IgoIntegralDetailsActivity.class);
                }
            }
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvContentList.setAdapter(contentAdapter);
        binding.rvContentList.addItemDecoration(new GridDecoration(0, ScreenUtil.dp2px(getContext(), 8f)));
        setupRefreshList(binding.srl, contentAdapter, contents);
        // Starts the first load without waiting for the user to pull.
        binding.srl.autoRefresh();
    }

    @Override
    public Observable fetchPage(int page, int size) {
        // Only page and size vary; the other three arguments are 0, 0 and 2 for every page.
        return presenter.loadIntegralList(page, size, 0, 0, 2);
    }

    /** The list's side of the contract (a Fragment's getId() is its view id, so the page answers through this). */
    private class ListView implements IntegralListContract.View {
        @Override
        public void showRecords(List records) {
            // Hands the presenter's records to the adapter; the adapter exists only once initView
            // has run.
            contentAdapter.setData(records);
        }

        @Override
        public String getId() {
            // The lottery id comes from the "id" extra of the hosting activity's intent; it is
            // null when the extra is absent, and the fragment must be attached for getActivity()
            // to return the activity.
            return getActivity().getIntent().getStringExtra("id");
        }

        @Override
        public void startActivity(Intent intent, Class cls) {
            // This and the methods below forward to the outer fragment, so the presenter's view
            // calls act on this page.
            IntegralListFragment1.this.startActivity(intent, cls);
        }

        @Override
        public void showToast(String msg) {
            IntegralListFragment1.this.showToast(msg);
        }

        @Override
        public void showLoading(String msg) {
            IntegralListFragment1.this.showLoading(msg);
        }

        @Override
        public void hideLoading() {
            IntegralListFragment1.this.hideLoading();
        }

        @Override
        public void finish() {
            IntegralListFragment1.this.finish();
        }

        @Override
        public Context getContext() {
            return IntegralListFragment1.this.getContext();
        }

        @Override
        public Intent createIntent() {
            return IntegralListFragment1.this.createIntent();
        }

        @Override
        public LifecycleOwner getLifecycleProvider() {
            return IntegralListFragment1.this.getLifecycleProvider();
        }
    }
}
