/*
 * Shows a list of NewsTitleBean entries as RecyclerView rows, each row showing the bean's subject.
 * onCreateViewHolder inflates a view binding per row. onBindViewHolder fills that binding from the
 * item at the position and wires taps on the row's content view to the listener given through
 * setOnItemClickedListener. The list passed to the constructor or to setItems is kept by
 * reference, so changes made to it elsewhere appear only after a notify call; setItems does a full
 * refresh itself.
 */
package com.belrobex.renren.ui.igo.duanju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemDjlsTitleListBinding;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;

import java.util.List;

public class DJLSTitlePageAdapter extends RecyclerView.Adapter<DJLSTitlePageAdapter.MyViewholder> {
    Context context;
    /**
     * Kept by reference, not copied; getItemCount calls size() on it, so it must be non-null
     * whenever the RecyclerView asks for the count.
     */
    List<NewsTitleBean> items;
    /**
     * Optional; taps are dropped while it is null.
     */
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener onItemClickedListener;

    public DJLSTitlePageAdapter(List<NewsTitleBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, int position) {
        ItemDjlsTitleListBinding binding = holder.binding;
        NewsTitleBean bean = items.get(position);

        binding.tvName.setText(bean.getSubject());

        //item 有事件
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(position, bean);
                }

            }
        });
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        ItemDjlsTitleListBinding binding = ItemDjlsTitleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);
    }


    public void setItems(List<NewsTitleBean> items) {
        this.items = items;
        // Rebinds every row with no per-item animations, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }


    @Override
    public int getItemCount() {

        return items.size();

    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemDjlsTitleListBinding binding;

        public MyViewholder(ItemDjlsTitleListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
