/*
 * Displays one question and its answer. initViews copies the "title" and "content" extras of the
 * launching Intent into the title and content views. The presenter receives the activity for each
 * of its three constructor arguments, and the lifecycle overrides only call through to the
 * superclass.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentProblemDetailsBinding;
import com.belrobex.renren.ui.igo.main_my.request.ProblemDetailsContract;
import com.belrobex.renren.ui.igo.main_my.request.ProblemDetailsPresenter;

public class ProblemDetailsActivity extends MVPViewBindingBaseActivity<FragmentProblemDetailsBinding, ProblemDetailsPresenter> implements ProblemDetailsContract.View{
    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.tvTitle.setText(getProblemTitle());
        binding.tvContent.setText(getContent());
    }



    @Override
    protected FragmentProblemDetailsBinding createViewBinding() {
        return FragmentProblemDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ProblemDetailsPresenter createPresenter() {
        return new ProblemDetailsPresenter(this,this,this);
    }

    /**
     * Returns null when the launching Intent has no "content" extra, so the content view is then
     * left empty.
     */
    public String getContent() {
        return getIntent().getStringExtra("content");
    }

    public String getProblemTitle() {
        return getIntent().getStringExtra("title");

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
