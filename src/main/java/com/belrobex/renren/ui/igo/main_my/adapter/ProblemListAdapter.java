/*
 * Lists help questions, one ProblemBean per row, reusing the message-row layout. Only the title is
 * filled in, and the time view is hidden. Taps on the row content pass the position and bean to
 * the listener set through setOnItemClickedListener, when one is set.
 */
package com.belrobex.renren.ui.igo.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMessageListBinding;
import com.belrobex.renren.ui.bean.ProblemBean;

import java.util.List;

public class ProblemListAdapter extends RecyclerView.Adapter<ProblemListAdapter.MyViewholder> {
    List list;
    Context context;
    private int type = 0;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public ProblemListAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same binding class MessageListAdapter inflates, so changes to that row
        // layout affect both lists.
        return new MyViewholder(ItemMessageListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener l) {
        itemClickListener = l;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        ItemMessageListBinding binding = holder.binding;
        // Every list element must be a ProblemBean, or this cast throws ClassCastException.
        ProblemBean mainShopKillListBean = (ProblemBean) list.get(position);
        binding.tvStatus.setText(mainShopKillListBean.getTitle() + "");
        // GONE removes the time view from the layout, so the row collapses to the title. Because
        // it is set on every bind, a holder shows the same layout however it was used before.
        binding.tvTime.setVisibility(View.GONE);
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
        public ItemMessageListBinding binding;

        public MyViewholder(ItemMessageListBinding inflate) {
            super(inflate.getRoot());
            this.binding = inflate;
        }
    }

    public int getType() {
        return type;
    }

}
