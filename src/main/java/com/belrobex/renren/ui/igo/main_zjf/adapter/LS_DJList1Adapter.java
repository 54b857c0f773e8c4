/*
 * Shows a list of DJXDrama entries as rows with a title, a cover image and how far playback
 * reached, taken from each drama's index. Items come in through the constructor or through
 * setItems, which redraws the whole list. A tap on a row hands its position and drama to the
 * listener set by setListener.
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
import com.belrobex.renren.databinding.ItemLsDjListBinding;

import java.util.List;

public class LS_DJList1Adapter extends RecyclerView.Adapter<LS_DJList1Adapter.MyViewholder> {
    Context context;


    int itemTypeOne = 1;
    int itemTypeTwo = 2;
    List items;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public LS_DJList1Adapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final MyViewholder viewholder, final int position) {
        final ItemLsDjListBinding binding = viewholder.binding;
        // The raw list must hold only DJXDrama objects; anything else fails this cast.
        final DJXDrama item = (DJXDrama) items.get(position);

        binding.tvSubject.setText(item.title);
        // Glide scales the cover to fill the image view with center cropping and ties the load to
        // the given context's lifecycle.
        Glide.with(context).load(item.coverImage).centerCrop().into(binding.ivLogo);
        // For an index of 5, the label reads 观看到5集.
        binding.tvName1.setText("观看到" + item.index + "集");
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (null != listener) {
                    listener.onItemClicked(position, item);
                }
            }
        });



    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLsDjListBinding binding = ItemLsDjListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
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
        // The list must not be null, because size() is called on it directly.
        return items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {

        public ItemLsDjListBinding binding;

        public MyViewholder(ItemLsDjListBinding v) {
            super(v.getRoot());
            binding = v;
        }
    }
}
