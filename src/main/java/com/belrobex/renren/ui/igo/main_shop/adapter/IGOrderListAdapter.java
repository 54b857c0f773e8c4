/*
 * Binds ExchangeRecordsBean records to order rows showing an image, goods name, quantity and an
 * optional delivery block, and forwards taps to the listener given to setOnItemClickedListener.
 * The list passed to the constructor is the only source of rows, since no setter replaces it. The
 * delivery block is hidden when the record has no delivery. When there is a delivery, the block
 * shows its status, and the express details appear only when an express name is present.
 */
package com.belrobex.renren.ui.igo.main_shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemIgOrderListBinding;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;

import java.util.List;

public class IGOrderListAdapter extends RecyclerView.Adapter<IGOrderListAdapter.MyViewholder> {


    List items;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public IGOrderListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }



    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int position) {

        final ItemIgOrderListBinding binding=viewholder.binding;

        final ExchangeRecordsBean item= (ExchangeRecordsBean) items.get(position);


        // Glide loads the image asynchronously into ivLogo, tied to the lifecycle of the context.
        Glide.with(context).load(item.getImgUrl()).into(binding.ivLogo);

        // A null delivery hides the whole block. Because this branch always sets the visibility, a
        // recycled row does not keep the previous record's block.
        if (item.getDelivery()!=null){
            binding.llDelivery.setVisibility(View.VISIBLE);

            // Status 0 shows the awaiting-shipment label, and any other value shows the shipped
            // label.
            binding.tvStatusName.setText(item.getDelivery().getStatus()==0?"待发货":"已发货");
            // The name and number are joined by two spaces; for example, name "A" and number "12"
            // give "A  12". An empty name hides both express views.
            if (!TextUtils.isEmpty(item.getDelivery().getExpressName())){
                binding.tvExpressName.setText(item.getDelivery().getExpressName()+"  "+item.getDelivery().getExpressNo());
                binding.clFhContent.setVisibility(View.VISIBLE);
                binding.clFhView.setVisibility(View.VISIBLE);
            }else {
                binding.clFhContent.setVisibility(View.GONE);
                binding.clFhView.setVisibility(View.GONE);
            }

        }else {
            binding.llDelivery.setVisibility(View.GONE);
        }

        binding.tvSubject.setText(item.getGoodsName());
        // The quantity is appended after a fixed label prefix, so a num of 3 ends in "x3".
        binding.tvNum.setText("数量     x"+item.getNum());

        // The listener is read at tap time, with position and item captured when the row was
        // bound.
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
        ItemIgOrderListBinding binding=ItemIgOrderListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewholder(binding);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener){
        this.listener=listener;
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemIgOrderListBinding binding;

        public MyViewholder(@NonNull ItemIgOrderListBinding binding) {
            super(binding.getRoot());
            this.binding=binding;

        }
    }
}
