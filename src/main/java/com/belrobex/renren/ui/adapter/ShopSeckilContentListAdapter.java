/*
 * Binds the seckill strip's item rows and forwards card taps to an optional listener. The list,
 * context and listener are protected so that ShopSeckilPageListAdapter can read them when it binds
 * its ad row. setItems swaps the list and redraws.
 */
package com.belrobex.renren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemShopSeckilContentListBinding;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The seckill list's strip of featured items: picture, name, seckill points and stock.
 */
public class ShopSeckilContentListAdapter extends RecyclerView.Adapter<ShopSeckilContentListAdapter.Holder> {
    /**
     * Not final, because setItems replaces it. The constructor stores it without a null check,
     * unlike setItems.
     */
    protected List list;
    protected final Context context;
    protected MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean> listener;

    public ShopSeckilContentListAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setItems(List items) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing; a
        // non-null list is used as is, not copied.
        list = items == null ? new ArrayList() : items;
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemShopSeckilContentListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ItemShopSeckilContentListBinding binding = holder.binding;
        MainShopKillListBean bean = (MainShopKillListBean) list.get(position);
        Glide.with(context).load(bean.getImageUrl()).into(binding.ivLogo);
        binding.tvSubject.setText(bean.getGoodsName());
        binding.tvJifen.setText(bean.getIntegral() + "积分");
        binding.tvStock.setText("库存 " + bean.getStock());
        // Each rebind replaces the click listener, so a recycled view never reports an older row.
        binding.clContent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemShopSeckilContentListBinding binding;

        Holder(ItemShopSeckilContentListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
