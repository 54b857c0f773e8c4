/*
 * Shows GameListBean entries as rows with only a name and a Glide-loaded logo, and passes row taps
 * to an optional listener. RecyclerView inflates each row through the generated view binding and
 * fills it in onBindViewHolder. setItems swaps the list and rebinds everything.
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
import com.belrobex.renren.databinding.ItemZjfContentList3Binding;
import com.belrobex.renren.ui.igo.main_zjf.bean.GameListBean;

import java.util.List;

public class ZJFContentList3Adapter extends RecyclerView.Adapter<ZJFContentList3Adapter.MyViewholder> {
    int style=2;
    int variant=2;
    /**
     * The list must be non-null and hold only GameListBean objects. getItemCount reads its size
     * directly, and onBindViewHolder casts each entry.
     */
    List items;
    Context context;

    public ZJFContentList3Adapter(List items, Context context) {
        this.items=items;
        this.context=context;
    }


    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemZjfContentList3Binding binding = ItemZjfContentList3Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder myViewholder, int position) {
        ItemZjfContentList3Binding binding = myViewholder.binding;
        GameListBean item = (GameListBean) items.get(position);
        // Only the name is shown. The type and other bean fields are not bound in this row.
        binding.tvSubject.setText(item.getName());

        // centerCrop scales the loaded logo to fill ivLogo, trimming whichever dimension
        // overflows.
        Glide.with(context).load(item.getLogoUrl()).centerCrop().into(binding.ivLogo);
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped while no listener has been set.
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
        public ItemZjfContentList3Binding binding;

        public MyViewholder(@NonNull ItemZjfContentList3Binding itemView) {
            super(itemView.getRoot());
            binding=itemView;
        }
    }

    /**
     * The new list is kept by reference. Later changes to it show up only after another notify
     * call.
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
