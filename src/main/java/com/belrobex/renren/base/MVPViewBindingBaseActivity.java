package com.belrobex.renren.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

import io.reactivex.Observable;

/**
 * Base of the app's screens: inflates the binding, creates the presenter, runs initViews and
 * bindListeners, then starts the presenter. Implements what presenters ask of a view.
 */
public abstract class MVPViewBindingBaseActivity<B extends ViewBinding, P extends BasePresenter> extends CommonBaseActivity implements IBaseView {
    public B binding;
    public P presenter;
    public SmartRefreshLayout refreshLayout;
    private ProgressDialog loading;

    protected abstract B createViewBinding();

    protected abstract P createPresenter();

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    /** One page of the list that initRefreshLayout wires; screens with such a list override it. */
    public Observable loadData(int page, int size) {
        return Observable.empty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createViewBinding();
        setContentView(binding.getRoot());
        presenter = createPresenter();
        initViews();
        bindListeners();
        presenter.start();
    }

    /** Pull to refresh and load more on srl, filling data (the list the adapter shows) from loadData. */
    protected void initRefreshLayout(SmartRefreshLayout srl, RecyclerView.Adapter adapter, List data) {
        refreshLayout = srl;
        new PagedList(srl, adapter, data, this::loadData);
    }

    /** Waits until srl is idle, checking every 400 ms, then calls srl.autoRefresh(). */
    protected void refreshWhenIdle(SmartRefreshLayout srl) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (srl.getState() == RefreshState.None) {
                    srl.autoRefresh();
                } else {
                    new Handler().postDelayed(this, 400);
                }
            }
        }, 400);
    }

    @Override
    public void startActivity(Intent intent, Class cls) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void startActivity(Context context, Class cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(String msg) {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.setMessage(msg);
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Intent createIntent() {
        return new Intent();
    }

    @Override
    public LifecycleOwner getLifecycleProvider() {
        return this;
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
