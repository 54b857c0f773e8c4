/*
 * Shows the withdrawal amounts to pick from, as ExchangeAmountListBean items. Each bind reads
 * isSelect from the item. A selected amount gets the on background, green bold text, a check mark
 * and its required integral, while every other amount gets the off background, black normal text
 * and an empty integral line. The adapter never changes selection itself: the click listener
 * receives the position and item, and the caller updates the flags and calls setItems to redraw.
 */
package com.belrobex.renren.ui.igo.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemTxMoneyListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.ExchangeAmountListBean;

import java.util.List;

public class ExchangePageAdapter extends RecyclerView.Adapter<ExchangePageAdapter.MyViewholder> {

    Context context;
    List items;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public ExchangePageAdapter(List items, Context ctx) {
        this.items = items;
        this.context = ctx;
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, final int position) {
        ItemTxMoneyListBinding binding = viewholder.binding;
        final ExchangeAmountListBean item = (ExchangeAmountListBean) items.get(position);
        // For example, an amount of 10 shows "10 元".
        binding.tvName.setText(item.getAmount() + " 元");
        if (item.isSelect()) {
            // Glide loads the drawable resource into ivBg, so the background follows the selection
            // state.
            Glide.with(context).load(R.drawable.selector_money_on).centerCrop().into(binding.ivBg);
            binding.tvName.setTextColor(context.getResources().getColor(R.color.hh_list_green1));
            AccountUtils.setTextBold(binding.tvName, true);
            binding.ivSelected.setVisibility(View.VISIBLE);
            // For example, an integral of 500 reads "需500积分".
            binding.tvJf.setText("需" + item.getIntegral() + "积分");
        } else {
            Glide.with(context).load(R.drawable.selector_money_off).centerCrop().into(binding.ivBg);
            binding.tvName.setTextColor(context.getResources().getColor(R.color.black));
            AccountUtils.setTextBold(binding.tvName, false);
            binding.ivSelected.setVisibility(View.GONE);
            // Clearing the text stops a recycled view that was selected from keeping the old
            // integral line.
            binding.tvJf.setText("");
        }
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, item);
                }
            }
        });

    }


    @Override
    public MyViewholder onCreateViewHolder(ViewGroup viewGroup, int position) {
        ItemTxMoneyListBinding itemBinding = ItemTxMoneyListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewholder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {

        public ItemTxMoneyListBinding binding;

        public MyViewholder(ItemTxMoneyListBinding itemBibding) {
            super(itemBibding.getRoot());
            this.binding = itemBibding;
        }
    }


    /**
     * 修改数据
     */
    public void setItems(List data) {
        this.items = data;
        // notifyDataSetChanged rebinds every row, which is how a changed selection flag reaches
        // the screen.
        notifyDataSetChanged();
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
