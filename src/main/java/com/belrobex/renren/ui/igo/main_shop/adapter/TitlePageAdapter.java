/*
 * Binds NewsTitleBean entries to tab-like title rows and forwards taps to the listener given to
 * setOnItemClickedListener. The bean's select flag decides the text color, boldness and whether
 * the viewPage marker shows. When type is set to 1 through setType, every row except the first
 * also shows a sort icon chosen by pxType. setItems swaps in a new list and rebinds all rows, and
 * the list must not be null because getItemCount calls size on it.
 */
package com.belrobex.renren.ui.igo.main_shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMineNewsTitleListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;

import java.util.List;

public class TitlePageAdapter extends RecyclerView.Adapter<TitlePageAdapter.MyViewholder> {

    /**
     * 0 by default; only 1, set through setType, enables the ivRight icons.
     */
    private int type=0;
    List items;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public TitlePageAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int position) {

        final ItemMineNewsTitleListBinding binding=viewholder.binding;

        final NewsTitleBean item= (NewsTitleBean) items.get(position);

        binding.tvName.setText(item.getSubject());

        // A selected row shows viewPage, and an unselected row makes it INVISIBLE, so it keeps its
        // space and the row height stays the same.
        if (item.isSelect()){
            binding.tvName.setTextColor(context.getResources().getColor(selectedColor));
            AccountUtils.setTextBold(binding.tvName,true);
            binding.viewPage.setVisibility(View.VISIBLE);
        }else {
            binding.tvName.setTextColor(context.getResources().getColor(unselectedColor));
            AccountUtils.setTextBold(binding.tvName,false);
            binding.viewPage.setVisibility(View.INVISIBLE);
        }

        // Position 0 never gets an icon. For example, with type 1, position 1 and pxType 2, the
        // row shows igo_title_page_px_dx.
        if (position==0||type!=1){
            binding.ivRight.setVisibility(View.GONE);
        }else {
            binding.ivRight.setVisibility(View.VISIBLE);

            // Default icon for any pxType other than 1 or 2.
            int id=R.mipmap.igo_title_page_px;
            if (item.getPxType()==1){
                id=R.mipmap.igo_title_page_px_zx;
            }else if (item.getPxType()==2){
                id=R.mipmap.igo_title_page_px_dx;
            }
            binding.ivRight.setBackgroundResource(id);

        }

        // The listener is checked at tap time, with position and item captured at bind time.
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onItemClicked(position,item);
            }
        });
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMineNewsTitleListBinding binding=ItemMineNewsTitleListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewholder(binding);
    }
    public void setItems(List list){
        this.items=list;
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener){
        this.listener=listener;
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemMineNewsTitleListBinding binding;

        public MyViewholder(@NonNull ItemMineNewsTitleListBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
    /**
     * Color resource ids with defaults black and gray_zjf, resolved through getColor on each bind.
     */
    public int selectedColor = R.color.black;
    public int unselectedColor = R.color.gray_zjf;

    /**
     * Does not notify the adapter, so rows pick up the new type only when they are next bound.
     */
    public void setType(int type) {
        this.type = type;
    }
}
