/*
 * RecyclerView adapter for a list of HHTitleBean titles in which checked items are highlighted.
 * The adapter keeps no selection state of its own; each bind reads isCheck and sets the text
 * color, background and vCheck marker together. To change the highlight, the caller updates the
 * beans' check flags and then calls setData so every row is redrawn. Taps pass the position and
 * bean to the listener set with setOnItemClickedListener.
 */
package com.belrobex.renren.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemHaohuoTitleListBinding;
import com.belrobex.renren.ui.igo.main_haohuo.bean.HHTitleBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HaoHuoContentAdapter extends RecyclerView.Adapter<HaoHuoContentAdapter.MyViewholder>{
    Context context;
    List data;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    int spanCount = 2;
    int columnCount = 2;

    public HaoHuoContentAdapter(List data, Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHaohuoTitleListBinding binding = ItemHaohuoTitleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MyViewholder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MyViewholder holder, @SuppressLint("RecyclerView") int position) {
        ItemHaohuoTitleListBinding binding = holder.binding;
        // Every element must be an HHTitleBean, or the cast throws ClassCastException.
        HHTitleBean bean = (HHTitleBean) data.get(position);
        binding.tvCon.setText(bean.getName());
        // Both branches set all three properties, so a recycled holder never keeps the previous
        // item's look. For example, a view reused from a checked row goes back to black text on
        // white with the marker gone.
        if(bean.isCheck()){
            binding.tvCon.setTextColor(context.getResources().getColor(R.color.hh_list_green1));
            // A color resource passed to setBackgroundResource becomes a ColorDrawable background.
            binding.clContent.setBackgroundResource(R.color.hh_list_green2);
            binding.vCheck.setVisibility(View.VISIBLE);
        }else{
            binding.tvCon.setTextColor(context.getResources().getColor(R.color.black));
            binding.clContent.setBackgroundResource(R.color.white);
            binding.vCheck.setVisibility(View.GONE);
        }
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(getItemClickListener()!=null){
                    // The listener gets the bean itself, so it can change that bean's check flag
                    // before asking for a redraw.
                    getItemClickListener().onItemClicked(position,bean);
                }
            }
        });

    }
    /**
     * Swaps the list and rebinds every row, which is how new check states reach views that are
     * already on screen.
     */
    public void setData(List data){
        this.data = data;
        notifyDataSetChanged();
    }
    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener OnItemClickedListener) {
        listener = OnItemClickedListener;
    }

    @Override
    public int getItemCount() {
        // data must be non-null, or this throws NullPointerException.
        return data.size();
    }

    private MVPBaseRecyclerViewAdapter.OnItemClickedListener getItemClickListener() {
        return listener;
    }
    class MyViewholder extends RecyclerView.ViewHolder{
        public ItemHaohuoTitleListBinding binding;
        public MyViewholder(ItemHaohuoTitleListBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
