/*
 * Shows a single IntegralListFragment1 inside a ViewPager whose pages are tied to the tab layout,
 * with a back button that closes the screen. ViewPagerAdapter keeps fragments and titles in two
 * parallel lists filled by addFragment, and both the pager and the tabs read them by position. The
 * other lifecycle overrides only call through to the superclass, and onTabShown only logs the
 * position it is given.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.ActivityIntegralList1Binding;
import com.belrobex.renren.ui.MainTabAdapter;
import com.belrobex.renren.ui.igo.main_shop.IntegralListFragment1;
import com.belrobex.renren.ui.request.MainIGOContract;
import com.belrobex.renren.ui.request.MainIGOPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分列表
 */
public class IntegralList1Activity extends MVPViewBindingBaseActivity<ActivityIntegralList1Binding, MainIGOPresenter> implements MainIGOContract.View, MainTabAdapter.OnTabFragmentShowListener {

    /**
     * As a private field declared here, it hides any binding field of the same name inherited from
     * the base class; initViews assigns it.
     */
    private ActivityIntegralList1Binding binding;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected ActivityIntegralList1Binding createViewBinding() {
        return ActivityIntegralList1Binding.inflate(getLayoutInflater());
    }

    @Override
    protected MainIGOPresenter createPresenter() {
        return new MainIGOPresenter(this, this, this);
    }


    @Override
    protected void initViews() {
        // Inflates its own binding instead of using the one from createViewBinding and makes it
        // the content view, so the listeners and pager set up below belong to the views on screen.
        binding = ActivityIntegralList1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        binding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // One page with an empty title, so the tab layout shows a single tab without text.
        pagerAdapter.addFragment(new IntegralListFragment1(), "");
        binding.viewPager.setAdapter(pagerAdapter);
        // The tabs are built from the adapter's page count and page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTabShown(Fragment fragment, int position) {
        Log.d("点击事件","按钮为==="+position);
    }


    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept in step with titles because addFragment appends to both, so index n in each list
         * belongs to the same page.
         */
        private final List fragments = new ArrayList<>();
        private final List titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Adds a {@link Fragment} to this adapter.
         *
         * @param fragment the fragment to add.
         */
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
            // The lists are raw, so elements are cast back on read; a position outside the list
            // throws IndexOutOfBoundsException.
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }
    }
}
