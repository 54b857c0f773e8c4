/*
 * Shows the user's collected goods in a paged pull-to-refresh list. initView builds the adapter
 * over the contents list, passes both to setupRefreshList with the refresh layout, and starts the
 * first load at once; the base class then asks fetchPage for each page. A tap on an item opens its
 * goods details with the item id. The presenter is an empty anonymous BasePresenter, because
 * fetchPage calls the API service itself.
 */
package com.belrobex.renren.ui.igo.main_shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.IBaseView;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.databinding.FragmentIntegralListBinding;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.adapter.CollectionContentListAdapter;
import com.belrobex.renren.ui.igo.main_shop.activity.IgoShopDetailsActivity;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The collected goods as a page of CollectionListActivity, page by page; a tap opens the goods.
 */
public class CollectionListFragment extends BaseBindingFragment<FragmentIntegralListBinding, BasePresenter<IBaseView>> {

    /**
     * The same instance goes to the adapter and to setupRefreshList, so both work on one list; it
     * is final so the two cannot drift apart.
     */
    private final List contents = new ArrayList();

    @Override
    public FragmentIntegralListBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentIntegralListBinding.inflate(inflater, container, false);
    }

    @Override
    protected BasePresenter<IBaseView> createPresenter() {
        // An empty anonymous subclass: the base fragment needs a presenter, but this page makes
        // its own request in fetchPage.
        return new BasePresenter<IBaseView>(getContext(), this) {
        };
    }

    @Override
    protected void initView() {
        // The shared layout also has a title and a second list; both are hidden, leaving
        // rvContentList as the only list shown.
        binding.ttvTitle.setVisibility(View.GONE);
        binding.rvContent.setVisibility(View.GONE);
        CollectionContentListAdapter adapter = new CollectionContentListAdapter(contents, getContext());
        adapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean>() {
            @Override
            public void onItemClicked(int position, MainShopKillListBean item) {
                // Clicks with a null item or a negative position open nothing.
                if (item != null && position >= 0) {
                    startActivity(createIntent().putExtra("id", item.getId()), IgoShopDetailsActivity.class);
                }
            }
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvContentList.setAdapter(adapter);
        // Spacing of 8 dp, converted to pixels for the screen density; the first argument is 0.
        binding.rvContentList.addItemDecoration(new GridDecoration(0, ScreenUtil.dp2px(getContext(), 8f)));
        setupRefreshList(binding.srl, adapter, contents);
        // Starts the first load without waiting for the user to pull.
        binding.srl.autoRefresh();
    }

    @Override
    public Observable fetchPage(int page, int size) {
        return RetrofitFactory.getInstance().getApiService().collectPage(page, size)
                .compose(RetrofitFactory.<SystemBaseBean<MainShopBean>>applySchedulers(getLifecycleProvider()))
                .map(o -> {
                    // An expired session logs out and any other non-success status shows the
                    // message; in each case the list below is still built and emitted.
                    if ("NotLoginException".equals(o.getStatus())) {
                        AccountUtils.logout(getActivity());
                    } else if (!"success".equals(o.getStatus())) {
                        showToast(o.getMessage());
                    }
                    // Missing data or records give an empty list, so a failed page comes through
                    // as an empty page rather than an error.
                    List list = o.getData() == null || o.getData().getRecords() == null
                            ? new ArrayList() : o.getData().getRecords();
                    return list;
                });
    }
}
