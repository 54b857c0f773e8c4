/*
 * Binds goods rows for the shop lists from a list whose items are cast to MainShopKillListBean, so
 * any other item type fails at bind time. Each row's card forwards taps, with the row's position
 * and bean, to the listener if one is set.
 */
package com.belrobex.renren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMainHhContentListBinding;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Goods rows of the shop lists: picture, name, points price, round, places and draw progress.
 */
public class ShopContentListAdapter extends RecyclerView.Adapter<ShopContentListAdapter.Holder> {
    /**
     * Kept as passed, not copied; getItemCount reads it, so it must not be null.
     */
    private final List list;
    private final Context context;
    /**
     * Optional; taps are dropped while it is null.
     */
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean> listener;

    public ShopContentListAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemMainHhContentListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ItemMainHhContentListBinding binding = holder.binding;
        MainShopKillListBean bean = (MainShopKillListBean) list.get(position);
        Glide.with(context).load(bean.getImageUrl()).into(binding.ivLogo);
        binding.tvSubject.setText(bean.getGoodsName());
        binding.tvJifen.setText(bean.getIntegral() + "积分兑换");
        binding.tvLunci.setText(bean.getTurns());
        binding.tvRenshu.setText("   " + bean.getNum());
        binding.tvUserNum.setText("满" + bean.getCondNum() + "幸运码即可开奖");
        // The bar runs from 0 to 100, so rate is a percentage, e.g. rate 37 fills 37% of the bar.
        binding.pbRate.setMax(100);
        binding.pbRate.setProgress(bean.getRate());
        // The percent label turns white above 50 and stays main_red at 50 or less, e.g. 51 is
        // white and 50 is red.
        binding.tvRateNum.setTextColor(context.getResources().getColor(bean.getRate() > 50 ? R.color.white : R.color.main_red));
        binding.tvRateNum.setText(bean.getRate() + "%");
        // position is the index at bind time, captured by the lambda and handed back to the
        // listener with the bean.
        binding.clContent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemMainHhContentListBinding binding;

        Holder(ItemMainHhContentListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
