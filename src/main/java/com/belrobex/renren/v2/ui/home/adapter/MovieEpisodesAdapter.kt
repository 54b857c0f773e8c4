/*
 * Shows each MovieDetailResp.Episode as one row with its name, and highlights the selected
 * episode's text color and background. BaseQuickAdapter calls onCreateViewHolder to inflate a row
 * through VH, then onBindViewHolder for each position. The highlight is read only from the item's
 * isSelected flag at bind time, so changing the selection needs the items updated and rebound.
 */
package com.belrobex.renren.v2.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.belrobex.renren.R
import com.belrobex.renren.databinding.ItemMovieDetailEpisodesBinding
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp

class MovieEpisodesAdapter : BaseQuickAdapter<MovieDetailResp.Episode, MovieEpisodesAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: MovieDetailResp.Episode?) {
        holder.binding.tv.text = item?.name
        // A null item, or any isSelected other than true, takes the plain branch. Both branches
        // set color and background, so a recycled row never keeps an earlier row's highlight.
        if (item?.isSelected == true) {
            holder.binding.tv.setTextColor(ContextCompat.getColor(context, R.color.tab_selected_color))
            holder.binding.tv.setBackgroundResource(R.drawable.shape_item_movie_detail_episodes_selected_bg)
        } else {
            holder.binding.tv.setBackgroundResource(R.drawable.shape_item_movie_detail_episodes_bg)
            holder.binding.tv.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemMovieDetailEpisodesBinding = ItemMovieDetailEpisodesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
