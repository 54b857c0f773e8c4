/*
 * Binds MainShopKillListBean goods to rows with an image, a progress bar, a percentage label, a
 * name and an integral value. Taps are forwarded to the listener given to
 * setOnItemClickedListener. The rate value drives both the bar and the label color. setItems swaps
 * in a new list and rebinds all rows, and the list must not be null because getItemCount calls
 * size on it.
 */
package com.belrobex.renren.ui.igo.main_shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMainShopContentMzmsBinding;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import java.util.List;

public class MainShopMZContentAdapter extends RecyclerView.Adapter<MainShopMZContentAdapter.MyViewholder> {

    List items;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public MainShopMZContentAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int position) {

        final ItemMainShopContentMzmsBinding binding=viewholder.binding;

        final MainShopKillListBean item= (MainShopKillListBean) items.get(position);

        Glide.with(context).load(item.getImageUrl()).into(binding.ivLogo);

        // The progress drawable is reapplied on every bind, so recycled holders always use
        // progressbar1.
        binding.pbRate.setProgressDrawable(context.getDrawable(R.drawable.progressbar1));
        // A maximum of 100 makes the rate a percentage; for example, a rate of 30 fills 30 of 100
        // units.
        binding.pbRate.setMax(100);
        binding.pbRate.setProgress(item.getRate());

        // The label switches color at 50: a rate of 51 or more gets white text, and 50 or less
        // gets main_red.
        if (item.getRate()>50) {
            binding.tvRate.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            binding.tvRate.setTextColor(context.getResources().getColor(R.color.main_red));
        }
        binding.tvRate.setText(item.getRate()+"%");

        binding.tvGoodsName.setText(item.getGoodsName());
        // Concatenating an empty string turns the value into text. For an int value this stops
        // TextView from reading it as a string resource id.
        binding.tvIntegral.setText(item.getIntegral()+"");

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
        ItemMainShopContentMzmsBinding binding=ItemMainShopContentMzmsBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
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
        public ItemMainShopContentMzmsBinding binding;

        public MyViewholder(@NonNull ItemMainShopContentMzmsBinding binding) {
            super(binding.getRoot());
            this.binding=binding;

        }
    }
}
