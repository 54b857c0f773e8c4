/*
 * Binds a list of selectable logo items into a RecyclerView. Each row shows either a local
 * drawable or a remotely loaded image, with a background that reflects its selected state. Tapping
 * a logo flips the item's selection and passes the position and item to the listener. The adapter
 * does not refresh the row itself, so the listener must notify it before the background changes.
 */
package com.belrobex.renren.zwyt.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemHeadContentListBinding;
import com.belrobex.renren.zwyt.bean.HeadIteamBean;

import java.util.List;

public class HeadContentAdapter extends RecyclerView.Adapter<HeadContentAdapter.MyViewholder> {

    List items;

    Context context;

    public HeadContentAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHeadContentListBinding binding =
                ItemHeadContentListBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
        return new MyViewholder(binding);
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item diffing.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, int position) {
        ItemHeadContentListBinding binding = holder.binding;
        // The list is raw, so every element must be a HeadIteamBean or binding throws a
        // ClassCastException.
        HeadIteamBean item = (HeadIteamBean) items.get(position);
        // -1 means no local drawable, so the image is loaded remotely
        if (-1!=item.getCount())
        {
            // In this branch, getCount holds a drawable resource id.
            binding.ivLogo.setImageResource(item.getCount());
        }
        else
        {
            // getTitle supplies the image source passed to Glide, which is center-cropped to fill
            // the view.
            Glide.with(context).load(item.getTitle()).centerCrop().into(binding.ivLogo);
        }

        if (item.isSelected())
        {
            binding.ivLogoSelect.setBackground(context.getResources().getDrawable(R.drawable.selector_dialog_diagnosis_item_cancel));
        }
        else
        {
            binding.ivLogoSelect.setBackground(context.getResources().getDrawable(R.drawable.selector_grey_text_tab));
        }

        binding.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap changes nothing, not even the selection flag.
                if (listener != null) {
                    item.setSelected(!item.isSelected());

                    // The row is not rebound here, so the new background appears only after a
                    // refresh is triggered from outside.
                    listener.onItemClicked(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;


    public void setListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener) {
        this.listener = listener;
    }


    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemHeadContentListBinding binding;

        public MyViewholder(ItemHeadContentListBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
