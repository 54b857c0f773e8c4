/*
 * Shows GoodBean items in the item_main_my_qd row layout, which MainMyQDContentAdapter also uses.
 * It writes the category name and description into two text views and picks a highlighted or plain
 * pair of backgrounds from the bean's count. The extra views v4 and v5 are toggled per row, based
 * on whether the bean has a cover and where the row sits in the list. It has no setList, so it
 * keeps reading the list passed to the constructor.
 */
package com.belrobex.renren.ui.igo.main_my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMainMyQdBinding;
import com.belrobex.renren.ui.bean.GoodBean;

import java.util.List;

public class MainMyJiFenContentAdapter extends RecyclerView.Adapter<MainMyJiFenContentAdapter.MyViewholder> {
    /**
     * Raw list whose elements are cast to GoodBean on bind; it must be non-null for getItemCount.
     */
    List list;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;
    public MainMyJiFenContentAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemMainMyQdBinding binding;

        public MyViewholder(ItemMainMyQdBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }



    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMainMyQdBinding binding = ItemMainMyQdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);

    }


    @Override
    public void onBindViewHolder(@NonNull MainMyJiFenContentAdapter.MyViewholder holder, int position) {
        ItemMainMyQdBinding binding = holder.binding;
        GoodBean bean = (GoodBean) list.get(position);
        binding.tv2.setText(bean.getCategoryName());
        binding.tv3.setText(bean.getDesc());
        // Only a count of exactly 1 selects the first background pair; 0, 2 or any other value
        // gets the second.
        if (bean.getCount() == 1) {
            binding.ivSignBg.setBackgroundResource(R.mipmap.ic_main_my_bg_list2);
            binding.tv2.setBackgroundResource(R.mipmap.ic_mine_sign_bg1);
        } else {
            binding.ivSignBg.setBackgroundResource(R.mipmap.ic_main_my_bg1_list2);
            binding.tv2.setBackgroundResource(R.mipmap.ic_mine_sign_bg2);
        }
        // The v4/v5 views are only shown for items without a cover; the last item always shows v5
        if (TextUtils.isEmpty(bean.getCover())) {
            binding.v4.setVisibility(View.VISIBLE);
            // The first row never shows v5 here: a cover-less item at position 0 shows v4 but
            // hides v5.
            if (position != 0) {
                binding.v5.setVisibility(View.VISIBLE);
            } else {
                binding.v5.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.v4.setVisibility(View.INVISIBLE);
            binding.v5.setVisibility(View.INVISIBLE);
        }
        // This runs after the cover check and overrides it: in a three-item list, position 2 shows
        // v5 even if it has a cover.
        if (position == list.size() - 1) {
            binding.v5.setVisibility(View.VISIBLE);
        }
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position captured at bind time together with the bean.
                    listener.onItemClicked(position, bean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener listener1) {
        this.listener = listener1;
    }
}
