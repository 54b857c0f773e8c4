/*
 * Binds ShopSeckillBean entries to rows that switch between two layouts, cl1 and cl2, and show an
 * end time and a day label. The row starts from the bean's select flag, and updateVisibility picks
 * the layout. A row whose now time has reached its end time is forced to cl2 and labelled as
 * finished. Taps go to the listener given to setOnItemClickedListener. currentBinding is
 * overwritten on every bind, so getCurrentBinding returns whichever row was bound last.
 */
package com.belrobex.renren.ui.igo.main_shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemShopSeckillListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopSeckillBean;

import java.util.List;

public class ShopSeckillAdapter extends RecyclerView.Adapter<ShopSeckillAdapter.MyViewholder> {

    List items;
    Context context;
    /**
     * Holds the binding of the most recently bound row, not of a particular item, because every
     * onBindViewHolder call replaces it.
     */
    ItemShopSeckillListBinding currentBinding;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public ShopSeckillAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int position) {

        currentBinding=viewholder.binding;

        final ShopSeckillBean item= (ShopSeckillBean) items.get(position);

        // Sets the initial layout from the select flag; the time check below can still switch the
        // row to cl2.
        updateVisibility(currentBinding,item.isSelect());

        // endTime and nowTime are parsed as long values, so a non-numeric string throws
        // NumberFormatException here.
        if (!TextUtils.isEmpty(item.getEndTime())){
            String timeString= AccountUtils.formatTime(Long.parseLong(item.getEndTime()),"HH:mm");//时间
            String dateString=AccountUtils.formatTime(Long.parseLong(item.getEndTime()),"yyyy-MM-dd");//日期
            String time;
            // The row counts as ended when nowTime minus endTime is zero or more. For example,
            // nowTime 1000 and endTime 900 give 100, so cl2 shows with the finished label.
            // Otherwise the label is the end date followed by the start text.
            if (Long.parseLong(item.getNowTime()) - Long.parseLong(item.getEndTime())>=0){
                updateVisibility(currentBinding,false);
                time="已抢完";
            }else {
                time=dateString+"开抢";
            }
            currentBinding.tvTime.setText(timeString);
            currentBinding.tvDay.setText(time);
        }else {
            currentBinding.tvTime.setText("");
            currentBinding.tvDay.setText("");
        }


        currentBinding.clContent.setOnClickListener(new View.OnClickListener() {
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
        ItemShopSeckillListBinding binding=ItemShopSeckillListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewholder(binding);
    }

    /**
     * Does nothing for a null binding. true shows cl1 and hides cl2, and false does the reverse,
     * so exactly one of the two is visible.
     */
    public void updateVisibility(ItemShopSeckillListBinding binding,boolean b) {
        if (binding==null){
            return;
        }
        if (b){ //当前状态
            binding.cl1.setVisibility(View.VISIBLE);
            binding.cl2.setVisibility(View.GONE);

        }else {
            binding.cl1.setVisibility(View.GONE);
            binding.cl2.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Replaces the list and rebinds all rows, which also resets currentBinding as rows bind again.
     */
    public void setItems(List list){
        this.items=list;
        notifyDataSetChanged();

    }
    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener){
        this.listener=listener;
    }
    public ItemShopSeckillListBinding getCurrentBinding() {
        return currentBinding;
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemShopSeckillListBinding binding;

        public MyViewholder(@NonNull ItemShopSeckillListBinding binding) {
            super(binding.getRoot());
            this.binding=binding;

        }
    }
}
