/*
 * Shows one collection-list fragment in a view pager with a tab strip, and the back arrow closes
 * the screen. The base activity gets the layout from createViewBinding and the presenter from
 * createPresenter. initViews then inflates a second copy of the layout into the private binding
 * field and makes that copy the content view, so the listeners and pager are attached to that
 * copy. ViewPagerAdapter supplies the fragment and its tab title by position.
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
import com.belrobex.renren.databinding.ActivityCollectionListBinding;
import com.belrobex.renren.ui.MainTabAdapter;
import com.belrobex.renren.ui.igo.main_shop.CollectionListFragment;
import com.belrobex.renren.ui.request.MainIGOContract;
import com.belrobex.renren.ui.request.MainIGOPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's MainIGOContract.View and as a tab-shown listener whose only action is
 * to log the tab type.
 */
public class CollectionListActivity extends MVPViewBindingBaseActivity<ActivityCollectionListBinding, MainIGOPresenter> implements MainIGOContract.View, MainTabAdapter.OnTabFragmentShowListener  {
    /**
     * Holds the layout inflated in initViews, which is the one actually displayed.
     */
    private ActivityCollectionListBinding binding;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected ActivityCollectionListBinding createViewBinding() {
        return ActivityCollectionListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MainIGOPresenter createPresenter() {
        // The activity is passed for all three presenter arguments.
        return new MainIGOPresenter(this,this,this);
    }

    @Override
    protected void initViews() {
        binding = ActivityCollectionListBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        // Turning off fitsSystemWindows on the root lets the content draw under the status bar
        // instead of being padded below it.
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // One fragment with an empty title gives the tab layout a single tab with no text.
        pagerAdapter.addFragment(new CollectionListFragment(),"");
        binding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from getCount and getPageTitle, so the fragment must
        // be added before this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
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
     * Keeps fragments and titles in two parallel lists, and addFragment appends to both together
     * so index i of one always matches index i of the other.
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
            // A position outside 0..getCount()-1 makes ArrayList.get throw
            // IndexOutOfBoundsException.
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }
    }

}
