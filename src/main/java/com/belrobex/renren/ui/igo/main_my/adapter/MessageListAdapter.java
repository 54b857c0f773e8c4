/*
 * Lists messages in a RecyclerView, one ExchangeRecordsBean per row, showing its title and its
 * creation time formatted as year-month-day hours:minutes:seconds on a 24-hour clock. Each holder
 * keeps its inflated binding, and onBindViewHolder refills it for each position. A tap on a row's
 * content passes the position and bean to the listener set through setOnItemClickedListener, if
 * one is set.
 */
package com.belrobex.renren.ui.igo.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMessageListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewholder> {
    List list;
    Context context;
    private int type = 0;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public MessageListAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(ItemMessageListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener l) {
        itemClickListener = l;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        ItemMessageListBinding binding = holder.binding;
        ExchangeRecordsBean mainShopKillListBean = (ExchangeRecordsBean) list.get(position);
        // Concatenating with "" makes a String even when getTitle returns null, and a null title
        // then shows as the text null.
        binding.tvStatus.setText(mainShopKillListBean.getTitle() + "");
        binding.tvTime.setText(AccountUtils.formatTime(mainShopKillListBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // The click listener is replaced on every bind. Without this, a recycled holder would
        // report the position and bean of the row it showed before.
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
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
        public ItemMessageListBinding binding;

        public MyViewholder(ItemMessageListBinding inflate) {
            super(inflate.getRoot());
            this.binding = inflate;
        }
    }

    public int getType() {
        return type;
    }

}
