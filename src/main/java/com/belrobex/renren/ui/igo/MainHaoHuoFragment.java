/*
 * Shows a shopping tab with three featured tiles, a category list and a two-column grid of goods
 * for the chosen category, with HaoHuoPresenter supplying the data through the HaoHuoContract.View
 * callbacks. Each onResume asks the presenter for data and for the content of selectedId, and
 * results come back through showFeaturedList, showTitleList and showContentList. selectedId is the
 * shared selection state: showTitleList may seed it with the first category, a category click
 * replaces it, and the search button and onResume read it. Highlighting works by rebuilding the
 * category list as copies with a check flag in markCheckedTitle.
 */
package com.belrobex.renren.ui.igo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.FragmentCyMainTabHaohuoBinding;
import com.belrobex.renren.ui.adapter.HHContentItemListAdapter2;
import com.belrobex.renren.ui.adapter.HaoHuoContentAdapter;
import com.belrobex.renren.ui.igo.main_haohuo.activity.HHListActivity;
import com.belrobex.renren.ui.igo.main_haohuo.activity.HHTitleListActivity;
import com.belrobex.renren.ui.igo.main_haohuo.bean.HHTitleBean;
import com.belrobex.renren.ui.igo.main_shop.bean.HaoHuoBean;
import com.belrobex.renren.ui.request.HaoHuoContract;
import com.belrobex.renren.ui.request.HaoHuoPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;

import java.util.ArrayList;
import java.util.List;

public class MainHaoHuoFragment extends BaseBindingFragment<FragmentCyMainTabHaohuoBinding, HaoHuoPresenter> implements HaoHuoContract.View {

    private String bridgeUrl = "https://www.shop.example/pages/bridge/bridge";

    /**
     * Backs rvContent, the category column; its items are HHTitleBean entries whose check flag
     * marks the selected one.
     */
    private HaoHuoContentAdapter titleAdapter;
    /**
     * Backs rvContentList, the goods grid, and is refilled by showContentList.
     */
    private HHContentItemListAdapter2 contentListAdapter;

    private List placeholderList = new ArrayList();
    /**
     * Replaced by the list showTitleList receives; markCheckedTitle copies from it, so it must be
     * assigned before that method runs.
     */
    private List titleList = new ArrayList();
    private List contentList = new ArrayList();
    /**
     * Stays null until showFeaturedList receives a non-empty list; the featured tile click
     * handlers index into it.
     */
    private List haoHuoList;
    private List spareList = new ArrayList();
    /**
     * An empty string means no category is chosen yet; the TextUtils.isEmpty checks in the search
     * button and showTitleList rely on that.
     */
    private String selectedId = "";

    public MainHaoHuoFragment() {

    }

