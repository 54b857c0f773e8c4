/*
 * Lists shop items in a vertical pull-to-refresh list with a horizontal row of three filter tabs
 * above it. The base class's initRefreshLayout ties the refresh layout to shopAdapter and
 * shopList. A refresh calls loadData(page, pageSize), which asks the presenter for a page using
 * status, sort and type. A tab click stores that tab's type, starts a refresh once the layout is
 * idle, and rebuilds the tab row so the clicked tab is selected. Refreshes also start 400 ms after
 * setup and on each resume.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentDhOrderListBinding;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.adapter.ShopContentListAdapter;
import com.belrobex.renren.ui.igo.main_shop.adapter.TitlePageAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.HaoHuoBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.request.HHListContract;
import com.belrobex.renren.ui.request.HHListPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class DHOrderActivity extends MVPViewBindingBaseActivity<FragmentDhOrderListBinding, HHListPresenter> implements HHListContract.View {
    /**
     * Shared with shopAdapter and initRefreshLayout, so loaded pages land in this same list.
     */
    List shopList = new ArrayList();
    List titleList = new ArrayList();
    private ShopContentListAdapter shopAdapter;//显示的商品
    private TitlePageAdapter titleAdapter;//显示的分类

    /**
     * sort and status are never assigned in this class, so every request sends them as 0.
     */
    private int sort;
    private int status;
    private int type;
    private int selectedTab;

    @Override
    protected void bindListeners() {

        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.navigate(App.navigationTarget);
            }
        });

        shopAdapter = new ShopContentListAdapter(shopList, this);
        shopAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean>() {
            @Override
            public void onItemClicked(int position, MainShopKillListBean item) {
                if (item != null) {
                    // A null item is ignored; otherwise the details screen opens with the item's
                    // id as the "id" extra.
                    startActivity(createIntent().putExtra("id", item.getId()), IgoShopDetailsActivity.class);
                }
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(InnerManager.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvContentList.setLayoutManager(layoutManager);
        binding.rvContentList.setAdapter(shopAdapter);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(InnerManager.getContext(), 0), ScreenUtil.dp2px(InnerManager.getContext(), 8)));
        // The list has to be wired to the refresh layout before refreshList schedules an
        // autoRefresh.
        initRefreshLayout(binding.srl, shopAdapter, shopList);
        refreshList();

        titleAdapter = new TitlePageAdapter(titleList, this);
        titleAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<NewsTitleBean>() {
            @Override
            public void onItemClicked(int position, NewsTitleBean item) {
                // The type is stored before the refresh starts so that any load it triggers reads
                // the new value.
                setType(item.getType());
                refreshWhenIdle(binding.srl);
                loadTabData(item.getId());
            }
        });
        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(InnerManager.getContext());
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvContent.setLayoutManager(layoutManager1);
        binding.rvContent.setAdapter(titleAdapter);
        // Must follow the titleAdapter assignment above, because loadTabData writes into
        // titleAdapter.
        loadTabData(0);

        binding.ttvTitle.setTitle(getTitleExtra());

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            refreshList();
        }
    }

    private int pxCount1 = 0;
    private int pxCount2 = 0;

    /**
     * Rebuilds all three tabs on every call, marking only the tab whose id matches as selected.
     * Tabs 0 and 1 carry type 0 and tab 2 carries type 1, so switching between tabs 0 and 1 leaves
     * the request unchanged.
     */
    private void loadTabData(int id) {
        List data = new ArrayList<NewsTitleBean>();

        NewsTitleBean bean = new NewsTitleBean();
        bean.setSelect(id == 0);
        bean.setId(0);
        bean.setType(0);
        bean.setSubject("默认");
        data.add(bean);

        NewsTitleBean bean1 = new NewsTitleBean();
        bean1.setSelect(id == 1);
        bean1.setId(1);
        bean1.setType(0);
        // Repeated clicks on tab 1 cycle pxType through 1, 2, 0, 1 as pxCount1 goes 1, 2, 3, 4.
        // The counter is not reset when another tab is chosen, so the cycle resumes where it
        // stopped. Tab 2 works the same way with pxCount2.
        if (id == 1) {
            bean1.setPxType((++pxCount1) % 3);
        } else {
            bean1.setPxType(0);
        }
        bean1.setSubject("开奖进度");
        data.add(bean1);

        NewsTitleBean bean2 = new NewsTitleBean();
        bean2.setSelect(id == 2);
        bean2.setId(2);
        bean2.setType(1);
        if (id == 2) {
            bean2.setPxType((++pxCount2) % 3);
        } else {
            bean2.setPxType(0);
        }
        bean2.setSubject("参与名额");
        data.add(bean2);

        selectedTab = id;

        titleAdapter.setItems(data);

    }

    private void setType(int type) {
        this.type = type;
    }

    private void refreshList() {
        // Skips the request while the refresh layout is busy. The state is checked when the
        // refresh is posted, not when it runs.
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        Handler handler = new Handler();
        // srl.autoRefresh() runs 400 ms after the call, on the handler of the calling thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);

    }

    @Override
    protected FragmentDhOrderListBinding createViewBinding() {
        return FragmentDhOrderListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HHListPresenter createPresenter() {
        return new HHListPresenter(this, this, this);
    }

    public String getTitleExtra() {
        // Null if the launching intent has no "title" extra.
        return getIntent().getStringExtra("title");
    }

    @Override
    public String getId() {
        // Returns the launching intent's "id" extra, or null if there is none.
        return getIntent().getStringExtra("id");
    }

    @Override
    public void showHaoHuo(HaoHuoBean bean) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Observable loadData(int page, int pageSize) {
        if (presenter != null) {
            return presenter.loadList(page, pageSize, status, sort, type);
        }
        // Without a presenter, this returns an Observable whose subscribeActual does nothing, so a
        // subscriber receives no items, no error and no completion.
        return new Observable<List>() {
            @Override
            protected void subscribeActual(Observer observer) {

            }
        };
    }
}
