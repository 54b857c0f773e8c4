/*
 * RecyclerView adapter that shows HHTitleBean items as a name and an image. The image is loaded by
 * Glide from getImgUrl and center-cropped, using the same item layout as HHContentItemListAdapter.
 * Unlike that adapter, the whole list can be swapped with setData, which rebinds every row. Taps
 * send the position and bean to the listener set with setOnItemClickedListener.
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
import com.belrobex.renren.ui.igo.main_haohuo.bean.HHTitleBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HHContentItemListAdapter2 extends RecyclerView.Adapter<HHContentItemListAdapter2.MyViewholder>{
    Context context;
    List data;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    int spanCount = 2;
    int columnCount = 2;

    public HHContentItemListAdapter2(List data, Context context){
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
        // Every element must be an HHTitleBean, or the cast throws ClassCastException.
        HHTitleBean bean = (HHTitleBean) data.get(position);
        binding.tvCon.setText(bean.getName());
        // centerCrop scales the image until it fills ivImg and cuts off the overflow, so images of
        // any aspect ratio fill the cell.
        Glide.with(context).load(bean.getImgUrl()).centerCrop().into(binding.ivImg);
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(getItemClickListener()!=null){
                    // The position is captured at bind time, so it can be stale if the list
                    // changes without a rebind.
                    getItemClickListener().onItemClicked(position,bean);
                }
            }
        });

    }
    /**
     * Swaps the list reference and calls notifyDataSetChanged, which rebinds all rows without item
     * animations. Passing null makes getItemCount throw NullPointerException.
     */
    public void setData(List data){
        this.data = data;
        notifyDataSetChanged();
    }
    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener OnItemClickedListener) {
        listener = OnItemClickedListener;
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list was set last, either the constructor's list or the one
        // from setData.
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
