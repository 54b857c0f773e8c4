/*
 * Binds a list of NewsTitleBean entries to title rows and forwards row taps to the listener given
 * to setOnItemClickedListener. The owner supplies the list through the constructor or setItems.
 * setItems replaces the list and redraws every row, and the list must not be null because
 * getItemCount calls size on it. Each row takes its text color, boldness and background from the
 * bean's select flag, using the selectedColor and unselectedColor resource ids. Whether the
 * ivRight icon shows depends on both the row position and the type field.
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
import com.belrobex.renren.databinding.ItemYlCjTitleListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;

import java.util.List;

public class CJTitlePageAdapter extends RecyclerView.Adapter<CJTitlePageAdapter.MyViewholder> {

    /**
     * Mode flag read in onBindViewHolder; only the value 1 lets rows after the first show the
     * ivRight icon.
     */
    private int type=0;
    /**
     * Raw list whose elements are cast to NewsTitleBean at bind time, so any other element type
     * throws ClassCastException there.
     */
    List items;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public CJTitlePageAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int position) {

        final ItemYlCjTitleListBinding binding=viewholder.binding;

        final NewsTitleBean item= (NewsTitleBean) items.get(position);

        binding.tvName.setText(item.getSubject());

        // Selection lives in the bean, so to move the highlight the owner must change the flags
        // and then call setItems or another notify method.
        if (item.isSelect()){
            // getColor resolves a resource id, so selectedColor must hold a color resource id, not
            // an ARGB value.
            binding.tvName.setTextColor(context.getResources().getColor(selectedColor));
            AccountUtils.setTextBold(binding.tvName,true);
            binding.viewPage.setVisibility(View.INVISIBLE);
            binding.tvName.setBackgroundResource(R.color.cj_bg_0);
        }else {
            binding.tvName.setTextColor(context.getResources().getColor(unselectedColor));
            AccountUtils.setTextBold(binding.tvName,false);
            binding.viewPage.setVisibility(View.INVISIBLE);
            binding.tvName.setBackgroundResource(R.color.cj_bg_1);
        }

        // Position 0 never shows the icon. For example, with type 1, position 2 and pxType 1, the
        // row shows igo_title_page_px_zx.
        if (position==0||type!=1){
            binding.ivRight.setVisibility(View.GONE);
        }else {
            binding.ivRight.setVisibility(View.VISIBLE);

            // Default icon, used for any pxType other than 1 or 2.
            int id=R.mipmap.igo_title_page_px;
            if (item.getPxType()==1){
                id=R.mipmap.igo_title_page_px_zx;
            }else if (item.getPxType()==2){
                id=R.mipmap.igo_title_page_px_dx;
            }
            binding.ivRight.setBackgroundResource(id);

        }

        // The listener is read when the tap happens, so one set after binding still gets clicks;
        // position and item are the values captured at bind time.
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
        ItemYlCjTitleListBinding binding=ItemYlCjTitleListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewholder(binding);
    }
    public void setItems(List list){
        this.items=list;
        // Rebinds every visible row, so color and icon state are recomputed from the new list.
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
        public ItemYlCjTitleListBinding binding;

        public MyViewholder(@NonNull ItemYlCjTitleListBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
    /**
     * Color resource ids with defaults white and black_80; the setters below change them for rows
     * bound afterwards.
     */
    public int selectedColor = R.color.white;
    public int unselectedColor = R.color.black_80;

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }
}
