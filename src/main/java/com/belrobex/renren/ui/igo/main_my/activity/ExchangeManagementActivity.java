/*
 * Hosts a tabbed ViewPager with a single ExchangeManagementFragment3 page titled with the
 * points-detail label, plus a back button that finishes the activity. initViews inflates its own
 * binding, makes it the content view and links tabLayout to viewPager, so tab labels come from
 * ViewPagerAdapter.getPageTitle.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.ActivityMainExchangeManagementBinding;
import com.belrobex.renren.ui.MainTabAdapter;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.igo.main_my.fragment.ExchangeManagementFragment3;
import com.belrobex.renren.ui.request.MainIGOContract;
import com.belrobex.renren.ui.request.MainIGOPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ExchangeManagementActivity extends MVPViewBindingBaseActivity<ActivityMainExchangeManagementBinding, MainIGOPresenter> implements MainIGOContract.View, MainTabAdapter.OnTabFragmentShowListener {

	private ExchangeManagementActivity.ViewPagerAdapter pagerAdapter;
	/**
	 * Hides any inherited binding field; every reference in this class uses the instance inflated
	 * in initViews.
	 */
	private ActivityMainExchangeManagementBinding binding;

	@Override
	protected ActivityMainExchangeManagementBinding createViewBinding() {
		return ActivityMainExchangeManagementBinding.inflate(getLayoutInflater());
	}

	@Override
	protected MainIGOPresenter createPresenter() {
		return new MainIGOPresenter(this, this, this);
	}

	@Override
	protected void initViews() {
		// A second inflation, separate from createViewBinding. setContentView puts this new root
		// in the window, so these are the views the activity shows and wires up.
		binding = ActivityMainExchangeManagementBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		getRootView(this).setFitsSystemWindows(false);

		binding.leftImageView.setOnClickListener(v ->{
			finish();
		});
		Log.e("下拉上划数据加载", "开始加载数据");
		this.pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		this.pagerAdapter.addFragment(new ExchangeManagementFragment3(),"积分明细");

		this.binding.viewPager.setAdapter(this.pagerAdapter);
		// Tabs are built from the attached adapter's page count and titles.
		this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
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
		Log.d("点击事件", "按钮为===" + position);
	}


	/**
	 * Receives MessageEventBus posts on the main thread. The switch compares keys with
	 * String.equals, and its only listed key takes no action.
	 */
	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void EventBusListen(MessageEventBus messageEventBus){
		switch (messageEventBus.getKey()){
			case "IGO广告":
				break;
		}
	}
	/**
	 * Keeps fragments and titles in two lists that addFragment fills together, so index i in each
	 * refers to the same page.
	 */
	public static class ViewPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> fragmentList = new ArrayList<>();
		private final List<String> titleList = new ArrayList<>();

		public ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		public void addFragment(Fragment fragment, String title) {
			fragmentList.add(fragment);
			titleList.add(title);
		}

		@Override
		public int getCount() {
			// The count follows fragmentList, and positions outside 0..count-1 throw
			// IndexOutOfBoundsException in getItem and getPageTitle.
			return fragmentList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titleList.get(position);
		}
	}

}
