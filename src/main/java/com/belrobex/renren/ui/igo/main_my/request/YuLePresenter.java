/*
 * Supplies pages of the user's draw records as an Observable that turns each reply into a plain
 * list, pushing the reply's summary to the view on the way. The list it emits is never null: it
 * starts empty and is replaced only by non-null records.
 */
package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.net.RetrofitFactory;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/** Pages the lucky-draw records (the partake list) for YuLeFragment; each page's summary goes to the view. */
public class YuLePresenter extends BasePresenter<YuLeContract.View> implements YuLeContract.Presenter {

    public YuLePresenter(Context context, YuLeContract.View view) {
        super(context, view);
    }

    /**
     * pageNum and pageSize go to partake unchanged; the third argument is 0 for every page.
     */
    public Observable loadList(int pageNum, int pageSize) {
        return RetrofitFactory.getInstance().getApiService().partake(pageNum, pageSize, 0)
                .compose(RetrofitFactory.applySchedulers(getView().getLifecycleProvider()))
                .map((SystemBaseBean<ExchangeBean> value) -> {
                    List<ExchangeRecordsBean> list = new ArrayList<>();
                    // updateSummary runs on every successful page, so loading page 2 replaces the
                    // summary shown for page 1 with page 2's.
                    if (value.isSucceed() && value.getData() != null) {
                        getView().updateSummary(value.getData());
                        if (value.getData().getRecords() != null) {
                            list = value.getData().getRecords();
                        }
                    } else {
                        // A failed reply, or a successful one without data, shows the message and
                        // emits an empty list, which the caller gets as an empty page, not as a
                        // stream error.
                        getView().showToast(value.getMessage());
                    }
                    return list;
                });
    }

    /** The list itself reloads through the refresh layout; nothing else is held here. */
    public void refreshData() {
    }
}
