/*
 * RecyclerView adapter that shows each HHListBean as a name and an image. Here getImgUrl returns a
 * drawable resource id, which is resolved through the context and then handed to Glide for
 * display. Each view holder wraps an ItemHaohuoItemListBinding. Taps send the position and bean to
 * the listener set with setOnItemClickedListener. HaoHuoContentListAdapter builds one of these for
 * each group row to fill its nested grid.
 */
package com.belrobex.renren.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemHaohuoItemListBinding;
import com.belrobex.renren.ui.bean.HHListBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HHContentItemListAdapter extends RecyclerView.Adapter<HHContentItemListAdapter.MyViewholder>{
    Context context;
    List data;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    int spanCount = 2;
    int columnCount = 2;

    public HHContentItemListAdapter(List data, Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHaohuoItemListBinding binding = ItemHaohuoItemListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MyViewholder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MyViewholder holder, @SuppressLint("RecyclerView") int position) {
        ItemHaohuoItemListBinding binding = holder.binding;
        // Every element must be an HHListBean, or the cast throws ClassCastException.
        HHListBean bean = (HHListBean) data.get(position);
        binding.tvCon.setText(bean.getName());
        // The Drawable is fetched from resources before Glide sees it, so Glide only displays an
        // already loaded drawable and does no network fetch.
        Glide.with(context).load(context.getResources().getDrawable(bean.getImgUrl())).into(binding.ivImg);
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(getItemClickListener()!=null){
                    // The position is the one captured at bind time.
                    getItemClickListener().onItemClicked(position,bean);
                }
            }
        });

    }

    /**
     * Replaces any earlier listener, and null disables click reporting.
     */
    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener OnItemClickedListener) {
        listener = OnItemClickedListener;
    }

    @Override
    public int getItemCount() {
        // data must be non-null. The list is not copied, so its current size is the item count.
        return data.size();
    }

    private MVPBaseRecyclerViewAdapter.OnItemClickedListener getItemClickListener() {
        return listener;
    }
    class MyViewholder extends RecyclerView.ViewHolder{
        public ItemHaohuoItemListBinding binding;
        public MyViewholder(ItemHaohuoItemListBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
