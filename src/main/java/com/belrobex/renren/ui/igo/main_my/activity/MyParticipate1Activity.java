/*
 * Hosts a two-tab screen of participation records: a ViewPager filled with two fragments, plus a
 * TabLayout that takes its labels from the adapter's page titles. initViews builds and installs
 * its own binding and wires the back arrow to finish(). It then fills the adapter, and only after
 * that attaches it and links the tabs.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.ActivityMyParticipate1Binding;
import com.belrobex.renren.ui.MainTabAdapter;
import com.belrobex.renren.ui.igo.main_my.fragment.MyParticipateFragment1;
import com.belrobex.renren.ui.igo.main_my.fragment.MyParticipateFragment2;
import com.belrobex.renren.ui.request.MainIGOContract;
import com.belrobex.renren.ui.request.MainIGOPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyParticipate1Activity extends MVPViewBindingBaseActivity<ActivityMyParticipate1Binding, MainIGOPresenter> implements MainIGOContract.View, MainTabAdapter.OnTabFragmentShowListener {


    /**
     * Pager adapter built in initViews; it holds both fragments for the life of the activity.
     */
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Binding that initViews inflates and sets as the content view; every view used here is
     * reached through it.
     */
    private ActivityMyParticipate1Binding pageBinding;

    @Override
    protected void initViews() {
        //设置View
        pageBinding = ActivityMyParticipate1Binding.inflate(getLayoutInflater());
        setContentView(pageBinding.getRoot());

        //沉浸式状态栏
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        // 设置点击事件
        pageBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 初始化ViewPagerAdapter并添加Fragment和标题
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Call order fixes tab position: index 0 is 待中奖 and index 1 is 已中奖.
        viewPagerAdapter.addFragment(new MyParticipateFragment1(), "待中奖");
        viewPagerAdapter.addFragment(new MyParticipateFragment2(), "已中奖");

        // 将ViewPagerAdapter设置为ViewPager的适配器
        pageBinding.viewPager.setAdapter(viewPagerAdapter);

        // 将TabLayout与ViewPager关联
        pageBinding.tabLayout.setupWithViewPager(pageBinding.viewPager);

    }

    @Override
    protected MainIGOPresenter createPresenter() {
        return new MainIGOPresenter(this, this, this);
    }

    @Override
    protected ActivityMyParticipate1Binding createViewBinding() {
        return ActivityMyParticipate1Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void bindListeners() {
        
    }

    @Override
    public void onTabShown(Fragment fragment, int position) {
        // Only logs the position; no tab or page state changes here.
        Log.d("点击事件", "按钮为===" + position);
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

    /**
     * Keeps fragments and titles in two parallel lists, so index i of each describes the same
     * page. addFragment is the only way to fill them. It must run before the adapter is set on the
     * ViewPager, because ViewPager expects getCount to change only together with
     * notifyDataSetChanged.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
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
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem; a position past the last added title throws
            // IndexOutOfBoundsException.
            return titles.get(position);
        }
    }
}
