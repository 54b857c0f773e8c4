/*
 * Shows agreement or declaration text, or a given web address, under a title passed in through
 * start. initViews reads both extras, loads the address straight into tvHtml only for the 易宝支付
 * title, and builds an AgentWeb instance inside the ll_container layout. Rich text arrives later
 * through onInfoLoaded, which picks the services or declaration field by title and renders it with
 * AccountUtils.loadRichText.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentCyMineWebviewBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_my.request.MineWebViewPresenter;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.login.request.UserInformationContract;

/**
 * 协议 声明
 */
public class WebViewActivity extends MVPViewBindingBaseActivity<FragmentCyMineWebviewBinding, MineWebViewPresenter>
        implements UserInformationContract.View {

    private AgentWeb agentWeb;
    private String pageTitle = "";

    public static void start(Context context, String url, String tit) {
        // The address is stored under the "type" key, and initViews reads it back from that key.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", url);
        intent.putExtra("title", tit);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        // Only this exact title loads the address as a page; every other title relies on
        // onInfoLoaded for its content.
        if ("易宝支付".equals(getIntent().getStringExtra("title"))) {
            binding.tvHtml.loadUrl(getIntent().getStringExtra("type"));
        }
        // An empty or missing title leaves the title bar with whatever visibility the layout gives
        // it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            if (getIntent().getStringExtra("title").contains("玩法攻略")) {
                binding.ttvTitle.setTitle("玩法攻略");
            }
            binding.ttvTitle.setVisibility(View.VISIBLE);
            binding.ttvTitle.setTitle(getIntent().getStringExtra("title"));
        }
        // The -1 values are MATCH_PARENT, so the AgentWeb view fills the container. JavaScript is
        // switched on and the cache is cleared after creation, so each visit starts without cached
        // pages.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) findViewById(R.id.ll_container), new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(new WebChromeClient())
                .setWebViewClient(new WellHomeWebViewClient())
                .createAgentWeb()
                .ready()
                .get();
        agentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        agentWeb.clearWebCache();
    }


    @Override
    protected FragmentCyMineWebviewBinding createViewBinding() {
        return FragmentCyMineWebviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MineWebViewPresenter createPresenter() {
        return new MineWebViewPresenter(this, this, this);
    }

    @Override
    public void onInfoLoaded(CYLoginBean data) {
        // ivContent is hidden even when data is null; in that case tvHtml keeps the visibility the
        // layout gives it.
        binding.ivContent.setVisibility(View.GONE);
        if (data != null) {
            // The 服务协议 and 平台服务协议 titles show the services text. Any other title shows the
            // declaration text.
            if (String.valueOf(getIntent().getStringExtra("title")).endsWith("服务协议")) {
                loadContent(data.getServices());
            } else {
                loadContent(data.getDeclaration());
            }
        }
    }

    private void loadContent(String data) {
        binding.tvHtml.setVisibility(View.VISIBLE);
        // Empty text still makes tvHtml visible, but nothing is loaded into it and its current
        // client is kept.
        if (!TextUtils.isEmpty(data)) {
            AccountUtils.loadRichText(binding.tvHtml, data);
            binding.tvHtml.setWebViewClient(new WellHomeWebViewClient());
        }
    }

    /**
     * Client that only defers to the default page-finished handling; it is used for both the
     * AgentWeb view and tvHtml.
     */
    private class WellHomeWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
