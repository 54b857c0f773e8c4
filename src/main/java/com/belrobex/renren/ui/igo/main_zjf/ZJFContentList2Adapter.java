/*
 * Shows GameListBean entries as rows with the name, the type and a Glide-loaded logo, and hides
 * tvName3 on every bind. Rows are inflated through the generated view binding and filled per
 * position. A tap on clContent passes the position and item to an optional listener. setItems
 * replaces the list and rebinds all rows.
 */
package com.belrobex.renren.ui.igo.main_zjf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemZjfContentList2Binding;
import com.belrobex.renren.ui.igo.main_zjf.bean.GameListBean;

import java.util.List;

public class ZJFContentList2Adapter extends RecyclerView.Adapter<ZJFContentList2Adapter.MyViewholder> {
    int style=2;
    int variant=2;
    /**
     * The list is held by reference. It must be non-null and contain only GameListBean objects.
     */
    List items;
    Context context;

    public ZJFContentList2Adapter(List items, Context context) {
        this.items=items;
        this.context=context;

    }


    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemZjfContentList2Binding binding = ItemZjfContentList2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder myViewholder, int position) {
        ItemZjfContentList2Binding binding = myViewholder.binding;
         GameListBean item = (GameListBean) items.get(position);
        binding.tvSubject.setText(item.getName());
        binding.tvName2.setText(item.getType());

        // tvName3 is hidden on every bind, so this list never shows it, whatever the item holds.
        binding.tvName3.setVisibility(View.GONE);

        // Glide loads the logo URL in the background and center-crops it to fill ivLogo. The
        // request is tied to the adapter's context.
        Glide.with(context).load(item.getLogoUrl()).centerCrop().into(binding.ivLogo);
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener!=null){
                    listener.onItemClicked(position,item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemZjfContentList2Binding binding;

        public MyViewholder(@NonNull ItemZjfContentList2Binding itemView) {
            super(itemView.getRoot());
            binding=itemView;
        }
    }

    /**
     * The caller's list replaces the current one by reference. notifyDataSetChanged then rebinds
     * every visible row, because no per-item change is computed.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public void setListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener) {
        this.listener = listener;
    }
}
