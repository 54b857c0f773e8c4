/*
 * Lists DJXDrama entries as rows with a title, a cover image and a label joining the drama's type
 * and its total episodes. Data comes from the constructor or from setItems, which redraws all
 * rows. Each row's tap passes its position and drama to the listener given to setListener.
 */
package com.belrobex.renren.ui.igo.main_zjf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemZjfDjList2Binding;

import java.util.List;

public class ZJF_DJList2Adapter extends RecyclerView.Adapter<ZJF_DJList2Adapter.MyViewholder> {
    Context context;


    int itemTypeOne = 1;
    int itemTypeTwo = 2;
    List items;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public ZJF_DJList2Adapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final MyViewholder viewholder, final int position) {
        final ItemZjfDjList2Binding binding = viewholder.binding;
        // Each element is cast to DJXDrama, so the list must hold only those.
        final DJXDrama item = (DJXDrama) items.get(position);

        binding.tvSubject.setText(item.title);
        // Glide fills the image view by centre cropping and ties the load to the context's
        // lifecycle.
        Glide.with(context).load(item.coverImage).centerCrop().into(binding.ivLogo);
        // For a type value X and a total of 60, the label reads X·60集, with a middle dot between
        // the two parts.
        binding.tvName1.setText(item.type+"·"+item.total + "集");
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // Without a listener, taps have no effect.
                    listener.onItemClicked(position, item);
                }
            }
        });



    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemZjfDjList2Binding binding = ItemZjfDjList2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list has to be non-null because size() is read directly.
        return items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {

        public ItemZjfDjList2Binding binding;

        public MyViewholder(ItemZjfDjList2Binding v) {
            super(v.getRoot());
            binding = v;
        }
    }
}
