/*
 * Shows three game sections, a horizontal row, a vertical list and a four-column grid, each driven
 * by its own adapter and filled from one ZJFGameBean that SheQuPresenter delivers through showGame
 * after each onResume call to loadGames. A tap on an item in any section goes to
 * launchOrDownloadGame, which checks whether the game's package can be launched and then asks for
 * confirmation through UpdateBtnDialog. Confirming either starts the installed app with its launch
 * intent or opens the game's download URL with an ACTION_VIEW intent. A section whose list arrives
 * null or empty is hidden.
 */
package com.belrobex.renren.ui.igo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.belrobex.renren.R;
import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.FragmentCyMainTabZhuanjifenBinding;
import com.belrobex.renren.ui.bean.GameBean;
import com.belrobex.renren.ui.igo.main_zjf.ZJFContentList1Adapter;
import com.belrobex.renren.ui.igo.main_zjf.ZJFContentList2Adapter;
import com.belrobex.renren.ui.igo.main_zjf.ZJFContentList3Adapter;
import com.belrobex.renren.ui.igo.main_zjf.bean.GameListBean;
import com.belrobex.renren.ui.igo.main_zjf.bean.ZJFGameBean;
import com.belrobex.renren.ui.request.SheQuContract;
import com.belrobex.renren.ui.request.SheQuPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.UpdateBtnDialog;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainZhuanJiFenFragment extends BaseBindingFragment<FragmentCyMainTabZhuanjifenBinding, SheQuPresenter> implements SheQuContract.View {

    private String bridgeUrl = "https://www.shop.example/pages/bridge/bridge";

    /**
     * Fills the horizontal row in rvContentList1 from the bean's game list.
     */
    private ZJFContentList1Adapter list1Adapter;
    /**
     * Fills the vertical list in rvContentList2 from the newest-games list.
     */
    private ZJFContentList2Adapter list2Adapter;
    /**
     * Fills the four-column grid in rvContentList3 from the online-games list.
     */
    private ZJFContentList3Adapter list3Adapter;

    /**
     * Given to all three adapters as their starting list before showGame supplies real data.
     */
    private List gameListItems = new ArrayList();
    private List unusedGameList = new ArrayList();
    private List placeholderList =new ArrayList();

    @Override
    protected void initView() {
        list1Adapter = new ZJFContentList1Adapter(gameListItems, getContext());
        list1Adapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<GameListBean>() {
            @Override
            public void onItemClicked(int position, GameListBean item) {
                // Null items are ignored, and exceptions from the launch or dialog path are
                // printed and swallowed so one bad entry cannot crash the tab; the other two
                // sections repeat the same handling.
                if (item != null) {
                    try {
                        //下载或打开
                        launchOrDownloadGame(getActivity(), item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // One row laid out horizontally, so games scroll sideways; GridDecoration gets 16dp and
        // 0dp spacing.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        binding.rvContentList1.setLayoutManager(layoutManager);
        binding.rvContentList1.setItemAnimator(null);
        binding.rvContentList1.setAdapter(list1Adapter);
        binding.rvContentList1.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getContext(), 16f)
                , ScreenUtil.dp2px(getContext(), 0f)));

        //最新游戏
        list2Adapter = new ZJFContentList2Adapter(gameListItems, getContext());
        list2Adapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<GameListBean>() {
            @Override
            public void onItemClicked(int position, GameListBean item) {
                if (item != null) {
                    try {
                        //下载或打开
                        launchOrDownloadGame(getActivity(), item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // A plain vertical LinearLayoutManager with zero spacing.
        binding.rvContentList2.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvContentList2.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getActivity(), 0f), ScreenUtil.dp2px(getActivity(), 0f)));
        binding.rvContentList2.setAdapter(list2Adapter);
        loadNewGameList();


        list3Adapter = new ZJFContentList3Adapter(gameListItems, getContext());
        list3Adapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<GameListBean>() {
            @Override
            public void onItemClicked(int position, GameListBean item) {
                if (item != null) {
                    try {
                        //下载或打开
                        launchOrDownloadGame(getActivity(), item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Four columns, with 16dp passed for both spacing arguments.
        StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList3.setLayoutManager(layoutManager3);
        binding.rvContentList3.setItemAnimator(null);
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getActivity(), 16f), ScreenUtil.dp2px(getActivity(), 16f)));
        binding.rvContentList3.setAdapter(list3Adapter);
        loadCategoryList();
    }

    /**
     * 下载，打开
     */
    public void launchOrDownloadGame(Context context, GameListBean bean) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which selects the download dialog (type 1) instead of the open dialog
        // (type 0). The download URL is passed in both cases but only type 1 uses it, and only
        // type 0 receives an intent.
        PackageManager packageManager = context.getPackageManager();
        try {
            String appPackageName = bean.getPackageName();
            final String appDownUrl = bean.getDownUrl();
            final Intent launchIntent = packageManager.getLaunchIntentForPackage(appPackageName);
            if (null != launchIntent) {
                showConfirmDialog("提示", "您是否需要打开" + bean.getName() + "?", "取消", "确定", appDownUrl, getActivity(), 0, launchIntent);
            } else {
                showConfirmDialog("下载提示", "您是否需要下载" + bean.getName() + "?", "取消", "去下载", appDownUrl, getActivity(), 1, null);
            }
        } catch (ActivityNotFoundException exception) {
        }
    }

    private void openUri(String url) {
        // A null or empty URL ends here with no intent sent.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        // ACTION_VIEW lets the system pick a handler for the URL, such as a browser; if none
        // exists, the ActivityNotFoundException is printed and nothing opens.
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param type 打开：0，下载：1
     */
    private void showConfirmDialog(String title, String content, String textCancel
            , String textOk, String url, Context context, int type, Intent intent) {
        // The choice happens in this callback, where isRight true means the right-hand confirm
        // button. Both callers pass a non-empty cancel label, so the dialog is dismissed after
        // either button.
        UpdateBtnDialog.show(context, title, content, textCancel, textOk, new UpdateBtnDialog.OnButtonClicked() {
            @Override
            public void onClicked(boolean isRight, UpdateBtnDialog dialog) {
                if (isRight) {
                    if (type == 1) {
                        openUri(url);
                    } else {
                        // Reached only for type 0, where launchOrDownloadGame passes a non-null
                        // launch intent; it starts through the given context rather than through
                        // the fragment.
                        context.startActivity(intent);
                    }
                }
                if (!TextUtils.isEmpty(textCancel)) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void loadNewGameList() {
        List<GameBean> list = new ArrayList();
        GameBean bean = new GameBean();
        bean.setTitle("保卫萝卜");
        bean.setName("快来挑战！百分之 0.01 通过率喔～");
        bean.setDesc("玩过");
        bean.setBgPic("休闲");
        bean.setImgUrl(R.mipmap.main_zjf_bwlb);
        list.add(bean);
        GameBean bean2 = new GameBean();
        bean2.setTitle("梦幻西游");
        bean2.setName("三人多人斗，免费娱乐");
        bean2.setDesc("网游");
        bean2.setBgPic("角色扮演");
        bean2.setImgUrl(R.mipmap.main_zjf_mhxy);
        list.add(bean2);
        GameBean bean3 = new GameBean();
        bean3.setTitle("天天象棋");
        bean3.setName("天天出品，轻便版");
        bean3.setDesc("棋牌");
        bean3.setBgPic("棋类");
        bean3.setImgUrl(R.mipmap.main_zjf_ttxq);
        list.add(bean3);
    }

    private void loadCategoryList() {
        List<GameBean> list = new ArrayList();
        GameBean bean1 = new GameBean();
        bean1.setTitle("角色扮演");
        bean1.setImgUrl(R.mipmap.main_zjf_jsby);
        list.add(bean1);
        GameBean bean2 = new GameBean();
        bean2.setTitle("MOBA");
        bean2.setImgUrl(R.mipmap.main_zjf_moba);
        list.add(bean2);
        GameBean bean3 = new GameBean();
        bean3.setTitle("塔防");
        bean3.setImgUrl(R.mipmap.main_zjf_tf);
        list.add(bean3);
        GameBean bean4 = new GameBean();
        bean4.setTitle("模拟经营");
        bean4.setImgUrl(R.mipmap.main_zjf_mnjy);
        list.add(bean4);
        GameBean bean5 = new GameBean();
        bean5.setTitle("棋牌");
        bean5.setImgUrl(R.mipmap.main_zjf_qp);
        list.add(bean5);
        GameBean bean6 = new GameBean();
        bean6.setTitle("益智");
        bean6.setImgUrl(R.mipmap.main_zjf_yz);
        list.add(bean6);
        GameBean bean7 = new GameBean();
        bean7.setTitle("休闲");
        bean7.setImgUrl(R.mipmap.main_zjf_xx);
        list.add(bean7);
        GameBean bean8 = new GameBean();
        bean8.setTitle("枪战");
        bean8.setImgUrl(R.mipmap.main_zjf_qz);
        list.add(bean8);
    }

    public MainZhuanJiFenFragment() {

    }

    /**
     * 初始化游戏
     */
    @Override
    public void showGame(ZJFGameBean bean) {
        // Logs the whole bean as JSON at error level before the null check, so a null bean is
        // logged as null.
        Log.e("游戏数据", new Gson().toJson(bean));
        // A null bean leaves every section as it was.
        if (bean != null) {
            // Each section is handled the same way: a non-null, non-empty list goes to the adapter
            // and shows its container; otherwise the container is hidden and the adapter keeps its
            // old items.
            if (bean.getGameList() != null && bean.getGameList().size() > 0) {
                list1Adapter.setItems(bean.getGameList());
                binding.clList1.setVisibility(View.VISIBLE);
            } else {
                binding.clList1.setVisibility(View.GONE);
            }
            //最新游戏
            if (bean.getNewGameList() != null && bean.getNewGameList().size() > 0) {
                list2Adapter.setItems(bean.getNewGameList());
                binding.clList2.setVisibility(View.VISIBLE);
            } else {
                binding.clList2.setVisibility(View.GONE);
            }
            //联网游戏
            if (bean.getOnlineGameList() != null && bean.getOnlineGameList().size() > 0) {
                list3Adapter.setItems(bean.getOnlineGameList());
                binding.clList3.setVisibility(View.VISIBLE);
            } else {
                binding.clList3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when this fragment is registered, so destroying a fragment that never
        // subscribed skips the call.
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("注册EventBus", "注销");
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadGames runs on every resume, so returning to the tab refreshes all three sections;
        // nothing is requested while the presenter is null.
        if (presenter != null) {
            //请求数据
            presenter.loadGames();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected SheQuPresenter createPresenter() {
        // Passes this fragment as the view, which is how showGame gets called.
        return new SheQuPresenter(getContext(), MainZhuanJiFenFragment.this);
    }

    @Override
    public FragmentCyMainTabZhuanjifenBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without the container.
        return FragmentCyMainTabZhuanjifenBinding.inflate(inflater);
    }
}
