/*
 * Fills a RecyclerView with GameBean rows whose title, name, description and bgPic values go into
 * four text views. The list can be swapped through setList, which rebinds every row. A row tap
 * calls the optional item listener with the position and the GameBean.
 */
package com.belrobex.renren.ui.igo.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMyRedEnvelopeListBinding;
import com.belrobex.renren.ui.bean.GameBean;

import java.util.List;

public class RedEnvelopeAdapter extends RecyclerView.Adapter<RedEnvelopeAdapter.MyViewholder> {
    List list;
    Context context;
    int mode = 2;
    int viewType = 2;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public RedEnvelopeAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(ItemMyRedEnvelopeListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so visible rows rebind and
     * getItemCount reads the new size. Passing null makes the next getItemCount call throw
     * NullPointerException.
     */
    public void setList(List list1) {
        list = list1;
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener l) {
        itemClickListener = l;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        ItemMyRedEnvelopeListBinding binding = holder.binding;
        // Every list element must be a GameBean, or this cast throws ClassCastException.
        GameBean item = (GameBean) list.get(position);
        binding.tvSubject.setText(item.getTitle());
        binding.tvName1.setText(item.getName());
        binding.tvName2.setText(item.getDesc());
        binding.tvName3.setText(item.getBgPic());
        int imaType = mode;
        // A new listener is created on every bind, so the callback reports this row's position and
        // item rather than those of an earlier row shown in the recycled holder.
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemMyRedEnvelopeListBinding binding;

        public MyViewholder(ItemMyRedEnvelopeListBinding inflate) {
            super(inflate.getRoot());
            this.binding = inflate;
        }
    }
}
