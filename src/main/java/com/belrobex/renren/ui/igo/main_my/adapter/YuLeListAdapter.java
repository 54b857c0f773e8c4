/*
 * Shows a mixed list of ExchangeRecordsBean entries, where isXinxiliu decides whether each row is
 * a points-draw item or an ad slot. Item rows fill the cl1 group with points, name, rounds, winner
 * count, the draw condition and a logo, and forward taps to the optional listener. Ad rows hide
 * cl1, show cl2 and load a feed ad into ivZxgg through CsjModule. The Activity is kept because
 * both Glide and CsjModule are built from it.
 */
package com.belrobex.renren.ui.igo.main_my.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemYlListBinding;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.zwyt.csjad.CsjModule;

import java.util.List;

public class YuLeListAdapter extends RecyclerView.Adapter<YuLeListAdapter.MyViewholder> {
    List list;
    Activity activity;
    private int type = 0;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public YuLeListAdapter(List list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(ItemYlListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener l) {
        itemClickListener = l;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        ItemYlListBinding binding = holder.binding;
        ExchangeRecordsBean mainShopKillListBean = (ExchangeRecordsBean) list.get(position);
        // Both groups' visibility is set in each branch, because a holder can be recycled from an
        // item row to an ad row and back.
        if (!mainShopKillListBean.isXinxiliu()) {
            binding.cl1.setVisibility(View.VISIBLE);
            binding.cl2.setVisibility(View.GONE);
            // OR-ing the underline flag keeps the view's other paint flags, so binding the same
            // holder again changes nothing.
            binding.tvCy.setPaintFlags(binding.tvCy.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
            binding.tvJifen.setText("  " + mainShopKillListBean.getWinningPoints());
            binding.tvStatus.setText("  " + mainShopKillListBean.getName());
            binding.tvTime.setText("  " + mainShopKillListBean.getLotteryPoints() + "积分兑换");
            // Round progress reads like "  3/10" for round 3 of totalRounds 10. Every text in this
            // branch keeps the leading two spaces.
            binding.tv3.setText("  " + mainShopKillListBean.getRounds() + "/" + mainShopKillListBean.getTotalRounds());
            binding.tv31.setText("  " + mainShopKillListBean.getWinningNum() + "人");
            binding.tv4.setText("  满" + mainShopKillListBean.getWinningCond() + "幸运码即可开奖");
            RequestBuilder requestBuilder = Glide.with(activity).load(mainShopKillListBean.getLogoUrl()).centerCrop();
            requestBuilder.into(binding.ivBg);

            binding.clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after binding
                    // still gets the click. The position and bean passed are those captured when
                    // this row was bound.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(position, mainShopKillListBean);
                    }
                }
            });
        } else {
            binding.cl1.setVisibility(View.GONE);
            binding.cl2.setVisibility(View.VISIBLE);

            // A new CsjModule is created each time an ad row binds, so loadFeedAd runs again whenever
            // the row is rebound.
            new CsjModule(activity).loadFeedAd(binding.ivZxgg, 400);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemYlListBinding binding;

        public MyViewholder(ItemYlListBinding inflate) {
            super(inflate.getRoot());
            this.binding = inflate;
        }
    }

    public int getType() {
        return type;
    }

}
