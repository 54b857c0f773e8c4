/*
 * Shows a RecyclerView list of invited users, one ExchangeRecordsBean per row, with name, creation
 * time, an "ID:" account line and a centre-cropped avatar loaded through Glide. onCreateViewHolder
 * inflates a view binding for each holder, and onBindViewHolder fills that binding from the list
 * entry at the given position. A tap on a row's content passes the position and the bean to the
 * optional listener.
 */
package com.belrobex.renren.ui.igo.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemInviteFriendsListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;

import java.util.List;

/**
 * The caller's list is held by reference, so the caller must notify the adapter after changing it.
 * Every element must be an ExchangeRecordsBean, or the cast in onBindViewHolder throws
 * ClassCastException.
 */
public class InviteFriendsListAdapter extends RecyclerView.Adapter<InviteFriendsListAdapter.MyViewholder> {
    List list;
    Context context;
    private int type = 0;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public InviteFriendsListAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(ItemInviteFriendsListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener l) {
        itemClickListener = l;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        ItemInviteFriendsListBinding binding = holder.binding;
        ExchangeRecordsBean mainShopKillListBean = (ExchangeRecordsBean) list.get(position);
        // The + "" concatenation turns the value into a String, so a null name is shown as the
        // text null.
        binding.tvStatus.setText(mainShopKillListBean.getName() + "");
        binding.tvTxMoney.setText(AccountUtils.formatTime(mainShopKillListBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        binding.tvTime.setText("ID:" + mainShopKillListBean.getAccount());

        RequestBuilder requestBuilder = Glide.with(context).load(mainShopKillListBean.getAvatar()).centerCrop();
        requestBuilder.into(binding.ivLogo);

        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // itemClickListener is read when the tap happens, so a listener set after rows
                    // are bound still gets the click. The position and bean it receives are the
                    // ones captured at bind time.
                    itemClickListener.onItemClicked(position, mainShopKillListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemInviteFriendsListBinding binding;

        public MyViewholder(ItemInviteFriendsListBinding inflate) {
            super(inflate.getRoot());
            this.binding = inflate;
        }
    }

    public int getType() {
        return type;
    }

}
