/*
 * Shows GameBean entries as rows with the description and a background picture, loading a bundled
 * image when the picture URL is null or empty. RecyclerView inflates each row through the
 * generated view binding and fills it per position. A tap on clContent hands the position and item
 * to an optional listener. setItems swaps the list and rebinds everything.
 */
package com.belrobex.renren.ui.igo.main_zjf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemZjfDjList3Binding;
import com.belrobex.renren.ui.bean.GameBean;

import java.util.List;

public class ZJF_DJList3Adapter extends RecyclerView.Adapter<ZJF_DJList3Adapter.MyViewholder> {
    int style=1;
    int variant=2;
    /**
     * The list must be non-null and contain only GameBean objects. A different element type throws
     * ClassCastException when its row is bound.
     */
    List items;
    Context context;

    public ZJF_DJList3Adapter(List items, Context context) {
        this.items=items;
        this.context=context;
    }


    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemZjfDjList3Binding binding = ItemZjfDjList3Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder myViewholder, int position) {
        ItemZjfDjList3Binding binding = myViewholder.binding;
        GameBean item = (GameBean) items.get(position);
        // tvSubject receives the description, not the title, so this row shows getDesc where
        // ZJF_DJList2Adapter puts getTitle.
        binding.tvSubject.setText(item.getDesc());

        // A null or zero-length URL makes TextUtils.isEmpty true, and the bundled mipmap is loaded
        // instead.
        if (TextUtils.isEmpty(item.getBgPic())){
            Glide.with(context).load(R.mipmap.main_zjf_list1_img1).centerCrop().into(binding.ivLogo);
        }else {
            // centerCrop fills ivLogo by scaling the image and trimming the overflowing side.
            Glide.with(context).load(item.getBgPic()).centerCrop().into(binding.ivLogo);
        }

        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener means the tap has no effect.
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
        public ItemZjfDjList3Binding binding;

        public MyViewholder(@NonNull ItemZjfDjList3Binding itemView) {
            super(itemView.getRoot());
            binding=itemView;
        }
    }

    /**
     * The caller's list is used directly rather than copied. The following notify call redraws
     * every row.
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
