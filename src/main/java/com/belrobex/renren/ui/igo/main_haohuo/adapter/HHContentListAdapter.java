/*
 * Fills a RecyclerView with cards built from MainShopKillListBean items. Each card shows an image
 * loaded through Glide, several text fields, and a progress bar driven by the item's rate. The
 * list is held untyped, so every element must be a MainShopKillListBean or binding fails with a
 * ClassCastException. setList swaps the whole list and redraws everything. Clicks on a card's
 * content area go to the listener set through setListener, along with the position and the bean.
 */
package com.belrobex.renren.ui.igo.main_haohuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMainHhContentListBinding;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import java.util.List;

public class HHContentListAdapter extends RecyclerView.Adapter<HHContentListAdapter.MyViewholder> {
    /**
     * Raw list shared with the caller; it must be non-null because getItemCount reads its size
     * directly.
     */
    List list;
    Context context;
    /**
     * Stays null until setListener is called, and clicks are ignored until then.
     */
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;
    public HHContentListAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemMainHhContentListBinding binding;

        public MyViewholder(ItemMainHhContentListBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }



    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attaching, because the RecyclerView adds the row view itself.
        ItemMainHhContentListBinding binding = ItemMainHhContentListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);

    }

    public void setList(List list) {
        this.list = list;
        // Full refresh with no per-item diffing, so every visible row rebinds.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, int position) {
        ItemMainHhContentListBinding binding = holder.binding;
        MainShopKillListBean bean = (MainShopKillListBean) list.get(position);
        Glide.with(context).load(bean.getImageUrl()).into(binding.ivLogo);
        binding.tvSubject.setText(bean.getGoodsName());
        binding.tvJifen.setText(bean.getIntegral() + "积分兑换");
        binding.tvLunci.setText(bean.getTurns());
        binding.tvRenshu.setText("   " + bean.getNum());
        binding.tvUserNum.setText("满" + bean.getCondNum() + "幸运码即可开奖");
        binding.pbRate.setProgressDrawable(context.getDrawable(R.drawable.progressbar1));
        // A max of 100 makes the rate a percentage: a rate of 30 fills 30% of the bar.
        binding.pbRate.setMax(100);
        binding.pbRate.setProgress(bean.getRate());
        // The threshold is strict: a rate of 51 colours the label white, while a rate of 50 keeps
        // it main_red.
        if (bean.getRate() > 50) {
            binding.tvRateNum.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            binding.tvRateNum.setTextColor(context.getResources().getColor(R.color.main_red));
        }
        binding.tvRateNum.setText(bean.getRate() + "%");
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener1) {
        this.listener = listener1;
    }
}
