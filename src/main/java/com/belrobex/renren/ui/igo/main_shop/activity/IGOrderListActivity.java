/*
 * Shows the exchange-order list as a single fragment in a view pager. All setup happens in
 * initViews rather than bindListeners. initViews inflates its own copy of the layout and makes it
 * the content view, then sets a fixed title, swaps the background image and hides the second
 * background and the shop-list block. The back arrow closes the screen, and ViewPagerAdapter
 * supplies the single fragment and its empty tab title.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.ActivityIgOrderlListBinding;
import com.belrobex.renren.ui.MainTabAdapter;
import com.belrobex.renren.ui.igo.main_shop.IGOrderListFragment;
import com.belrobex.renren.ui.request.MainIGOContract;
import com.belrobex.renren.ui.request.MainIGOPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's MainIGOContract.View and as a tab listener that only logs.
 */
public class IGOrderListActivity extends MVPViewBindingBaseActivity<ActivityIgOrderlListBinding, MainIGOPresenter> implements MainIGOContract.View, MainTabAdapter.OnTabFragmentShowListener  {
    /**
     * Holds the layout copy inflated in initViews, which is the one shown and configured.
     */
    private ActivityIgOrderlListBinding binding;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void bindListeners() {

    }

    @Override
    protected ActivityIgOrderlListBinding createViewBinding() {
        return ActivityIgOrderlListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MainIGOPresenter createPresenter() {
        // The activity fills all three presenter constructor arguments.
        return new MainIGOPresenter(this,this,this);
    }

    @Override
    protected void initViews() {
        binding = ActivityIgOrderlListBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        // Disabling fitsSystemWindows on the root lets the header background extend under the
        // status bar.
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.titleTextView.setText("兑换订单");
        binding.ivBg.setBackgroundResource(R.mipmap.ic_ig_order_bg);
        binding.ivBg1.setVisibility(View.GONE);
        
        binding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The single IGOrderListFragment is added before setupWithViewPager so that the tab layout
        // sees a count of one when it builds its tabs.
        pagerAdapter.addFragment(new IGOrderListFragment(),"");
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The shop-list block in this layout is hidden on this screen.
        binding.clShopList.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onTabShown(Fragment fragment, int tabType) {
        Log.d("点击事件","按钮为===" + tabType);
    }

    /**
     * Keeps fragments and titles in two parallel lists, filled only through addFragment, so both
     * lists always have the same length.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List fragments = new ArrayList<>();
        private final List titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the range of titles makes ArrayList.get throw
            // IndexOutOfBoundsException.
            return (CharSequence) titles.get(position);
        }
    }

}
