/*
 * RecyclerView adapter that shows each MainShopKillListBean in data as a goods card. The card has
 * a Glide-loaded image, the name, the points price, the round, a count, the draw condition, and a
 * 0–100 progress bar with its percentage text. onCreateViewHolder inflates
 * ItemMainShopContentListBinding and wraps it in MyViewholder, and onBindViewHolder fills that
 * binding for one position. Taps and long presses both go to the single listener stored by
 * setOnItemClickedListener. A tap passes the row position, and a long press passes -1 in its
 * place.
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
import com.belrobex.renren.databinding.ItemMainShopContentListBinding;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CollectionContentListAdapter  extends RecyclerView.Adapter<CollectionContentListAdapter.MyViewholder>{
    Context context;
    /**
     * Raw list held by reference, not copied. Every element must be a MainShopKillListBean, or the
     * cast in onBindViewHolder throws ClassCastException.
     */
    List data;
    /**
     * Null until setOnItemClickedListener is called, and taps and long presses are ignored while
     * it is null.
     */
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;
    public CollectionContentListAdapter(List data, Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMainShopContentListBinding binding = ItemMainShopContentListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MyViewholder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MyViewholder holder, @SuppressLint("RecyclerView") int position) {
        ItemMainShopContentListBinding binding = holder.binding;
        // cl2 is hidden on every bind, so a recycled row never shows it.
        binding.cl2.setVisibility(View.GONE);
        MainShopKillListBean bean = (MainShopKillListBean) data.get(position);
        Glide.with(context).load(bean.getImageUrl()).into(binding.ivLogo);
        binding.tvSubject.setText(bean.getGoodsName());
        binding.tvJifen.setText("   " + bean.getIntegral()+"积分兑换");
        binding.tvLunci.setText(" "+bean.getTurns());
        binding.tvRenshu.setText("   "+bean.getNum());
        binding.tvUserNum.setText("满"+bean.getCondNum()+"幸运码即可开奖");
        // The bar treats the rate as a percentage because max is fixed at 100, so a rate of 75
        // fills three quarters of the bar.
        binding.pbRate.setProgressDrawable(context.getDrawable(R.drawable.progressbar1));
        binding.pbRate.setMax(100);
        binding.pbRate.setProgress(bean.getRate());
        // The label color switches at 50: a rate of 51 gives white text, and a rate of 50 gives
        // main_red.
        if(bean.getRate()>50){
            binding.tvRateNum.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            binding.tvRateNum.setTextColor(context.getResources().getColor(R.color.main_red));
        }
        binding.tvRateNum.setText(bean.getRate() + "%");
        // position is captured when the row is bound, so if items move without a rebind the
        // listener receives the old index.
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(getItemClickListener()!=null){
                    getItemClickListener().onItemClicked(position,bean);
                }
            }
        });
        binding.clContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(getItemClickListener()!=null){
                    getItemClickListener().onItemClicked(-1,bean);
                }
                // Returning true consumes the long press, so the ordinary click listener is not
                // fired as well.
                return true;
            }
        });

    }

    /**
     * Replaces any earlier listener, and passing null turns click reporting off.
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
        public ItemMainShopContentListBinding binding;
        public MyViewholder(ItemMainShopContentListBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
