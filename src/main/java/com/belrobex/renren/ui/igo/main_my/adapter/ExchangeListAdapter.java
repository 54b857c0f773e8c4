/*
 * Binds exchange and withdrawal records, mixing record rows with ad rows chosen by isXinxiliu. The
 * type decides what a record row shows. Type 1 shows a transfer label with the account ID and the
 * integral amount. Type 2 shows the item name and integral, and any other value shows the status
 * text and a ¥ money amount. The status text takes the order_list_or colour only for 提现已受理, and
 * the view holder keeps the layout's original colours to restore them in every other case.
 */
package com.belrobex.renren.ui.igo.main_my.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemExchangeListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.zwyt.csjad.CsjModule;

import java.util.List;

/**
 * 兑换记录
 */
public class ExchangeListAdapter extends RecyclerView.Adapter<ExchangeListAdapter.MyViewholder> {

    Activity activity;
    List items;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    /**
     * setType does not call notify, so the type must be set before rows are bound.
     */
    private int type = 0;//1转赠

    public ExchangeListAdapter(List items, Activity aty) {
        this.items = items;
        this.activity = aty;
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, final int position) {
        ItemExchangeListBinding binding = viewholder.binding;
        final ExchangeRecordsBean item = (ExchangeRecordsBean) items.get(position);
        if (!item.isXinxiliu()) {
            binding.cl1.setVisibility(View.VISIBLE);
            binding.cl2.setVisibility(View.GONE);

            if (getType() == 1) {
                binding.tvStatus.setText("转增操作" + "(ID:" + item.getAccount() + ")");
                // Concatenating with "" turns the value into text; a bare int given to setText
                // would be read as a string resource id.
                binding.tvTxMoney.setText(""+item.getIntegral());
            } else {
                if (getType() == 2) {
                    binding.tvStatus.setText("" + item.getName());
                    binding.tvTxMoney.setText("" + item.getIntegral());
                } else {
                    binding.tvStatus.setText("" + item.getStatus());
                    binding.tvTxMoney.setText("¥" + item.getMoney());
                }
            }
            // The check reads the status field whatever the type, so a 提现已受理 record is coloured
            // even when type 1 or 2 shows other text.
            if ("提现已受理".equals(item.getStatus())){
                binding.tvStatus.setTextColor(activity.getResources().getColor(R.color.order_list_or));
            } else {
                // Restoring the saved colours matters because views are recycled; without it, a
                // highlighted row's colour would carry over to later rows.
                binding.tvStatus.setTextColor(viewholder.defaultStatusColors);
            }
            binding.tvTime.setText(AccountUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            binding.clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(position, item);
                    }
                }
            });
        } else {
            binding.cl1.setVisibility(View.GONE);
            binding.cl2.setVisibility(View.VISIBLE);
            // Each ad bind builds a new CsjModule and requests a feed ad into ivZxgg.
            new CsjModule(activity).loadFeedAd(binding.ivZxgg, 400);
        }
    }


    @Override
    public MyViewholder onCreateViewHolder(ViewGroup viewGroup, int position) {
        ItemExchangeListBinding itemBinding = ItemExchangeListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewholder(itemBinding);
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {

        public ItemExchangeListBinding binding;
        /**
         * Captured at creation, before any bind changes the colour, so it holds the layout's
         * default colours for tvStatus.
         */
        private final ColorStateList defaultStatusColors;

        public MyViewholder(ItemExchangeListBinding itemBibding) {
            super(itemBibding.getRoot());
            this.binding = itemBibding;
            this.defaultStatusColors = itemBibding.tvStatus.getTextColors();
        }
    }


    public int getType() {
        return type;
    }
}
