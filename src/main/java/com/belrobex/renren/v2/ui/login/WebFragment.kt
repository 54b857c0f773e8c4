/*
 * Shows a titled web page inside a WebView hosted by a container activity. The start method packs
 * the title and URL into a Serializable WebData bundle argument. initView reads that argument back
 * through getPageData, sets the title, configures the WebView and then loads the URL.
 */
package com.belrobex.renren.v2.ui.login

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmWebBinding
import com.belrobex.renren.v2.base.BaseTitleFragment
import com.belrobex.renren.v2.ui.login.vm.WebVM

import java.io.Serializable

class WebFragment : BaseTitleFragment<WebVM>() {
    override fun getLayoutId(): Int = R.layout.fm_web
    private val vb: FmWebBinding by lazy { FmWebBinding.bind(getContentView()) }

    companion object {
        /**
         * The context may be null and is passed unchanged to startWithArgs.
         */
        fun start(context: Context?, title: String, url: String) {
            val bundle = Bundle().also {
                it.putSerializable("key_data", WebData(title, url))
            }
            BaseFmContainerActivity.startWithArgs(context, WebFragment::class.java, bundle)
        }
    }

    /**
     * Must remain Serializable because it travels through Bundle.putSerializable.
     */
    data class WebData(
        val title: String,
        val url: String
    ) : Serializable

    private fun initWebView() {
        vb.webView.run {
            setBackgroundColor(Color.TRANSPARENT)
            // A hardware layer composites the transparent background on the GPU.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.run {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                setSupportMultipleWindows(true)
                // A fixed text zoom of 100 keeps page text at its own size, ignoring the system
                // font scale.
                textZoom = 100
                loadsImagesAutomatically = true
                defaultTextEncodingName = "utf-8"
            }
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // Returning false lets the WebView follow links and redirects itself, so taps
                    // that navigate inside the page load in place.
                    return false
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The cast accepts null: with no data the title is null and an empty URL is loaded.
        val data: WebData? = getPageData() as WebData?
        titleView.setTitle(data?.title)
        // The settings are applied before loadUrl so that the first load already uses them.
        initWebView()
        vb.webView.loadUrl(data?.url ?: "")
    }
}
