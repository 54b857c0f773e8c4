/*
 * RecyclerView adapter that renders MainShopKillListBean items as points-exchange cards. Each card
 * has a Glide-loaded image, the goods name, the points price, the round, a count, the draw
 * condition, and a 0–100 progress bar with matching percentage text. The list can be replaced with
 * setData, which rebinds all rows. Taps send the position and bean to the listener from
 * setOnItemClickedListener. There is no long-press handler, and no view is hidden on bind.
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
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemIntegralContentListBinding;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class IntegralContentListAdapter  extends RecyclerView.Adapter<IntegralContentListAdapter.MyViewholder>{
    Context context;
    List data;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;
    public IntegralContentListAdapter(List data, Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemIntegralContentListBinding binding = ItemIntegralContentListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MyViewholder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull @NotNull MyViewholder holder, @SuppressLint("RecyclerView") int position) {
        ItemIntegralContentListBinding binding = holder.binding;
        // Every element must be a MainShopKillListBean, or the cast throws ClassCastException.
        MainShopKillListBean bean = (MainShopKillListBean) data.get(position);
        Glide.with(context).load(bean.getImageUrl()).into(binding.ivLogo);
        binding.tvSubject.setText(bean.getGoodsName());
        // The points value gets three leading spaces and a fixed label after it, so an integral of
        // 200 appears as "   200" followed by the label.
        binding.tvJifen.setText("   " + bean.getIntegral()+"积分兑换");
        binding.tvLunci.setText(" "+bean.getTurns());
        binding.tvRenshu.setText("   "+bean.getNum());
        // The threshold from getCondNum sits between a fixed prefix and a fixed suffix.
        binding.tvUserNum.setText("满"+bean.getCondNum()+"幸运码即可开奖");
        // The progress drawable is set again on every bind, and with max fixed at 100 the rate is
        // read as a percentage.
        binding.pbRate.setProgressDrawable(context.getDrawable(R.drawable.progressbar1));
        binding.pbRate.setMax(100);
        binding.pbRate.setProgress(bean.getRate());
        // The label color switches at 50: a rate from 51 to 100 gives white, and 50 or below gives
        // main_red.
        if(bean.getRate()>50){
            binding.tvRateNum.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            binding.tvRateNum.setTextColor(context.getResources().getColor(R.color.main_red));
        }
        binding.tvRateNum.setText(bean.getRate() + "%");
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(getItemClickListener()!=null){
                    // The position is captured at bind time, so it can be stale if rows move
                    // without a rebind.
                    getItemClickListener().onItemClicked(position,bean);
                }
            }
        });

    }
    /**
     * Swaps the list reference and rebinds every row. Passing null makes getItemCount throw
     * NullPointerException.
     */
    public void setData(List data){
        this.data = data;
        notifyDataSetChanged();
    }
    /**
     * Replaces any earlier listener, and null turns click reporting off.
     */
    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener OnItemClickedListener) {
        listener = OnItemClickedListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private MVPBaseRecyclerViewAdapter.OnItemClickedListener getItemClickListener() {
        return listener;
    }
    class MyViewholder extends RecyclerView.ViewHolder{
        public ItemIntegralContentListBinding binding;
        public MyViewholder(ItemIntegralContentListBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
