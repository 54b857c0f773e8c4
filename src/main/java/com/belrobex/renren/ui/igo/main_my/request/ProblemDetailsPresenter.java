package com.belrobex.renren.ui.igo.main_my.request;

import android.content.Context;

import com.belrobex.renren.base.BasePresenter;
import com.belrobex.renren.base.CommonBaseActivity;

/**
 * The FAQ answer page shows its intent extras; its presenter loads nothing.
 */
public class ProblemDetailsPresenter extends BasePresenter<ProblemDetailsContract.View> implements ProblemDetailsContract.Presenter {
    public ProblemDetailsPresenter(Context context, ProblemDetailsContract.View view, CommonBaseActivity activity) {
        super(context, view, activity);
    }
}
