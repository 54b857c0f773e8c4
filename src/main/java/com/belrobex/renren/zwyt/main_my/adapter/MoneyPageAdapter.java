/*
 * Renders a list of selectable amount options, each a NewsTitleBean whose subject is shown with "
 * 元" appended. The selected option gets the "on" background, red bold text and a visible tick;
 * every other option gets the "off" background, black regular text and no tick. Clicking an option
 * passes its position and bean to itemClickListener. Selection state lives in the beans, so the
 * caller flips isSelect and rebinds to move the highlight.
 */
package com.belrobex.renren.zwyt.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemTxMoneyListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;

import java.util.List;

public class MoneyPageAdapter extends RecyclerView.Adapter<MoneyPageAdapter.MyViewholder> {

    /**
     * No constructor sets items, context or itemClickListener. The first two must be assigned
     * before the adapter is attached, because counting and binding read them directly.
     */
    List items;
    Context context;
    /**
     * There is no setter; code in the same package assigns this field directly. When it is null,
     * clicks are ignored.
     */
    MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;


    @Override
    public MyViewholder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView attaches it itself.
        ItemTxMoneyListBinding binding = ItemTxMoneyListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);
    }


    @Override
    public void onBindViewHolder(final MyViewholder holder, final int position) {
        final ItemTxMoneyListBinding binding = holder.binding;

        // Each element must be a NewsTitleBean, or this cast throws.
        final NewsTitleBean newsTitleBean = (NewsTitleBean) items.get(position);


        // A subject of "100" is shown as "100 元".
        binding.tvName.setText(newsTitleBean.getSubject() +" 元" );


        // Both branches set the background, text colour, weight and tick visibility, so a recycled
        // row never keeps the style of its earlier option.
        if (newsTitleBean.isSelect()) {
            // Glide loads the drawable resource center-cropped into the background image view.
            Glide.with(context).load(R.drawable.selector_money_on).centerCrop().into(binding.ivBg);
            binding.tvName.setTextColor(context.getResources().getColor(R.color.main_red));
            AccountUtils.setTextBold(binding.tvName, true);
            binding.ivSelected.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(R.drawable.selector_money_off).centerCrop().into(binding.ivBg);
            binding.tvName.setTextColor(context.getResources().getColor(R.color.black));
            AccountUtils.setTextBold(binding.tvName, false);

            binding.ivSelected.setVisibility(View.GONE);
        }


        // The listener is set again on each bind, capturing the bound position and bean.
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, newsTitleBean);
                }
            }
        });


    }



    @Override
    public int getItemCount() {
        // The count reads items directly, so items must be assigned before the adapter is
        // attached.
        return items.size();
    }




    /**
     * Caches the inflated binding, so the bind step can reach the views directly.
     */
    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemTxMoneyListBinding binding;

        public MyViewholder(ItemTxMoneyListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }





}
