/*
 * Shows a short-drama home screen built on the DJX drama SDK, with a two-column grid of watch
 * history, a horizontal strip of category tabs, and a three-column content grid with
 * pull-to-refresh paging. Tapping a tab sets categoryName and sourceType and asks the SDK for
 * either the recommended feed or one category, 40 items per request, and each answer is appended
 * to the shared dramaList cache. The content grid reads that cache through fetchPage and
 * loadSlideData in slices of 20; reaching the end of the cache moves pageIndex on and triggers the
 * next request. When the SDK has not started, the three loading methods first initialize the ad
 * SDK and then DJX, and a successful start restarts the recommended feed from page 0. Opening a
 * drama needs a login token and hands the fetched drama to the detail screen through static
 * fields.
 */
package com.belrobex.renren.ui.igo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.FragmentMainDuanJuBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.zwyt.main_my.activity.MyWithdrawalActivity;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.igo.duanju.DJSearchActivity;
import com.belrobex.renren.ui.igo.duanju.DramaApiActivity;
import com.belrobex.renren.ui.igo.duanju.DramaDetailActivity;
import com.belrobex.renren.ui.igo.duanju.LSDuanJuActivity;
import com.belrobex.renren.ui.igo.duanju.bus.Bus;
import com.belrobex.renren.ui.igo.duanju.bus.event.DJXStartEvent;
import com.belrobex.renren.ui.igo.duanju.utils.CsjAdHolder;
import com.belrobex.renren.ui.igo.duanju.utils.DJXHolder;
import com.belrobex.renren.ui.igo.duanju.utils.DemoLog;
import com.belrobex.renren.ui.igo.main_zjf.adapter.DJTitlePageAdapter;
import com.belrobex.renren.ui.igo.main_zjf.adapter.LS_DJList1Adapter;
import com.belrobex.renren.ui.igo.main_zjf.adapter.ZJF_DJList2Adapter;
import com.belrobex.renren.ui.igo.main_zjf.request.MainDuanJuContract;
import com.belrobex.renren.ui.igo.main_zjf.request.MainDuanJuPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainDuanJuFragment extends BaseBindingFragment<FragmentMainDuanJuBinding, MainDuanJuPresenter> implements MainDuanJuContract.View {
    private static final String TAG = "MainDuanJuFragment";
    private LS_DJList1Adapter dramaListAdapter;
    private DJTitlePageAdapter categoryAdapter;
    private ZJF_DJList2Adapter contentAdapter;
    /**
     * Handed to the history adapter at construction; later history results go in through setItems
     * instead.
     */
    private List topDramas = new ArrayList<>();
    /**
     * Handed to the tab adapter; the tab items themselves are supplied by selectCategory through
     * setItems.
     */
    List categoryTitles = new ArrayList<>();
    /**
     * The content adapter and setupRefreshList both receive this same list reference.
     */
    private List contentDramas = new ArrayList<>();
    /**
     * Tab labels; a label's index becomes its tab id in selectCategory, and index 0 stands for the
     * recommended feed.
     */
    private List categoryNames = new ArrayList();
    /**
     * Page number sent to the SDK; reset to 0 on a source change and advanced by loadSlideData
     * when the cache is used up.
     */
    private int pageIndex = 0;
    /**
     * Slice size for the grid; each SDK request asks for twice this, so one answer covers two
     * slices.
     */
    private int pageSize = 20;
    /**
     * Cache of the dramas fetched for the current source, appended by both request callbacks and
     * sliced by loadSlideData.
     */
    private List dramaList = new ArrayList();
    /**
     * Label sent as the category in requestCategoryDramas; the tab click sets it before the
     * request runs.
     */
    private String categoryName = "";
    /**
     * 0 for the recommended feed, otherwise the id of the selected category tab; a new value
     * resets the cache and pageIndex.
     */
    private int sourceType = 0;

    @Override
    protected MainDuanJuPresenter createPresenter() {
        return new MainDuanJuPresenter(getContext(), this);
    }

    @Override
    public Observable fetchPage(int pageNum, int pageSize) {
        // Until a fetch has put items in dramaList (an empty category), this emits an empty page.
        if (dramaList != null && dramaList.size() > 0 & presenter != null) {
            return loadSlideData(pageNum, pageSize);
        }
        return Observable.just(new ArrayList());
    }

    @Override
    public FragmentMainDuanJuBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMainDuanJuBinding.inflate(inflater);
    }


    /**
     * Slices one page out of the cached dramaList. The caller's page is 1-based and becomes
     * 0-based here, so pages 0 and 1 both return the first slice. The start uses the pageSize
     * argument and the end uses the pageSize field. With both at 20, page 2 gives start = 20 and
     * end = 40, so it returns items 20 to 39.
     */
    public Observable loadSlideData(int page, int pageSize) {
        if (page > 0) {
            page = page - 1;
        }
        List djxDramas = new ArrayList();
        Log.e(TAG, "滑动数据---page:" + page + "pageSize" + pageSize);
        int start = page * pageSize;
        int end = this.pageSize + start;
        // Only indexes from start up to end are copied; if the cache holds fewer than end items
        // the slice is short, and if start is past the cache it is empty.
        for (int i = start; i < dramaList.size(); i++) {
            if (i < end) {
                DJXDrama djxDrama = (DJXDrama) dramaList.get(i);
                djxDramas.add(djxDrama);
            }
        }
        // The cached list is used up: fetch the next page
        if (end == dramaList.size()) {
            // Worked case: after one 40-item answer, page 2 ends at 40, equal to the cache size,
            // so pageIndex becomes 1 and the same source is asked for its next page. If the cache
            // size equals no slice end, no request is made here.
            ++pageIndex;
            // sourceType decides which request continues the feed.
            if (sourceType == 0) {
                requestRecommendDramas();
            } else {
                requestCategoryDramas(sourceType);
            }
        }
        return Observable.just(djxDramas);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration at the end of initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        binding.clContent321.setOnClickListener(v ->
                startActivity(new Intent(getContext(), DJSearchActivity.class)));
        // The full-list screen needs the DJX SDK already started; otherwise only a toast is shown.
        binding.tv322.setOnClickListener(view -> {
            if (DJXSdk.isStartSuccess()) {
                startActivity(getContext(), LSDuanJuActivity.class);
            } else {
                showToast("穿山甲正在初始化，请稍后点击");
            }

        });
        dramaListAdapter = new LS_DJList1Adapter(topDramas, getActivity());
        // Both drama grids open a tapped drama by its id through openDrama.
        dramaListAdapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<DJXDrama>() {
            @Override
            public void onItemClicked(int position, DJXDrama djxDrama) {
                if (djxDrama != null) {
                    openDrama(djxDrama.id);
                }
            }
        });
        // Orientation 1 is StaggeredGridLayoutManager.VERTICAL, so history shows as two vertical
        // columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        binding.rv322.setLayoutManager(staggeredGridLayoutManager);
        binding.rv322.setAdapter(dramaListAdapter);
        // History is loaded here and again on each resume.
        loadDramaHistory();
        // 分类
        categoryAdapter = new DJTitlePageAdapter(categoryTitles, getActivity());
        categoryAdapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<NewsTitleBean>() {
            @Override
            public void onItemClicked(int position, NewsTitleBean newsSubjectBean) {
                // categoryName must be set before the request, since requestCategoryDramas reads
                // the field rather than taking the label as an argument.
                categoryName = newsSubjectBean.getSubject();
                // The tab strip is rebuilt so only the tapped tab is marked selected.
                selectCategory(newsSubjectBean.getId());
                // Id 0 is the recommended feed; the cache and page are reset here because
                // requestRecommendDramas does not reset them itself.
                if (newsSubjectBean.getId() == 0) {
                    sourceType = 0;
                    dramaList.clear();
                    pageIndex = 0;
                    requestRecommendDramas();
                } else {
                    // Other tabs reset the cache only when the id differs from sourceType; tapping
                    // the same tab again requests the current pageIndex once more and appends the
                    // answer, unless pageIndex is 0.
                    requestCategoryDramas(newsSubjectBean.getId());
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rv332.setLayoutManager(layoutManager);
        binding.rv332.setAdapter(categoryAdapter);
        // Labels must exist before selectCategory builds the tabs from them; with no labels the
        // strip would be empty.
        initCategoryNames();
        // Starts with the recommended tab selected, matching the initial sourceType of 0.
        selectCategory(0);

        // 内容列表
        contentAdapter = new ZJF_DJList2Adapter(contentDramas, getActivity());
        contentAdapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<DJXDrama>() {
            @Override
            public void onItemClicked(int position, DJXDrama djxDrama) {
                if (djxDrama != null) {
                    openDrama(djxDrama.id);
                }
            }
        });
        // Three vertical columns, spaced by GridDecoration with 10 dp and 2 dp converted to
        // pixels.
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList.setLayoutManager(manager2);
        binding.rvContentList.addItemDecoration(
                new GridDecoration(
                        ScreenUtil.dp2px(getActivity(), 10),
                        ScreenUtil.dp2px(getActivity(), 2)
                )
        );
        binding.rvContentList.setAdapter(contentAdapter);

        // Wires pull-to-refresh on srl to the content adapter and its backing list; autoRefresh
        // later drives this same layout.
        setupRefreshList(binding.srl, contentAdapter, contentDramas);
        binding.tvJifen.setOnClickListener(v -> startActivity(new Intent(getContext(), MyWithdrawalActivity.class)));
        binding.tvHongbao.setOnClickListener(v -> startActivity(new Intent(getContext(), DramaApiActivity.class)));
        // First fetch of the recommended feed; onResume asks again while the cache stays empty.
        requestRecommendDramas();
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取发现页分类接口返回列表
     */
    private void requestCategoryDramas(int category) {
        // Switching to a different category restarts at page 0 with an empty cache; the same id
        // keeps both.
        if (sourceType != category) {
            dramaList.clear();
            pageIndex = 0;
            sourceType = category;
        }
        if (DJXSdk.isStartSuccess()) {
            // Asks for pageSize * 2, which is 40 items, and selects the category by its label, not
            // by its id.
            DJXSdk.service().requestDramaByCategory(categoryName, pageIndex, pageSize * 2, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List list, DJXOthers djxOthers) {
                    int i = 0;
                    List list1 = new ArrayList();
                    if (list != null) {
                        for (DJXDrama drama : (List<DJXDrama>) list) {
                            if (i < pageSize) {
                                list1.add(drama);
                            }
                            i++;
                        }

                        // An answer for page 0 replaces the cache. The check for an empty cache
                        // must run before the addAll below. autoRefresh waits 400 ms before
                        // refreshing, so by then the first batch is already in dramaList.
                        if (pageIndex == 0) dramaList.clear();
                        if (dramaList != null && dramaList.size() == 0 & presenter != null) {
                            autoRefresh();
                        }
                        // Every returned item is appended, so one answer fills two slices of the
                        // grid.
                        dramaList.addAll(list);
                    }
                }

                @Override
                public void onError(DJXError djxError) {
                    // Failures show a permission hint and log the SDK's error code and message.
                    Toast.makeText(getContext(), "请进入系统->应用授予[定位、读取、存储]权限", Toast.LENGTH_SHORT).show();
                    DemoLog.logWithTag(TAG, "request failed, code = " + djxError.code + "错误信息：" + djxError.msg);
                }
            });
        } else {
            // SDK not started: the ad SDK is initialized first, and DJX only after the ad SDK
            // reports success.
            CsjAdHolder.init(DJXHolder.appId, App.getInstance(), new TTAdSdk.Callback() {
                @Override
                public void fail(int i, String s) {
                    Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void success() {
                    DJXHolder.init(App.getInstance(), new DJXHolder.Callback() {
                        @Override
                        public void onSuccess(boolean success) {
                            // The start result is posted on Bus whether or not the start
                            // succeeded.
                            Bus.getInstance().post(new DJXStartEvent(success));
                            // A failed start is not retried: the retry would start it again, without end.
                            if (!success) return;
                            // After a successful start, the recommended feed is fetched from page
                            // 0, not the category that was asked for.
                            dramaList.clear();
                            pageIndex = 0;
                            requestRecommendDramas();
                        }
                    });
                }
            });
        }

    }

    /**
     * 推荐混合列表(信息流)
     */
    private void requestRecommendDramas() {
        if (DJXSdk.isStartSuccess()) {
            AccountUtils.getImei();
            // Same 40-item request as the category path, taken from the recommended feed at
            // pageIndex.
            DJXSdk.service().requestAllDramaByRecommend(pageIndex, pageSize * 2, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List list, DJXOthers djxOthers) {
                    int i = 0;
                    List list1 = new ArrayList();
                    if (list != null) {
                        for (DJXDrama drama : (List<DJXDrama>) list) {
                            if (i < pageSize) {
                                list1.add(drama);
                            }
                            i++;
                        }
                        // Same as the category path: page 0 replaces the cache, and the
                        // empty-cache check comes before addAll.
                        if (pageIndex == 0) dramaList.clear();
                        if (dramaList != null && dramaList.size() == 0 & presenter != null) {
                            autoRefresh();
                        }
                        dramaList.addAll(list);
                    }
                }

                @Override
                public void onError(DJXError djxError) {
                    // Errors are only logged here, while the category path also shows a toast.
                    Log.d(TAG, djxError.msg);
                }
            });
        } else {

            // Same start sequence as requestCategoryDramas; a successful start calls this method
            // again with a cleared cache.
            CsjAdHolder.init(DJXHolder.appId, App.getInstance(), new TTAdSdk.Callback() {
                @Override
                public void fail(int i, String s) {
                    Toast.makeText(App.getInstance(), s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void success() {

                    DJXHolder.init(App.getInstance(), new DJXHolder.Callback() {
                        @Override
                        public void onSuccess(boolean success) {
                            Bus.getInstance().post(new DJXStartEvent(success));
                            // A failed start is not retried: the retry would start it again, without end.
                            if (!success) return;
                            dramaList.clear();
                            pageIndex = 0;
                            requestRecommendDramas();
                        }
                    });
                }
            });
        }
    }

    private void loadDramaHistory() {
        // History needs a logged-in user; without a token the grid keeps its current items.
        if (TextUtils.isEmpty(AccountUtils.getToken())) {
            return;
        }
        if (DJXSdk.isStartSuccess()) {
            // Requests history with the arguments 0 and 2; a null answer leaves the grid
            // unchanged, while an empty one is still passed to setItems.
            DJXSdk.service().getDramaHistory(0, 2, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List list, DJXOthers djxOthers) {
                    List djxDramas = new ArrayList();
                    if (list != null) {
                        for (DJXDrama drama : (List<DJXDrama>) list) {
                            djxDramas.add(drama);
                        }
                        dramaListAdapter.setItems(djxDramas);
                    }
                }

                @Override
                public void onError(DJXError djxError) {
                    showToast("请进入系统->应用授予[定位、读取、存储]权限");
                }
            });
        } else {
            CsjAdHolder.init(DJXHolder.appId, App.getInstance(), new TTAdSdk.Callback() {
                @Override
                public void fail(int i, String s) {
                    Toast.makeText(App.getInstance(), s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void success() {

                    DJXHolder.init(App.getInstance(), new DJXHolder.Callback() {
                        @Override
                        public void onSuccess(boolean success) {
                            Bus.getInstance().post(new DJXStartEvent(success));
                            // A failed start is not retried: the retry would start it again, without end.
                            if (!success) return;
                            // A successful start loads both history and the recommended feed,
                            // since both were waiting on the SDK.
                            loadDramaHistory();
                            dramaList.clear();
                            pageIndex = 0;
                            requestRecommendDramas();
                        }
                    });
                }
            });
        }

    }

    private void initCategoryNames() {
        // Cleared first so that a repeated call does not double the labels.
        categoryNames.clear();
        // Index 0 must stay the recommended feed, because the tab click treats id 0 as that feed.
        categoryNames.add("推荐");
        categoryNames.add("都市");
        categoryNames.add("现言");
        categoryNames.add("玄幻");
        categoryNames.add("热血");
        categoryNames.add("古言");
        categoryNames.add("悬疑");
        categoryNames.add("玄幻");
        categoryNames.add("其他剧情");
    }

    private void autoRefresh() {
        // Skips when srl is not idle, so answers that arrive during a refresh do not start another
        // one.
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        // The no-argument Handler posts to the calling thread's looper; the 400 ms delay lets the
        // caller's addAll run first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);
    }

    /**
     * 直接播放短剧
     */
    private void openDrama(long dramaId) {
        // Not logged in: the login screen opens and no drama is requested.
        if (TextUtils.isEmpty(AccountUtils.getToken())) {
            AccountUtils.toLogin(getActivity());
            return;
        }
        // The request holds a one-item id list, and only the first returned drama is used.
        DJXSdk.service().requestDrama(Arrays.asList(dramaId), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List list, DJXOthers djxOthers) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                // The answer can arrive after the fragment is detached, and getActivity returns
                // null then.
                if (getActivity() == null) {
                    return;
                }
                DJXDrama djxDrama = (DJXDrama) list.get(0);
                Intent intent = new Intent(getActivity(), DramaDetailActivity.class);
                // The drama and its entry source reach DramaDetailActivity through static fields,
                // not the intent, so they must be set before startActivity.
                DramaDetailActivity.initialDrama = djxDrama;
                DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
                intent.putExtra(DramaDetailActivity.adModeKey, DJXDramaUnlockAdMode.MODE_SPECIFIC);
                // Each ad id key gets -1, and the unlock ad mode is MODE_SPECIFIC.
                intent.putExtra(DramaDetailActivity.KEY_AD_ID, -1);
                intent.putExtra(DramaDetailActivity.KEY_VERTICAL_AD_ID, -1);
                intent.putExtra(DramaDetailActivity.KEY_INTERSTITIAL_AD_ID, -1);
                intent.putExtra(DramaDetailActivity.KEY_BANNER_AD_ID, -1);
                getActivity().startActivity(intent);
            }

            @Override
            public void onError(DJXError djxError) {
                DemoLog.logWithTag(TAG, "request failed, code = " + djxError.code);
                showToast("请进入系统->应用授予[定位、读取、存储]权限");

            }
        });
    }

    /**
     * 设置选中分类样式位置
     */
    private void selectCategory(int selectIndex) {
        // Builds a fresh tab list on each call with each label's index as its id; only the tab at
        // selectIndex is selected, and an index out of range selects none.
        List<NewsTitleBean> list = new ArrayList<>();
        for (int i = 0; i < categoryNames.size(); i++) {
            NewsTitleBean itemData = new NewsTitleBean();
            itemData.setSelect(selectIndex == i ? true : false);
            itemData.setId(i);
            itemData.setSubject((String) categoryNames.get(i));
            list.add(itemData);
        }
        categoryAdapter.setItems(list);
    }

    /**
     * 消息分发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus event) {
        // The key must not be null, because a switch on a null String throws NullPointerException.
        String searchFragment = event.getKey();
        switch (searchFragment) {
            // This key is accepted, but no action follows.
            case "领取奖励":
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads history and the presenter's data, but only once the presenter
        // exists.
        if (presenter != null) {
            loadDramaHistory();
            if (presenter != null) presenter.loadData();
        }
        // The three permissions are requested on every resume; RxPermissions emits true only when
        // all of them are granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            // The feed is asked for only while nothing is cached yet.
                            if (dramaList.isEmpty()) requestRecommendDramas();
                        } else {
                            // If any permission is refused, the settings hint is shown.
                            showToast("请进入系统->应用授予[定位、读取、存储]权限");
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
