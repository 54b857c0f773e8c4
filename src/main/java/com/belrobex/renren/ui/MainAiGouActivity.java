package com.belrobex.renren.ui;

import androidx.fragment.app.Fragment;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.ActivityMainAiGouBinding;
import com.belrobex.renren.ui.igo.ZJFFragment;
import com.belrobex.renren.ui.request.MainIGOContract;
import com.belrobex.renren.ui.request.MainIGOPresenter;

/**
 * The main screen: a tab bar over the tabs' fragments. On start it fetches the ad slot ids.
 */
public class MainAiGouActivity extends MVPViewBindingBaseActivity<ActivityMainAiGouBinding, MainIGOPresenter>
        implements MainIGOContract.View, MainTabAdapter.OnTabFragmentShowListener {
    /** Whether the reward ad being shown is the sign-in one (set by the tasks tab). */
    public static boolean isSignInAd = false;
    /** Set after a reward, cleared once the tasks tab has reloaded. */
    public static boolean needRefresh = false;

    private MainTabAdapter tabAdapter;

    @Override
    protected ActivityMainAiGouBinding createViewBinding() {
        return ActivityMainAiGouBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MainIGOPresenter createPresenter() {
        return new MainIGOPresenter(this, this, this);
    }

    @Override
    protected void initViews() {
        tabAdapter = new MainTabAdapter(getSupportFragmentManager(), R.id.fl_main, this);
        tabAdapter.addTab(binding.tvTabHome, new ZJFFragment());
        tabAdapter.showTab(0);
        presenter.loadAdvertList("GroMore");
    }

    @Override
    public void onTabShown(Fragment fragment, int position) {
    }

    @Override
    public void onGroMoreLoaded() {
    }

    /** The server's TaKu slot: this app carries no TaKu SDK, so there is nothing to show it with. */
    @Override
    public void showTaKuAd(String primeRit) {
    }
}
