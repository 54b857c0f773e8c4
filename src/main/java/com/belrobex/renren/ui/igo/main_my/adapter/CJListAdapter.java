/*
 * Binds draw records from ExchangeRecordsBean items, where each row is either a record card or an
 * ad slot chosen by isXinxiliu. A record row shows the name, round progress, creation time and
 * logo, plus a status label set by the adapter-wide type. An ad row hides the card and asks a new
 * CsjModule to load a feed ad into ivZxgg. Clicks on record cards go to the listener set through
 * setOnItemClickListener, with the bound position and item.
 */
package com.belrobex.renren.ui.igo.main_my.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemYlCjListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.zwyt.csjad.CsjModule;

import java.util.List;

public class CJListAdapter extends RecyclerView.Adapter<CJListAdapter.MyViewholder> {

    /**
     * Raw list; every element must be an ExchangeRecordsBean, or binding throws
     * ClassCastException.
     */
    List items;
    Activity activity;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;
    /**
     * A value of 0 labels every record row 待开奖, and any other value labels it 已开奖.
     */
    private int type = 0;

    public CJListAdapter(List items, Activity aty) {
        this.items = items;
        this.activity = aty;
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, final int position) {
        ItemYlCjListBinding binding = viewholder.binding;
        final ExchangeRecordsBean item = (ExchangeRecordsBean) items.get(position);
        if (!item.isXinxiliu()) {
            binding.cl1.setVisibility(View.VISIBLE);
            binding.cl2.setVisibility(View.GONE);

            binding.tvStatus.setText("  " + item.getName());
            // Shows progress as rounds over total; for example, 3 and 10 give "  3/10", with the
            // leading spaces as part of the text.
            binding.tvTime.setText("  " + item.getRounds() + "/" + item.getTotalRounds());
            binding.tv3.setText(AccountUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            Glide.with(activity).load(item.getLogoUrl()).centerCrop()
                    .into(binding.ivBg);
            if (type == 0) {//待开奖
                binding.tvCy.setText("待开奖");
            } else {
                binding.tvCy.setText("已开奖");
            }
            binding.clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while no listener is set. The position passed is the one
                    // captured when the row was bound.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(position, item);
                    }
                }
            });
        } else {
            binding.cl1.setVisibility(View.GONE);
            binding.cl2.setVisibility(View.VISIBLE);
            // A new CsjModule is built on every bind of an ad row, including when a row scrolled
            // off screen is bound again.
            new CsjModule(activity).loadFeedAd(binding.ivZxgg, 400);
        }
    }


    @Override
    public MyViewholder onCreateViewHolder(ViewGroup viewGroup, int position) {
        ItemYlCjListBinding itemBinding = ItemYlCjListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewholder(itemBinding);
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does not call notify, so it must be set before rows are bound or be followed by a refresh
     * from the caller.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {

        public ItemYlCjListBinding binding;

        public MyViewholder(ItemYlCjListBinding itemBibding) {
            super(itemBibding.getRoot());
            this.binding = itemBibding;
        }
    }

    public int getType() {
        return type;
    }
}
