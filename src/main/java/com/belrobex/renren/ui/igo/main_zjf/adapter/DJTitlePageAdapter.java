/*
 * Binds a list of NewsTitleBean entries into title rows, styling the selected one larger, bold and
 * black with its marker view shown, and the others smaller and gray. The list and the click
 * listener are swapped in from outside through setItems and setListener. A click on a row reports
 * that row's position and bean back to the listener.
 */
package com.belrobex.renren.ui.igo.main_zjf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemDjTitleListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;

import java.util.List;

public class DJTitlePageAdapter extends RecyclerView.Adapter<DJTitlePageAdapter.MyViewholder> {

    Context context;
    List items;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;

    public DJTitlePageAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final MyViewholder viewholder, final int position) {
        final ItemDjTitleListBinding binding = viewholder.binding;
        // Every element must be a NewsTitleBean, since the raw list is cast for each row.
        final NewsTitleBean item = (NewsTitleBean) items.get(position);
        binding.tvName.setText(item.getSubject());
        // Both branches set colour, size, weight and marker visibility because recycled holders
        // keep whatever the previous row set; for example, a row once bound as selected would
        // otherwise stay at 20sp and bold.
        if (item.isSelect()) {
            binding.tvName.setTextColor(context.getResources().getColor(R.color.black));
            AccountUtils.setTextBold(binding.tvName, true);
            binding.tvName.setTextSize(20.0f);
            binding.viewPage.setVisibility(View.VISIBLE);
        } else {
            binding.tvName.setTextColor(context.getResources().getColor(R.color.gray_zjf));
            binding.tvName.setTextSize(16.0f);
            AccountUtils.setTextBold(binding.tvName, false);
            // INVISIBLE rather than GONE keeps the marker's space in the layout, so the row does
            // not shift when the selection moves.
            binding.viewPage.setVisibility(View.INVISIBLE);
        }
        binding.ivRight.setVisibility(View.GONE);

        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setListener has been called.
                if (null != listener) {
                    listener.onItemClicked(position, item);
                }
            }
        });
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDjTitleListBinding binding = ItemDjTitleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);
    }

    public void setItems(List items) {
        this.items = items;
        // Redraws all rows, which is also how a changed isSelect flag on the beans becomes
        // visible.
        notifyDataSetChanged();
    }

    public void setListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {

        public ItemDjTitleListBinding binding;

        public MyViewholder(ItemDjTitleListBinding v) {
            super(v.getRoot());
            binding = v;
        }
    }
}
