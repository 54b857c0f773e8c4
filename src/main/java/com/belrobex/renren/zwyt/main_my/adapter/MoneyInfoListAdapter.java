/*
 * Binds withdrawal records to rows that show the amount, the creation time and a status label. The
 * status label comes from the numeric apply_status: 10, 20, 30 and 40 each get their own label,
 * and any other value shows "提现". Clicking a row passes its bound position and record to an
 * optional listener.
 */
package com.belrobex.renren.zwyt.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemTxMoneyList1Binding;
import com.belrobex.renren.zwyt.bean.WithdrawalInfoListBean;

import java.util.List;

public class MoneyInfoListAdapter  extends RecyclerView.Adapter<MoneyInfoListAdapter.MyViewholder> {

    /**
     * The caller's list object is held, not copied, so rows the caller adds show up on the next
     * count or bind.
     */
    List items;
    Context context;
    /**
     * Optional; when it is null, row clicks do nothing.
     */
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public MoneyInfoListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;

    }


    @Override
    public MyViewholder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The attachToParent argument is false because the RecyclerView attaches the row itself.
        ItemTxMoneyList1Binding binding = ItemTxMoneyList1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);
    }


    @Override
    public void onBindViewHolder(final MyViewholder holder, final int position) {
        final ItemTxMoneyList1Binding binding = holder.binding;

        // Every element must be a WithdrawalInfoListBean; any other type throws ClassCastException
        // here.
        final WithdrawalInfoListBean bean = (WithdrawalInfoListBean) items.get(position);


        // An amount of 12.5 is shown as "12.5 元".
        binding.tvMoney.setText(bean.getMoney() + " 元");
        binding.tvTime.setText(bean.getCreate_time());

        // The default label covers any status outside 10, 20, 30 and 40.
        String name = "提现";
        if (bean.getApply_status() == 10) {
            name = "审核中";
        } else if (bean.getApply_status() == 20) {
            name = "审核通过";
        } else if (bean.getApply_status() == 30) {
            name = "驳回";
        } else if (bean.getApply_status() == 40) {
            name = "已打款";
        }
        binding.tvName.setText(name);


        // The listener is reattached on each bind, so it captures the position and bean of the
        // current binding.
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, bean);
                }
            }
        });


    }



    @Override
    public int getItemCount() {
        // The count follows the shared list, including changes the caller makes to it.
        return items.size();
    }


    public void setOnItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener clickListener) {
        itemClickListener = clickListener;
    }


    /**
     * Holds the inflated binding, so binding can reach the views without looking them up.
     */
    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemTxMoneyList1Binding binding;

        public MyViewholder(ItemTxMoneyList1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }





}
