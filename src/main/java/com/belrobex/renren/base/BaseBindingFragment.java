/*
 * Base fragment that is also the IBaseView its presenter talks to. onCreateView inflates the
 * binding through the subclass and creates the presenter. onViewCreated then runs initView,
 * setListeners and finally presenter.start(), so start sees a built view with its listeners set.
 * Toasts, the loading dialog and activity starts go through requireContext(), so they need the
 * fragment attached. setupRefreshList hands paging to PagedList, which pulls its pages through
 * fetchPage.
 */
package com.belrobex.renren.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.Observable;

/**
 * Base of the app's fragments: inflates the binding and creates the presenter; initView and
 * setListeners run once the view exists, then the presenter is started. Implements what
 * presenters ask of a view.
 */
public abstract class BaseBindingFragment<B extends ViewBinding, P extends BasePresenter> extends Fragment implements IBaseView {
    public B binding;
    public P presenter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Created by the first showLoading and reused after that; it stays null until then, which
     * hideLoading allows for.
     */
    private ProgressDialog loading;

    public abstract B inflateBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract P createPresenter();

    protected void initView() {
    }

    protected void setListeners() {
    }

    /** One page of the list that setupRefreshList wires; fragments with such a list override it. */
    public Observable fetchPage(int page, int size) {
        return Observable.empty();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is made after the binding, so createPresenter may read binding, but the
        // view is not yet attached to the fragment.
        binding = inflateBinding(inflater, container);
        presenter = createPresenter();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListeners();
        // Called last, so presenter work that touches views finds them initialised and their
        // listeners set.
        presenter.start();
    }

    /** Pull to refresh and load more on srl, filling data (the list the adapter shows) from fetchPage. */
    protected void setupRefreshList(SmartRefreshLayout srl, RecyclerView.Adapter adapter, List data) {
        refreshLayout = srl;
        // PagedList installs itself as srl's listeners and loads page 1 right away, so fetchPage
        // must be able to answer at this point. Only srl's listeners refer to the new object.
        new PagedList(srl, adapter, data, this::fetchPage);
    }

    @Override
    public void startActivity(Intent intent, Class cls) {
        // Extras already on the caller's intent are kept; only the target class is set, resolved
        // against the attached context.
        intent.setClass(requireContext(), cls);
        startActivity(intent);
    }

    public void startActivity(Context context, Class cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(String msg) {
        if (loading == null) {
            loading = new ProgressDialog(requireContext());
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
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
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
    public void onDestroyView() {
        // Dismissed before the view goes, so a showing dialog is not left up after the fragment's
        // view is gone.
        hideLoading();
        super.onDestroyView();
    }
}
