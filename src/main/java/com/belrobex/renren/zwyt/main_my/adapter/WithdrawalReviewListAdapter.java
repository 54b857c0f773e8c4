/*
 * RecyclerView adapter over a raw list of withdrawal rows. Each bind fills the name, amount and
 * time from the row's bean and wires both buttons to the shared listener, which receives 0 for
 * refuse or 1 for approve together with that bean.
 */
package com.belrobex.renren.zwyt.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemWithdrawalReviewListBinding;
import com.belrobex.renren.zwyt.bean.WithdrawalInfoListBean;

import java.util.List;

/**
 * Juniors' withdrawal rows (name, amount, time) with a refuse and an approve button; the listener
 * gets 0 for refuse and 1 for approve, with the row's bean.
 */
public class WithdrawalReviewListAdapter extends RecyclerView.Adapter<WithdrawalReviewListAdapter.MyViewholder> {

    /**
     * Untyped list shared with the caller. Each element is cast to WithdrawalInfoListBean at bind,
     * so an element of any other type fails there.
     */
    List items;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public WithdrawalReviewListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(ItemWithdrawalReviewListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        ItemWithdrawalReviewListBinding binding = holder.binding;
        WithdrawalInfoListBean bean = (WithdrawalInfoListBean) items.get(position);
        // A row without a user shows an empty name instead of failing.
        binding.tvName.setText(bean.getUser() != null ? bean.getUser().getNickName() : "");
        // The amount is shown as received with the yuan suffix, so 12.50 becomes "12.50 元".
        binding.tvMoney.setText(bean.getMoney() + " 元");
        binding.tvTime.setText(bean.getCreate_time());
        // The click handlers are set again on every bind, so a recycled holder reports the bean at
        // its current position. The listener field is read at click time, so a listener set after
        // binding still works.
        binding.tvRefuse.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(0, bean);
            }
        });
        binding.tvApprove.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(1, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener clickListener) {
        itemClickListener = clickListener;
    }

    static class MyViewholder extends RecyclerView.ViewHolder {
        ItemWithdrawalReviewListBinding binding;

        MyViewholder(ItemWithdrawalReviewListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
