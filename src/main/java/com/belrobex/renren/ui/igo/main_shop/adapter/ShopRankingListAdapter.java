/*
 * Binds UserInfoBean entries to ranking rows showing avatar, rank number, username and score, and
 * forwards taps to the listener given to setOnItemClickedListener. setItems replaces the list and
 * rebinds every row. The list must not be null because getItemCount calls size on it.
 */
package com.belrobex.renren.ui.igo.main_shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemShopRankingListBinding;
import com.belrobex.renren.zwyt.bean.UserInfoBean;

import java.util.List;

public class ShopRankingListAdapter extends RecyclerView.Adapter<ShopRankingListAdapter.MyViewholder> {

    List items;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public ShopRankingListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int position) {

        final ItemShopRankingListBinding binding=viewholder.binding;

        final UserInfoBean item= (UserInfoBean) items.get(position);

        // Glide loads the avatar asynchronously and crops it to fill ivAvatar.
        Glide.with(context).load(item.getAvatar()).centerCrop().into(binding.ivAvatar);
        // Number and score are turned into strings before setText, so an int value is not taken as
        // a resource id.
        binding.tvPm.setText(item.getNum()+"");
        binding.tvName.setText(item.getUsername());
        binding.tvFs.setText(item.getScore()+"");


        // The listener is read at tap time, so setting it after binding still works.
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onItemClicked(position,item);
            }
        });
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShopRankingListBinding binding=ItemShopRankingListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewholder(binding);
    }
    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setItems(List list){
        this.items=list;
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener){
        this.listener=listener;
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemShopRankingListBinding binding;

        public MyViewholder(@NonNull ItemShopRankingListBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
