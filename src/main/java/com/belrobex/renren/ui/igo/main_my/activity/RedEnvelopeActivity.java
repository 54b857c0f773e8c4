/*
 * Lists the user's coupon cards under three tabs with ids 1 to 3, filtered by a search keyword,
 * and asks the presenter for the list of the selected tab. The starting tab comes from the intent
 * extra "type", which defaults to 2. initViews builds both lists, creates the tab labels, and
 * shows two fixed coupon entries. A tab tap or a change in the search text calls getCardList with
 * page 1 and size 1000. The result arrives in onCardListLoaded, which replaces the shared items
 * list, toggles the empty view and relabels the tabs with the counts returned.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMyRedEnvelopeBinding;
import com.belrobex.renren.ui.bean.CardListBean;
import com.belrobex.renren.ui.bean.GameBean;
import com.belrobex.renren.ui.callback.CustomAdapterCallback;
import com.belrobex.renren.ui.igo.main_my.adapter.RedEnvelopeAdapter;
import com.belrobex.renren.ui.igo.main_shop.adapter.TitlePageAdapter;
import com.belrobex.renren.ui.request.CardListContract;
import com.belrobex.renren.ui.request.CardListPresenter;
import com.belrobex.renren.ui.util.MyTextWatcher;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeActivity extends MVPViewBindingBaseActivity<FragmentMyRedEnvelopeBinding, CardListPresenter>
        implements CardListContract.View, CustomAdapterCallback {

    private TitlePageAdapter titleAdapter;
    private RedEnvelopeAdapter envelopeAdapter;
    /**
     * Stays null until the first text change and is then passed to getCardList as it stands, so
     * tab taps before any typing send null.
     */
    private String searchKeyword;
    /**
     * Id of the selected tab (1, 2 or 3). It is sent as the type argument of every list request.
     */
    private int cardType = 2;
    private int pageNo = 1;
    private String filterText = "";
    /**
     * Holds the records currently shown. onCardListLoaded replaces this reference with the records
     * of each result.
     */
    List items = new ArrayList();
    private List titles = new ArrayList();
    Handler handler = new Handler();
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            envelopeAdapter.setList(items);
            handler.removeCallbacks(this);
        }
    };

    /**
     * Marks only the title whose id equals filterStatus as selected and clears the rest. If no
     * title has that id, none is selected and the tabs are still redrawn.
     */
    private void selectTitle(int filterStatus) {
        for (int i = 0; i < titles.size(); ++i) {
            if (((NewsTitleBean) titles.get(i)).getId() == filterStatus) {
                ((NewsTitleBean) titles.get(i)).setSelect(true);
            } else {
                ((NewsTitleBean) titles.get(i)).setSelect(false);
            }
        }
        titleAdapter.setItems(titles);
    }

    /**
     * Fills the content list with two fixed entries whose fields are set from literals, and hides
     * the empty view. This holds until onCardListLoaded replaces the list with server records.
     */
    private void loadCoupons() {
        ArrayList envelopes = new ArrayList();
        GameBean env1 = new GameBean();
        env1.setTitle("3000");
        env1.setName("积分券(分)");
        env1.setDesc("活动积分兑换券");
        env1.setBgPic("有效期：2024.09.30");
        envelopes.add(env1);
        GameBean env2 = new GameBean();
        env2.setTitle("2000");
        env2.setName("积分券(分)");
        env2.setDesc("活动积分兑换券");
        env2.setBgPic("有效期：2024.09.30");
        envelopes.add(env2);
        binding.clDataNo.setVisibility(View.GONE);
        this.envelopeAdapter.setList(envelopes);
    }

    // 首次调用时创建标签，之后只更新标签上的数量
    private void updateTitleCounts(int unusedCount, int usedCount, int expiredCount) {
        String unusedTitle, usedTitle, expiredTitle;

        // On the first call this builds the three tabs and ignores the counts. Every later call
        // assumes exactly three titles at indexes 0 to 2.
        if (titles.size() == 0) {
            NewsTitleBean bean1 = new NewsTitleBean();
            bean1.setSelect(true);
            bean1.setId(1);
            bean1.setSubject("未使用");
            titles.add(bean1);
            NewsTitleBean bean2 = new NewsTitleBean();
            bean2.setSelect(false);
            bean2.setId(2);
            bean2.setSubject("已使用");
            titles.add(bean2);
            NewsTitleBean bean3 = new NewsTitleBean();
            bean3.setSelect(false);
            bean3.setId(3);
            bean3.setSubject("已过期");
            titles.add(bean3);
            // Keeps the layout manager and decoration that initViews set on rvTitle.
            this.binding.rvTitle.setAdapter(this.titleAdapter);
            this.titleAdapter.setItems(this.titles);
        }
        else{
            // A count is appended only when it is positive. For example, counts 4, 0, 1 give "未使用
            // 4", "已使用", "已过期 1".
            if (unusedCount > 0) {
                unusedTitle = "未使用 " + unusedCount;
            } else {
                unusedTitle = "未使用";
            }

            if (usedCount > 0) {
                usedTitle = "已使用 " + usedCount;
            } else {
                usedTitle = "已使用";
            }

            if (expiredCount > 0) {
                expiredTitle = "已过期 " + expiredCount;
            } else {
                expiredTitle = "已过期";
            }

            ((NewsTitleBean) this.titles.get(0)).setSubject(unusedTitle);
            ((NewsTitleBean) this.titles.get(1)).setSubject(usedTitle);
            ((NewsTitleBean) this.titles.get(2)).setSubject(expiredTitle);
            titleAdapter.setItems(this.titles);
        }
        // Runs on both paths, so the tab matching cardType wins over the select(true) set on the
        // first tab while it is being built.
        selectTitle(cardType);
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView( this).setFitsSystemWindows(false);
        this.binding.ivRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.titleAdapter = new TitlePageAdapter(this.titles, this);
        this.titleAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<NewsTitleBean>() {
            @Override
            public void onItemClicked(int position, NewsTitleBean item) {
                if (item != null) {
                    RedEnvelopeActivity.this.cardType = item.getId();
                    // The labels are relabelled with real counts when the card list for this type loads.
                    RedEnvelopeActivity.this.selectTitle(RedEnvelopeActivity.this.cardType);
                    ((CardListPresenter) RedEnvelopeActivity.this.presenter).getCardList(1, 1000, RedEnvelopeActivity.this.cardType, RedEnvelopeActivity.this.searchKeyword);
                }
            }
        });
        // Three spans in vertical orientation (1 is VERTICAL), so the three tabs sit side by side
        // in one row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, 1);
        this.binding.rvTitle.setLayoutManager(layoutManager);
        this.binding.rvTitle.setItemAnimator(null);
        this.binding.rvTitle.addItemDecoration(new GridDecoration (ScreenUtil.dp2px( this, 10.0f), ScreenUtil.dp2px( this, 16.0f)));
        this.binding.rvTitle.setAdapter(this.titleAdapter);
        this.envelopeAdapter = new RedEnvelopeAdapter(this.items, this);
        this.envelopeAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<GameBean>() {
            @Override
            public void onItemClicked(int position, GameBean item) {
            }
        });
        this.binding.rvContent.setLayoutManager(new LinearLayoutManager( this));
        this.binding.rvContent.setItemAnimator(null);
        this.binding.rvContent.addItemDecoration(new GridDecoration (ScreenUtil.dp2px( this, 10.0f), ScreenUtil.dp2px( this, 16.0f)));
        this.binding.rvContent.setAdapter(this.envelopeAdapter);
        this.binding.ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentMyRedEnvelopeBinding) RedEnvelopeActivity.this.binding).ed1.setText("");
            }
        });
        MyTextWatcher watcher = new MyTextWatcher(this.binding.ed1, this);
        this.binding.ed1.addTextChangedListener(watcher);
        watcher.setListener(this);
        // The labels must exist before any load result arrives, because the relabel branch indexes
        // titles 0 to 2.
        this.updateTitleCounts(0, 0, 0);
        this.loadCoupons();

    }

    @Override
    protected FragmentMyRedEnvelopeBinding createViewBinding() {
        return FragmentMyRedEnvelopeBinding.inflate(this.getLayoutInflater());
    }

    @Override
    protected CardListPresenter createPresenter() {
        CardListPresenter presenter = new CardListPresenter(this, this, this);
        // The intent value overrides the field default of 2. A missing extra keeps 2.
        this.cardType = this.getIntent().getIntExtra("type", 2);
        return presenter;
    }

    @Override
    public void onCardListLoaded(CardListBean result) {
        items = result.getRecords();
        // The empty-state view is shown only when the returned records are empty.
        binding.clDataNo.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        envelopeAdapter.setList(items);
        updateTitleCounts(result.getUnusedNum(), result.getUsedNum(), result.getExpiredNum());
    }

    @Override
    public void onTextChanged(EditText ed) {
        // Every keystroke requests page 1 with size 1000 for the current cardType and the typed
        // keyword; a tab tap keeps the keyword.
        this.searchKeyword = ed.getText().toString();
        this.presenter.getCardList(1, 1000, this.cardType, this.searchKeyword);
        // An empty field shows the search icon and any text shows the clear icon, so only one of
        // the two is visible.
        if (TextUtils.isEmpty(ed.getText().toString())) {
            this.binding.ivClean.setVisibility(View.GONE);
            this.binding.ivSearch.setVisibility(View.VISIBLE);
        } else {
            this.binding.ivSearch.setVisibility(View.GONE);
            this.binding.ivClean.setVisibility(View.VISIBLE);
        }

    }
}
