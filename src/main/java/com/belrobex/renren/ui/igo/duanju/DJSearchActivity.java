package com.belrobex.renren.ui.igo.duanju;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.utils.InnerManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentDjSearchBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.callback.CustomAdapterCallback;
import com.belrobex.renren.ui.igo.duanju.adapter.DJLSTitlePageAdapter;
import com.belrobex.renren.ui.igo.duanju.bus.Bus;
import com.belrobex.renren.ui.igo.duanju.bus.event.DJXStartEvent;
import com.belrobex.renren.ui.igo.duanju.utils.CsjAdHolder;
import com.belrobex.renren.ui.igo.duanju.utils.DJXHolder;
import com.belrobex.renren.ui.igo.main_zjf.adapter.ZJF_DJList2Adapter;
import com.belrobex.renren.ui.util.MyTextWatcher;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;
import com.belrobex.renren.zwyt.request.MyTeamWithdrawalReviewContract;
import com.belrobex.renren.zwyt.request.MyTeamWithdrawalReviewPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DJSearchActivity extends MVPViewBindingBaseActivity<FragmentDjSearchBinding, MyTeamWithdrawalReviewPresenter> implements MyTeamWithdrawalReviewContract.View, CustomAdapterCallback {
    private String keyword = "";

    private ZJF_DJList2Adapter resultAdapter;
    private List resultList = new ArrayList();

    private DJLSTitlePageAdapter hotTitleAdapter;
    private List hotTitleList = new ArrayList();
    private DJLSTitlePageAdapter recommendTitleAdapter;
    private List recommendTitleList = new ArrayList();

    private int page = 0;
    private int pageSize = 20;

    private List historyList = new ArrayList();
    private String extra = "";
    private int flag = 0;
    @Override
    protected FragmentDjSearchBinding createViewBinding() {
        return FragmentDjSearchBinding.inflate(getLayoutInflater());
    }
    @Override
    protected MyTeamWithdrawalReviewPresenter createPresenter() {
        return new MyTeamWithdrawalReviewPresenter(this, this, this);
    }

    @Override
    public void onLoginResult(CYLoginBean str) {
    }

    @Override
    public void onTextChanged(EditText editText) {
        //搜索
        if (editText.getId() == R.id.et_name) {
            // Each text change restarts the search from page 0 with the full current text.
            keyword = editText.getText().toString();
            historyList.clear();
            page = 0;
            searchDrama2(keyword,true);
        }
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.tv322.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();
            }
        });

        // This adapter and row are filled by loadHistory and clearSearchHistory, not by a hot
        // list.
        hotTitleAdapter = new DJLSTitlePageAdapter(hotTitleList, this);
        hotTitleAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<NewsTitleBean>() {
            @Override
            public void onItemClicked(int position, NewsTitleBean data) {
                if (data != null) {
                    // Setting the text fires the text watcher, which runs onTextChanged and
                    // therefore a new search for the tapped title.
                    binding.etName.setText(data.getSubject());
                }
            }
        });
        // Four rows that scroll horizontally, so the title chips flow sideways.
        StaggeredGridLayoutManager layoutManager332 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL);
        binding.rv322.setLayoutManager(layoutManager332);
        binding.rv322.setAdapter(hotTitleAdapter);

        loadHistory();
        recommendTitleAdapter = new DJLSTitlePageAdapter(recommendTitleList, this);
        recommendTitleAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<NewsTitleBean>() {
            @Override
            public void onItemClicked(int position, NewsTitleBean data) {
                if (data != null) {
                    binding.etName.setText(data.getSubject());
                }
            }
        });
        StaggeredGridLayoutManager layoutManager312 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL);
        binding.rv332.setLayoutManager(layoutManager312);
        binding.rv332.setAdapter(recommendTitleAdapter);
        loadRecommend();

        resultAdapter = new ZJF_DJList2Adapter(resultList, this);
        resultAdapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<DJXDrama>() {
            @Override
            public void onItemClicked(int position, DJXDrama data) {
                if (data != null) {
                    openDrama(data.id);
                }
            }
        });
        // Search results are shown three per row, scrolling vertically.
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList.setLayoutManager(layout);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 10.0F), ScreenUtil.dp2px(this, 2.0F)));
        binding.rvContentList.setAdapter(resultAdapter);

        MyTextWatcher myTextWatcher = new MyTextWatcher(binding.etName, this);
        binding.etName.addTextChangedListener(myTextWatcher);
        // The watcher reports back to onTextChanged, which only reacts to changes in et_name.
        myTextWatcher.setListener(this);
    }

    // 清除短剧历史记录
    private void clearSearchHistory() {
        if (DJXSdk.isStartSuccess()) {
            // Whatever list the SDK returns after clearing replaces the history row. A null list
            // empties it.
            DJXSdk.service().clearDramaHistory(new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                    List dramas = new ArrayList();
                    if (list != null) {
                        for (DJXDrama drama : list) {
                            NewsTitleBean newsTitleBean = new NewsTitleBean();
                            newsTitleBean.setSubject(drama.title);
                            dramas.add(newsTitleBean);
                        }
                    }
                    // Unlike loadHistory, this runs even when the list is null, so the row ends up
                    // empty rather than unchanged.
                    hotTitleAdapter.setItems(dramas);
                }

                @Override
                public void onError(DJXError djxError) {
                    Toast.makeText(InnerManager.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(InnerManager.getContext(), "sdk还未初始化", Toast.LENGTH_SHORT).show();
        }
    }


    // 执行搜索
    private void searchDrama2(String drama_name,boolean enable_suggest) {
        if (DJXSdk.isStartSuccess()) {
            AccountUtils.loginDjxSdk();
            // This asks for pageSize * 5 items but keeps only the first pageSize. With pageSize 20
            // that is 100 requested and 20 shown.
            DJXSdk.service().searchDrama(drama_name, enable_suggest, page, pageSize * 5, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                    List dramas = new ArrayList();
                    if (list != null) {
                        int count = 0;
                        for (DJXDrama drama : list) {
                            if (count < pageSize) {
                                dramas.add(drama);
                            }
                            count++;
                        }
                        // An empty list clears the results. A null list leaves the previous
                        // results on screen.
                        resultAdapter.setItems(dramas);
                    }
                }
                @Override
                public void onError(DJXError djxError) {
                    Toast.makeText(InnerManager.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a started drama SDK, the ad SDK is initialised first and the drama SDK
            // second, in that order. Only after both succeed does the search run.
            CsjAdHolder.init(DJXHolder.appId, App.getInstance(), new TTAdSdk.Callback() {
                @Override
                public void success() {
                    DJXHolder.init(App.getInstance(), new DJXHolder.Callback() {
                        @Override
                        public void onSuccess(boolean sdkInitSuccess) {
                            // Listeners on the bus are told the start result before the search is
                            // retried.
                            Bus.getInstance().post(new DJXStartEvent(sdkInitSuccess));
                            //SDK 初始化完成后重新搜索
                            historyList.clear();
                            page = 0;
                            // The retry uses the keyword field, which holds the latest text typed,
                            // not the argument of the original call.
                            searchDrama2(keyword,true);
                        }
                    });
                }

                @Override
                public void fail(int i, String s) {
                }
            });
        }
    }

    // 加载短剧历史记录
    private void loadHistory() {
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().getDramaHistory(0,8, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                    List dramas = new ArrayList();
                    // A null list leaves the history row unchanged.
                    if (list != null) {
                        for (DJXDrama drama : list) {
                            NewsTitleBean newsTitleBean = new NewsTitleBean();
                            newsTitleBean.setSubject(drama.title);
                            dramas.add(newsTitleBean);
                        }
                        hotTitleAdapter.setItems(dramas);
                    }
                }
                @Override
                public void onError(DJXError djxError) {
                    Toast.makeText(InnerManager.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(InnerManager.getContext(), "sdk还未初始化", Toast.LENGTH_SHORT).show();
        }
    }

    // 加载推荐
    private void loadRecommend() {
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().requestAllDramaByRecommend(0,8, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                    List dramas = new ArrayList();
                    // A null list leaves the recommend row unchanged.
                    if (list != null) {
                        for (DJXDrama drama : list) {
                            NewsTitleBean newsTitleBean = new NewsTitleBean();
                            newsTitleBean.setSubject(drama.title);
                            dramas.add(newsTitleBean);
                        }
                        recommendTitleAdapter.setItems(dramas);
                    }
                }
                @Override
                public void onError(DJXError djxError) {
                    Toast.makeText(InnerManager.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(InnerManager.getContext(), "sdk还未初始化", Toast.LENGTH_SHORT).show();
        }
    }

    // 打开剧目详情页
    private void openDrama(long drama_id) {
        // The drama is fetched again by id, and only the first entry returned is opened. An empty
        // or null list opens nothing.
        DJXSdk.service().requestDrama(Arrays.asList(new Long[]{drama_id}), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                if (list != null && !list.isEmpty()) {
                    DJXDrama drama = list.get(0);
                    Intent intent = new Intent(DJSearchActivity.this, DramaDetailActivity.class);
                    // The drama and entry source are handed over through static fields. They are
                    // set before startActivity so they are already in place when the detail screen
                    // starts.
                    DramaDetailActivity.initialDrama = drama;
                    DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
                    // The free, lock, unlock and start-index extras are all passed as -1.
                    intent.putExtra(DramaDetailActivity.adModeKey, DJXDramaUnlockAdMode.MODE_SPECIFIC);
                    intent.putExtra(DramaDetailActivity.freeSetKey, -1);
                    intent.putExtra(DramaDetailActivity.lockSetKey, -1);
                    intent.putExtra(DramaDetailActivity.KEY_UNLOCK_SET, -1);
                    intent.putExtra(DramaDetailActivity.KEY_START_INDEX, -1);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(DJXError djxError) {
                Toast.makeText(InnerManager.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
