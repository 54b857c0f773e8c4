/*
 * RecyclerView adapter that lists GoodBean items, showing each bean's category name in the
 * tvGiftCount view of an ItemMainShopContentBinding row. Taps report the position and bean through
 * the listener field, which is checked for null on every click.
 */
package com.belrobex.renren.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMainShopContentBinding;
import com.belrobex.renren.ui.bean.GoodBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class MainShopContentAdapter  extends RecyclerView.Adapter<MainShopContentAdapter.MyViewholder>{
    /**
     * data must be non-null before the RecyclerView asks for the count, because getItemCount reads
     * its size directly.
     */
    List<GoodBean> data;
    /**
     * Taps do nothing while this field is null.
     */
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMainShopContentBinding binding = ItemMainShopContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MyViewholder(binding);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull @NotNull MyViewholder holder, @SuppressLint("RecyclerView") int position) {
        ItemMainShopContentBinding binding = holder.binding;
        // position indexes data directly, so it must stay below data.size() at bind time.
        GoodBean bean = (GoodBean) data.get(position);
        binding.tvGiftCount.setText(bean.getCategoryName());
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(getItemClickListener()!=null){
                    // The position is the one captured at bind time, so moving items without a
                    // rebind gives the listener an old index.
                    getItemClickListener().onItemClicked(position,bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private MVPBaseRecyclerViewAdapter.OnItemClickedListener getItemClickListener() {
        return listener;
    }
    class MyViewholder extends RecyclerView.ViewHolder{
        public ItemMainShopContentBinding binding;
        public MyViewholder(ItemMainShopContentBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
