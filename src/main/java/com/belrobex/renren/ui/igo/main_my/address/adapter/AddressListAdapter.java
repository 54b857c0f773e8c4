/*
 * Shows a list of AddressOneBean entries in a RecyclerView, one row per entry, with the entry's
 * value as the row label. The list is raw-typed, and each element is cast to AddressOneBean only
 * when its row is bound. A tap on a row's content area passes that row's position and bean to the
 * listener set through setItemClickListener. setList swaps in a new list and redraws every row.
 */
package com.belrobex.renren.ui.igo.main_my.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMineAddressListBinding;
import com.belrobex.renren.ui.igo.main_my.address.bean.AddressOneBean;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewholder> {

    List list;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;


    public AddressListAdapter(List list, Context context) {
        this.list = list;
        this.context =context;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMineAddressListBinding binding = ItemMineAddressListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, int position) {
        ItemMineAddressListBinding binding = holder.binding;
        // Because the cast happens here, an element of another type fails with ClassCastException
        // when its row is bound, not when setList is called.
        final AddressOneBean item = (AddressOneBean) list.get(position);
        binding.tvName.setText(item.getValue());
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still gets
                // clicks; with none set, the tap is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked( position, item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemMineAddressListBinding binding;

        public MyViewholder(ItemMineAddressListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public void setList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
