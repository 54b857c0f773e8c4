/*
 * Shows the watch history as a paged list fed by the drama SDK. initViews wires the adapter to
 * historyList and hands both to initRefreshLayout. loadData turns the SDK's callback into an
 * Observable that emits one list and completes on either callback path. A tap stores the drama in
 * DramaDetailActivity's static fields, then starts that screen.
 */
package com.belrobex.renren.ui.igo.duanju;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.ActivityLsDuanJuBinding;
import com.belrobex.renren.ui.igo.main_zjf.adapter.LS_DJList2Adapter;
import com.belrobex.renren.ui.igo.main_zjf.request.MainDuanJuContract;
import com.belrobex.renren.ui.igo.main_zjf.request.MainDuanJuPresenter;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The watch history: the dramas the SDK remembers, page by page; tapping one plays it on from the
 * episode reached.
 */
public class LSDuanJuActivity extends MVPViewBindingBaseActivity<ActivityLsDuanJuBinding, MainDuanJuPresenter> implements MainDuanJuContract.View {
    /**
     * The same list object goes to the adapter and to initRefreshLayout, so both see its rows.
     */
    private final List historyList = new ArrayList();
    private LS_DJList2Adapter adapter;

    @Override
    protected ActivityLsDuanJuBinding createViewBinding() {
        return ActivityLsDuanJuBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MainDuanJuPresenter createPresenter() {
        return new MainDuanJuPresenter(this, this);
    }

    @Override
    protected void initViews() {
        adapter = new LS_DJList2Adapter(historyList, this);
        adapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<DJXDrama>() {
            @Override
            public void onItemClicked(int position, DJXDrama drama) {
                // These static fields must be set before startActivity, so they are in place when
                // the new screen opens.
                DramaDetailActivity.initialDrama = drama;
                DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
                Intent intent = new Intent(LSDuanJuActivity.this, DramaDetailActivity.class);
                // The unlock ad mode travels in the intent, unlike the drama.
                intent.putExtra(DramaDetailActivity.adModeKey, DJXDramaUnlockAdMode.MODE_SPECIFIC);
                startActivity(intent);
            }
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContentList.setAdapter(adapter);
        initRefreshLayout(binding.srl, adapter, historyList);
    }

    @Override
    public Observable loadData(int page, int size) {
        // page is lowered by one for the SDK, e.g. page 1 asks the SDK for its page 0.
        return Observable.create(emitter -> DJXSdk.service().getDramaHistory(page - 1, size, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> list, DJXOthers others) {
                // A null list becomes empty; otherwise the result is copied into a new ArrayList.
                emitter.onNext(list != null ? new ArrayList<>(list) : new ArrayList<>());
                emitter.onComplete();
            }

            @Override
            public void onError(DJXError error) {
                showToast("请求失败");
                // On error the page still completes with an empty list after a toast, so
                // subscribers see no error signal.
                emitter.onNext(new ArrayList<>());
                emitter.onComplete();
            }
        }));
    }
}
