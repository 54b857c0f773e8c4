/*
 * Shows GameBean titles as a single-selection strip. The selected row gets black text and a
 * visible vCheck, and every other row gets gray text with vCheck gone. Tapping a row stores its
 * position as selected, rebinds all rows so the highlight moves, and then tells an optional
 * listener. selectedPosition is shared state between onBindViewHolder, which reads it, and the
 * click handler, which writes it.
 */
package com.belrobex.renren.ui.igo.main_zjf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemZhuanjifeTitleListBinding;
import com.belrobex.renren.ui.bean.GameBean;

import java.util.List;

public class ZJFTitleContentAdapter extends RecyclerView.Adapter<ZJFTitleContentAdapter.MyViewholder> {
    int style=2;
    int variant=2;
    List items;
    Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first title is highlighted before any
     * tap. setItems does not reset it, so with a shorter list it can exceed the last index, and
     * then no row matches.
     */
    private int selectedPosition=0;

    public ZJFTitleContentAdapter(List items, Context context) {
        this.items=items;
        this.context=context;
    }


    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemZhuanjifeTitleListBinding binding = ItemZhuanjifeTitleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder myViewholder, int position) {
        ItemZhuanjifeTitleListBinding binding = myViewholder.binding;
        // Every element must be a GameBean, or the cast throws.
        GameBean item = (GameBean) items.get(position);

        binding.tvCon.setText(item.getTitle());
        // Both branches set the color and visibility, so a recycled holder that was once selected
        // is reset to gray when it is bound to another position.
        if (position==selectedPosition){
            binding.tvCon.setTextColor(context.getResources().getColor(R.color.black));
            binding.vCheck.setVisibility(View.VISIBLE);
        }else {
            binding.tvCon.setTextColor(context.getResources().getColor(R.color.gray_zjf));
            binding.vCheck.setVisibility(View.GONE);
        }

        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is written before notifyDataSetChanged so the rebind sees the new
                // value. For example, with row 0 selected, tapping row 2 rebinds row 2 as black
                // with vCheck and row 0 as gray.
                selectedPosition=position;
                notifyDataSetChanged();
                // The listener is called after the highlight update has been requested, and only
                // when one is set.
                if (listener!=null){
                    listener.onItemClicked(position,item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemZhuanjifeTitleListBinding binding;

        public MyViewholder(@NonNull ItemZhuanjifeTitleListBinding itemView) {
            super(itemView.getRoot());
            binding=itemView;
        }
    }

    /**
     * Replaces the list by reference and rebinds every row. selectedPosition is left as it was.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public void setListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener) {
        this.listener = listener;
    }
}
