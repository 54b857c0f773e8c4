package com.belrobex.renren.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import java.util.List;

/**
 * The seckill list's pages: item rows as in the featured strip; the ad placeholder (ggShow) shows
 * as an ad row whose tap the screen turns into a reward ad.
 */
public class ShopSeckilPageListAdapter extends ShopSeckilContentListAdapter {

    public ShopSeckilPageListAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MainShopKillListBean bean = (MainShopKillListBean) list.get(position);
        if (!bean.isGgShow()) {
            holder.binding.ivLogo.setVisibility(View.VISIBLE);
            holder.binding.tvJifen.setVisibility(View.VISIBLE);
            holder.binding.tvStock.setVisibility(View.VISIBLE);
            super.onBindViewHolder(holder, position);
            return;
        }
        holder.binding.ivLogo.setVisibility(View.GONE);
        holder.binding.tvJifen.setVisibility(View.GONE);
        holder.binding.tvStock.setVisibility(View.GONE);
        holder.binding.tvSubject.setText("看视频，领秒杀资格");
        holder.binding.clContent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(position, bean);
            }
        });
    }
}
