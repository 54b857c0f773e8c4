/*
 * Shows promoted users, one ExchangeRecordsBean per row, with user name, account, formatted
 * creation time and avatar. The avatar is loaded only when its URL text is non-empty; otherwise
 * the image view is cleared, so a recycled row does not keep an older picture. Row taps go to the
 * optional item listener along with the row's position and bean.
 */
package com.belrobex.renren.ui.igo.main_my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemPromotionListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;

import java.util.List;

public class PromotionListAdapter extends RecyclerView.Adapter<PromotionListAdapter.MyViewholder> {
    /**
     * The caller's list is held by reference, and its items must be ExchangeRecordsBean instances
     * for the cast in onBindViewHolder to succeed.
     */
    List list;
    Context context;
    private int type = 0;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public PromotionListAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(ItemPromotionListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener l) {
        itemClickListener = l;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        ItemPromotionListBinding binding = holder.binding;
        ExchangeRecordsBean mainShopKillListBean = (ExchangeRecordsBean) list.get(position);
        // Both texts are concatenated with "", so null values appear as the text null rather than
        // as empty views.
        binding.tvStatus.setText(mainShopKillListBean.getUserName() + "");
        binding.tvTime.setText(mainShopKillListBean.getAccount()+"");
        // The creation time is formatted as year-month-day hours:minutes:seconds on a 24-hour
        // clock, the same pattern the other record lists use.
        binding.tvTxMoney.setText(AccountUtils.formatTime(mainShopKillListBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        // TextUtils.isEmpty treats null and "" alike, so for both the avatar load is skipped and
        // any earlier request on ivLogo is cleared in this bind.
        if (!TextUtils.isEmpty(mainShopKillListBean.getAvatar())) {
            RequestBuilder requestBuilder = Glide.with(context).load(mainShopKillListBean.getAvatar()).centerCrop();
            requestBuilder.into(binding.ivLogo);
        } else {
            Glide.with(context).clear(binding.ivLogo);
        }

        // The listener field is read at tap time, and a null listener means the tap is ignored.
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, mainShopKillListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemPromotionListBinding binding;

        public MyViewholder(ItemPromotionListBinding inflate) {
            super(inflate.getRoot());
            this.binding = inflate;
        }
    }

    public int getType() {
        return type;
    }

}
