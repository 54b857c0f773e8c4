/*
 * Shows participation entries, one MainShopKillListBean per row. Each row has a goods image, name,
 * round progress, date and time, a status label, a category badge and a code. onBindViewHolder
 * styles the row from the bean's status, picks the badge from the bean's type, and hides the code
 * views when the adapter-level type is 2. Taps go to the optional item listener.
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
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMyParticipateListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;

import java.util.List;

public class MyParticipateListAdapter extends RecyclerView.Adapter<MyParticipateListAdapter.MyViewholder> {
    List list;
    Context context;
    /**
     * This value is only compared with 2 in onBindViewHolder. Any other value, including the
     * default 0, leaves the code views visible.
     */
    private int type;//2 hides the code views
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public MyParticipateListAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(ItemMyParticipateListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener l) {
        itemClickListener = l;
    }

    /**
     * Rows already on screen keep their state. The new value applies only when rows are bound
     * again, for example after the caller notifies the adapter.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        ItemMyParticipateListBinding binding = holder.binding;
        MainShopKillListBean mainShopKillListBean = (MainShopKillListBean) list.get(position);
        RequestBuilder requestBuilder = Glide.with(context).load(mainShopKillListBean.getImgUrl());
        requestBuilder.into(binding.ivLogo);
        binding.tv1.setText(mainShopKillListBean.getGoodsName());
        // Round progress is shown as current over total, so num 3 and totalNum 10 give "3/10".
        binding.tvLunci.setText(mainShopKillListBean.getNum() + "/" + mainShopKillListBean.getTotalNum());
        String year = "";
        String timer = "";
        // createTime is a String parsed with Long.parseLong. A null or empty value leaves both
        // parts blank, so tvTime shows only the two separating spaces. A non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(mainShopKillListBean.getCreateTime())) {
            year = AccountUtils.formatTime(Long.parseLong(mainShopKillListBean.getCreateTime()), "yyyy/MM/dd");
            timer = AccountUtils.formatTime(Long.parseLong(mainShopKillListBean.getCreateTime()), "HH:mm:ss");
        }
        binding.tvTime.setText(year + "  " + timer);
        // The label starts as the status-0 text, so the status-0 branch doesn't assign it.
        // Statuses 1 and 2 overwrite it before it is put on tv2 further down.
        String text = "待开奖";
        // Each status branch sets the tv2 colour, the clLjcy background, and the tv4 colour and
        // background together. Holders are recycled, so a branch that skipped any of these would
        // show another row's styling.
        if (mainShopKillListBean.getStatus() == 0) {//待开奖
            binding.tv2.setTextColor(context.getResources().getColor(R.color.black));
            binding.clLjcy.setBackgroundResource(R.drawable.shape_my_participate_off);
            binding.tv4.setTextColor(context.getResources().getColor(R.color.black_er));
            binding.tv4.setBackgroundResource(R.drawable.shape_my_participate_bg1);
        } else if (mainShopKillListBean.getStatus() == 1) {//已中奖
            text = "已中奖";
            binding.tv2.setTextColor(context.getResources().getColor(R.color.color_my_on));
            binding.clLjcy.setBackgroundResource(R.drawable.shape_my_participate_on);
            binding.tv4.setTextColor(context.getResources().getColor(R.color.color_my_on));
            binding.tv4.setBackgroundResource(R.drawable.shape_my_participate_bg2);
        } else if (mainShopKillListBean.getStatus() == 2) {//未中奖
            text = "未中奖";
            binding.clLjcy.setBackgroundResource(R.drawable.shape_my_participate_off);
            binding.tv2.setTextColor(context.getResources().getColor(R.color.color_my_off));
            binding.tv4.setTextColor(context.getResources().getColor(R.color.black_er));
            binding.tv4.setBackgroundResource(R.drawable.shape_my_participate_bg1);
        }

        // Type values 0, 1, 2 and 4 each map to a badge text and a background image. Any other
        // value, such as 3, clears the text and removes the background by passing resource id 0.
        if (mainShopKillListBean.getType() == 0) {
            //好货
            binding.tv0.setText("好货");
            binding.tv0.setBackgroundResource(R.mipmap.ic_shop_list_top_bg);
        } else if (mainShopKillListBean.getType() == 1) {
            //爆款
            binding.tv0.setText("爆款");
            binding.tv0.setBackgroundResource(R.mipmap.ic_my_participate_bg_bk);
        } else if (mainShopKillListBean.getType() == 2) {
            //专题
            binding.tv0.setText("专题");
            binding.tv0.setBackgroundResource(R.mipmap.ic_my_participate_bg_zt);
        } else if (mainShopKillListBean.getType() == 4) {
            //积分
            binding.tv0.setText("积分");
            binding.tv0.setBackgroundResource(R.mipmap.ic_integral_list_top_bg);
        } else {
            binding.tv0.setText("");
            binding.tv0.setBackgroundResource(0);
        }
        binding.tv2.setText(text);
        binding.tv4.setText(mainShopKillListBean.getCode());
        // tv3 and tv4 are switched together. INVISIBLE rather than GONE keeps their space in the
        // layout, so the rest of the row keeps its position.
        if (type == 2) {
            binding.tv3.setVisibility(View.INVISIBLE);
            binding.tv4.setVisibility(View.INVISIBLE);
        } else {
            binding.tv3.setVisibility(View.VISIBLE);
            binding.tv4.setVisibility(View.VISIBLE);
        }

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
        public ItemMyParticipateListBinding binding;

        public MyViewholder(ItemMyParticipateListBinding inflate) {
            super(inflate.getRoot());
            this.binding = inflate;
        }
    }
}
