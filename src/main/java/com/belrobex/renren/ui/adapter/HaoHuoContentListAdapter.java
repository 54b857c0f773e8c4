/*
 * RecyclerView adapter for grouped content where each GameBean row shows its title. When
 * getContentList is non-null, the row also shows a nested three-column staggered grid driven by a
 * new HHContentItemListAdapter. The inner adapter, the layout manager and a spacing decoration are
 * all applied to that row's own RecyclerView during bind. Taps on the row reach the outer listener
 * with the GameBean, while taps inside the grid reach an inner listener whose body is empty.
 */
package com.belrobex.renren.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemHaohuoContentListBinding;
import com.belrobex.renren.ui.bean.GameBean;
import com.belrobex.renren.ui.bean.HHListBean;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HaoHuoContentListAdapter extends RecyclerView.Adapter<HaoHuoContentListAdapter.MyViewholder>{
    Context context;
    List data;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;
    /**
     * Holds only the inner adapter created by the most recent bind. Each row's RecyclerView keeps
     * its own adapter, so this field points at one grid, not all of them.
     */
    HHContentItemListAdapter innerAdapter;

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHaohuoContentListBinding binding = ItemHaohuoContentListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MyViewholder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MyViewholder holder, @SuppressLint("RecyclerView") int position) {
        ItemHaohuoContentListBinding binding = holder.binding;
        // Every element must be a GameBean, or the cast throws ClassCastException.
        GameBean bean = (GameBean) data.get(position);
        binding.tvCon.setText(bean.getTitle());
        if(bean.getContentList()!=null){
            // A new inner adapter is built on every bind, so a recycled row shows only the current
            // group's items.
            innerAdapter = new HHContentItemListAdapter(bean.getContentList(),context);
            innerAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<HHListBean>() {
                @Override
                public void onItemClicked(int position,HHListBean bean) {

                }
            });
            // Three spans in vertical orientation lay items across three columns and scroll
            // downward. For example, 7 items make rows of 3, 3 and 1.
            StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
            binding.rvContentList.setLayoutManager(layoutmanager);
            // The decoration is added only when none is present. Without this check, each rebind
            // of a recycled row would stack another GridDecoration and multiply the spacing.
            if(binding.rvContentList.getItemDecorationCount()==0){
                // Both dp values are converted to pixels for the current screen density before
                // GridDecoration receives them.
                binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dpToPx(context,10f),ScreenUtil.dpToPx(context,16f)));
            }
            binding.rvContentList.setAdapter(innerAdapter);
        }else{
            // Clearing the adapter stops a recycled row from still showing the previous group's
            // grid when this group has no content list.
            binding.rvContentList.setAdapter(null);
        }
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(getItemClickListener()!=null){
                    getItemClickListener().onItemClicked(position,bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // data must be non-null by the time the RecyclerView asks for the count, or this throws
        // NullPointerException.
        return data.size();
    }

    private MVPBaseRecyclerViewAdapter.OnItemClickedListener getItemClickListener() {
        return listener;
    }
    class MyViewholder extends RecyclerView.ViewHolder{
        public ItemHaohuoContentListBinding binding;
        public MyViewholder(ItemHaohuoContentListBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
