/*
 * Shows home-page movies as banner pages for the youth banner library. onCreateHolder inflates
 * item_banner and forces full-size layout params, and onBindView loads each movie's poster and
 * title into the views cached by the holder.
 */
package com.belrobex.renren.v2.ui.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belrobex.renren.R
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.utils.ImageUtils
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(
    datas: List<VodHomeResp.Movie>
) : BannerAdapter<VodHomeResp.Movie, HomeBannerAdapter.BannerViewHolder>(datas) {

    override fun onBindView(holder: BannerViewHolder, data: VodHomeResp.Movie, position: Int, size: Int) {
        ImageUtils.loadImage(holder.imageView, data.vodPic)
        holder.titleView.text = data.vodName
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The view is inflated with no parent, so it has no layout params of its own. Setting
        // MATCH_PARENT on both axes here makes each page fill the whole banner.
        val view = View.inflate(parent.context, R.layout.item_banner, null)
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.layoutParams = lp
        return BannerViewHolder(view)
    }

    class BannerViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val imageView: ImageView = rootView.findViewById(R.id.iv)
        val titleView: TextView = rootView.findViewById(R.id.tv)
    }
}
