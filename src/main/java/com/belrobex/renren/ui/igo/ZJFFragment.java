/*
 * Hosts a two-tab pager, a drama page and a game page, with the tab strip bound to the pager.
 * While the fragment lives it listens on the default EventBus for a "看视频" message whose payload is
 * a page index, and it switches the pager to that page. Registration happens when the view is
 * created and removal happens on destroy.
 */
package com.belrobex.renren.ui.igo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.MessageEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZJFFragment extends Fragment {
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    private TabLayout tabLayout;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_tab_zjf, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);

        // The child fragment manager scopes the pages to this fragment, so they are torn down with
        // it rather than with the activity.
        pagerAdapter = new ViewPagerAdapter(this.getChildFragmentManager());
        // Insertion order fixes the page positions: 0 is the drama page and 1 the game page, which
        // is what event payloads index into.
        pagerAdapter.addFragment(new MainDuanJuFragment(),"精彩短剧");
        pagerAdapter.addFragment(new MainZhuanJiFenFragment(),"在线游戏");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // onCreateView can run again when the view is recreated, so the check avoids a second
        // registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.e("注册EventBus","=====");
        }
        return view;
    }

    //监听事件，在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus messageEventBus) {
        switch (messageEventBus.getKey()) {
            case "看视频":
                if (viewPager != null) {
                    // The payload must be an Integer; any other type fails the cast with a
                    // ClassCastException.
                    int position = (int) messageEventBus.getPayload();
                    viewPager.setCurrentItem(position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("注册EventBus","注销");
            EventBus.getDefault().unregister(this);
        }
    }
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * addFragment keeps the two raw lists parallel, so the same index gives a page and its
         * title.
         */
        private final List fragments = new ArrayList<>();
        private final List titles = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment,String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }
    }
}
