/*
 * Shows a list of ShopDetailsListCodeBean codes as text chips and passes each tap to the listener
 * given to setOnItemClickedListener. Every bind first resets the chip to the default grey style.
 * Then, only when type is 1, the chip is restyled from the bean's selected flag. An unselected
 * chip is greyed and struck through, and a selected chip is highlighted. setItems replaces the
 * list and redraws all rows, and setType changes how rows bound later are styled.
 */
package com.belrobex.renren.ui.igo.main_shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemShopCodeListBinding;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopDetailsListCodeBean;

import java.util.List;

public class CodePageAdapter extends RecyclerView.Adapter<CodePageAdapter.MyViewholder> {

    List items;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;
    /**
     * 0 by default; only 1 turns on the selected and unselected styling in onBindViewHolder.
     */
    private int type;

    public CodePageAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int position) {

        final ItemShopCodeListBinding binding=viewholder.binding;

        final ShopDetailsListCodeBean item= (ShopDetailsListCodeBean) items.get(position);

        binding.tvName.setText(item.getCode());

        // Recycled holders keep the previous row's styling, so the default color, background and
        // paint flags are restored first. Without this, a strike-through could leak onto an
        // unrelated row.
        binding.tvName.setTextColor(context.getResources().getColor(R.color.black_er));
        binding.tvName.setBackgroundResource(R.drawable.shape_details_hui_bg);
        // Clears only the strike-through bit and keeps the other paint flags.
        binding.tvName.setPaintFlags(binding.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        if (type==1){
            // A null selected value is treated the same as false and gets the struck-through,
            // greyed style.
            if (item.getSelected()==null||!item.getSelected()){
                binding.tvName.setTextColor(context.getResources().getColor(R.color.gray_zjf));
                binding.tvName.setBackgroundResource(R.drawable.shape_my_participate_bg1);
                // Turns on strike-through on the TextView's own paint and writes those flags back
                // so the view redraws with them.
                Paint paint=binding.tvName.getPaint();
                paint.setStrikeThruText(true);
                binding.tvName.setPaintFlags(paint.getFlags());
            }else {
                binding.tvName.setTextColor(context.getResources().getColor(R.color.color_my_on));
                binding.tvName.setBackgroundResource(R.drawable.shape_my_participate_bg2);
            }

        }

        // The listener is checked at tap time, and position and item are the values captured at
        // bind time.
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
        ItemShopCodeListBinding binding=ItemShopCodeListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewholder(binding);
    }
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
        public ItemShopCodeListBinding binding;

        public MyViewholder(@NonNull ItemShopCodeListBinding binding) {
            super(binding.getRoot());
            this.binding=binding;

        }
    }

    /**
     * Does not notify the adapter, so the new type shows only on rows bound afterwards unless the
     * caller triggers a rebind.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
