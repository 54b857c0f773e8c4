/*
 * Lists MovieDetailResp.Episode names in rows inflated from ItemMovieEpisodesBinding, built and
 * bound in the same way as the home-screen episode adapter. Selection changes only the row's
 * background drawable, and the text color is left as the layout sets it.
 */
package com.belrobex.renren.v2.ui.video.pop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.belrobex.renren.R
import com.belrobex.renren.databinding.ItemMovieEpisodesBinding
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp

class MovieEpisodesAdapter : BaseQuickAdapter<MovieDetailResp.Episode, MovieEpisodesAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: MovieDetailResp.Episode?) {
        holder.binding.tv.text = item?.name
        // A null item counts as unselected. Each branch sets a background, so a recycled row
        // always gets its drawable reset.
        if (item?.isSelected == true) {
            holder.binding.tv.setBackgroundResource(R.drawable.shape_item_movie_episodes_bg_blue)
        } else {
            holder.binding.tv.setBackgroundResource(R.drawable.shape_item_movie_episodes_bg)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemMovieEpisodesBinding = ItemMovieEpisodesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
