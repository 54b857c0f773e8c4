/*
 * Lists saved addresses, showing name, phone, and area plus street, and has a manage mode that
 * changes how each row behaves. In normal mode the row body is clickable and reports action code
 * 0. In manage mode the row body ignores taps, the cl3 area is shown, and the default address is
 * marked. The listener's int argument is used as an action code rather than a position: 0 for a
 * row tap, 1 for the selection icon, 2 for delete. The edit icon bypasses the listener and opens
 * MyAddressEditActivity directly with the bean serialized to JSON.
 */
package com.belrobex.renren.ui.igo.main_my.address.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMineAddressManagerBinding;
import com.belrobex.renren.ui.igo.main_my.address.MyAddressEditActivity;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;

import java.util.List;

public class AddressManagerAdapter extends RecyclerView.Adapter<AddressManagerAdapter.MyViewholder> {

    /**
     * Raw list whose elements are cast to MyAddressListBean when each row is bound.
     */
    List list;
    Activity activity;
    boolean manageMode = false;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;


    public AddressManagerAdapter(List list, Activity activity) {
        this.list = list;
        this.activity =activity;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMineAddressManagerBinding binding = ItemMineAddressManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, int position) {
        ItemMineAddressManagerBinding binding = holder.binding;
        final MyAddressListBean item = (MyAddressListBean) list.get(position);
        binding.tvName.setText(item.getUserName());
        binding.tvPhone.setText(item.getMobile());
        // Area and street are joined by four spaces into one line; a null part shows as the text
        // null.
        String address = item.getArea() + "    " + item.getAddress();
        binding.tvAddress.setText(address);
        if(manageMode){
            binding.cl3.setVisibility(View.VISIBLE);
            // ViewHolders are recycled between rows and modes, so this clears any row listener
            // left over from normal mode.
            binding.clContent.setOnClickListener(null);
            // A status of 1 marks the default address, which gets the checked icon and the default
            // label; any other status gets the unchecked shape and no label.
            if(item.getStatus() ==1){
                binding.ivSelected.setBackgroundResource(R.mipmap.ic_order_check);
                binding.tvDefaultAddress.setVisibility(View.VISIBLE);
            }else {
                binding.tvDefaultAddress.setVisibility(View.GONE);
                binding.ivSelected.setBackgroundResource(R.drawable.shape_bg_radius_10_select_no);
            }
        }else{
            binding.tvDefaultAddress.setVisibility(View.GONE);
            binding.cl3.setVisibility(View.GONE);
            binding.clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked( 0, item);
                    }
                }
            });
        }

        // This listener and the delete listener below are attached in both modes and pass the same
        // bean as the row tap, with codes 1 and 2.
        binding.ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked( 1, item);
                }
            }
        });
        binding.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked( 2, item);
                }
            }
        });
        binding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyAddressEditActivity.class);
                // The bean is passed as a Gson JSON string under the extra key addressBean.
                intent.putExtra("addressBean",new Gson().toJson(item));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemMineAddressManagerBinding binding;

        public MyViewholder(ItemMineAddressManagerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Only stores the flag and does not notify the adapter. Rows already on screen keep the old
     * mode until they are rebound, for example by a following setList call.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    public void setList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