    @Override
    protected void initView() {

        binding.ivZjf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only showFeaturedList sets this title text, and it stores haoHuoList first, so
                // non-empty text means index 0 exists in haoHuoList. A shorter reload leaves the
                // second and third slots' old titles, so those slots also check the list's size.
                if (!TextUtils.isEmpty(binding.tvTitle1.getText().toString())) {
                    startActivity(createIntent().putExtra("id", ((HaoHuoBean) haoHuoList.get(0)).getId())
                            .putExtra("title", "精挑细选，跟着选"), HHTitleListActivity.class);
                }
            }
        });
        binding.tvBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a category exists, so the request always names one; the
                // typed keyword is exposed separately through getName.
                if (!TextUtils.isEmpty(selectedId))
                    presenter.requestContentList(selectedId);
            }
        });
        binding.ivZjf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(binding.tvTitle2.getText().toString()) && haoHuoList.size() > 1) {
                    startActivity(createIntent().putExtra("id", ((HaoHuoBean) haoHuoList.get(1)).getId())
                            .putExtra("title", "精挑细选，跟着选"), HHTitleListActivity.class);
                }
            }
        });
        binding.ivZjf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(binding.tvTitle3.getText().toString()) && haoHuoList.size() > 2) {
                    startActivity(createIntent().putExtra("id", ((HaoHuoBean) haoHuoList.get(2)).getId())
                            .putExtra("title", "精挑细选，跟着选"), HHTitleListActivity.class);
                }
            }
        });

        titleAdapter = new HaoHuoContentAdapter(titleList, getContext());
        titleAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<HHTitleBean>() {
            @Override
            public void onItemClicked(int position, HHTitleBean item) {
                try {
                    if (item != null) {
                        // The selection is stored first so that marking and requesting both use
                        // the clicked id, and markCheckedTitle runs before the request so the
                        // highlight moves at once.
                        selectedId = item.getId();
                        markCheckedTitle(selectedId);
                        presenter.requestContentList(selectedId);
                    }
                } catch (Exception e) {
                    // Any failure in the click path is printed and swallowed, so a bad item does
                    // not crash the tab.
                    e.printStackTrace();
                }
            }
        });

        binding.ivZxgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        //分类列表
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1
                , StaggeredGridLayoutManager.VERTICAL);
        // A one-column vertical staggered grid with zero spacing, so categories stack as a plain
        // list.
        binding.rvContent.setLayoutManager(layoutManager);
        // Without an item animator, the whole-list refreshes from setData redraw without change
        // animations.
        binding.rvContent.setItemAnimator(null);
        binding.rvContent.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getContext(), 0f)
                , ScreenUtil.dp2px(getContext(), 0f)));
        binding.rvContent.setAdapter(titleAdapter);

        contentListAdapter = new HHContentItemListAdapter2(contentList, getContext());
        contentListAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<HHTitleBean>() {
            @Override
            public void onItemClicked(int position, HHTitleBean item) {
                if (item != null) {
                    try {
                        // Opens HHListActivity for the tapped category, passing its id as
                        // categoryId and its name as the title.
                        startActivity(createIntent().putExtra("categoryId", item.getId())
                                .putExtra("title", item.getName()), HHListActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //内容商品列表
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2
                , StaggeredGridLayoutManager.VERTICAL);
        // Two columns with 10dp spacing for the goods cards.
        binding.rvContentList.setLayoutManager(layoutManager2);
        binding.rvContentList.setItemAnimator(null);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getContext(), 10f)
                , ScreenUtil.dp2px(getContext(), 10f)));
        binding.rvContentList.setAdapter(contentListAdapter);
    }

    /**
     * Builds a fresh HHTitleBean for each entry, copying id, name and image, and sets check only
     * where the id equals the given one, then hands that new list to the adapter; the beans in
     * titleList keep their own flags. For ids [a, b, c] and id b the flags come out false, true,
     * false, and a repeated id checks every match. A null or empty titleList does nothing, and id
     * must be non-null because equals is called on it.
     */
    private void markCheckedTitle(String id) {
        if (titleList != null) {
            if (titleList.size() > 0) {
                List<HHTitleBean> list = new ArrayList<>();
                for (int i = 0; i < titleList.size(); i++) {
                    HHTitleBean bean = new HHTitleBean();
                    bean.setId(((HHTitleBean) titleList.get(i)).getId());
                    bean.setName(((HHTitleBean) titleList.get(i)).getName());
                    bean.setImgUrl(((HHTitleBean) titleList.get(i)).getImgUrl());
                    //设置选中项
                    if (id.equals(((HHTitleBean) titleList.get(i)).getId())) {
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                    list.add(bean);
                }
                titleAdapter.setData(list);
            }
        }
    }

    /**
     * 初始化精选
     */
    @Override
    public void showFeaturedList(List list) {
        if (list != null) {
            if (list.size() > 0) {
                // Kept for the tile click handlers; a null or empty list leaves the old tiles,
                // titles and haoHuoList in place.
                haoHuoList = list;
                //精选1
                com.bumptech.glide.Glide.with(getActivity())
                        .load(((HaoHuoBean) list.get(0)).getImgUrl())
                        .centerCrop()
                        .into(binding.ivZjf1);
                binding.tvTitle1.setText(((HaoHuoBean) list.get(0)).getName());
                // Slots fill in order, so a two-item list updates tiles one and two and leaves
                // tile three as it was.
                if (list.size() > 1) {
                    //精选2
                    com.bumptech.glide.Glide.with(getActivity())
                            .load(((HaoHuoBean) list.get(1)).getImgUrl())
                            .centerCrop()
                            .into(binding.ivZjf2);
                    binding.tvTitle2.setText(((HaoHuoBean) list.get(1)).getName());
                    if (list.size() > 2) {
                        //精选3
                        com.bumptech.glide.Glide.with(getActivity())
                                .load(((HaoHuoBean) list.get(2)).getImgUrl())
                                .centerCrop()
                                .into(binding.ivZjf3);
                        binding.tvTitle3.setText(((HaoHuoBean) list.get(2)).getName());
                    }
                }
            }
        }
    }

    @Override
    public void showContentList(List list) {
        // An empty or null result hides the grid but leaves the adapter's previous items in place,
        // to reappear with the next non-empty result.
        if (list != null && list.size() > 0) {
            binding.rvContentList.setVisibility(View.VISIBLE);
            //更新内容item
            contentListAdapter.setData(list);
        } else {
            //暂无好货
            binding.rvContentList.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化分类
     */
    @Override
    public void showTitleList(List list) {
        //默认选中第一项
        if (list.size() > 0 && TextUtils.isEmpty(selectedId)) {
            ((HHTitleBean) list.get(0)).setCheck(true);
            // Preselects the first category so onResume and the search button have an id to
            // request with. A category already chosen stays chosen on a reload, and an empty list
            // leaves selectedId unchanged.
            selectedId = ((HHTitleBean) list.get(0)).getId();
        }
        // list must be non-null, since its size is read above. setData shows the raw list first,
        // then markCheckedTitle replaces it with copies carrying the check flags, which is why
        // titleList has to be assigned before that call.
        titleList = list;
        titleAdapter.setData(list);
        markCheckedTitle(selectedId);
    }


    @Override
    public String getName() {
        // Returns the search box text as typed, which may be empty.
        return binding.etSearchName.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Runs on every resume, so returning to the tab reloads everything; before any
            // category list has arrived, selectedId is still empty and the content request goes
            // out with that empty id.
            presenter.requestData();
            presenter.requestContentList(selectedId);
            showLoading("");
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
    protected HaoHuoPresenter createPresenter() {
        // Passes this fragment as the view, which is how the show callbacks above get called.
        return new HaoHuoPresenter(getContext(), MainHaoHuoFragment.this);
    }

    @Override
    public FragmentCyMainTabHaohuoBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without the container.
        return FragmentCyMainTabHaohuoBinding.inflate(inflater);
    }
}
