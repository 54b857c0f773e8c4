/*
 * Renders SignInListBean entries in the item_main_my_qd row. Each row shows the entry's integral
 * and its day number with a 天 suffix, and its background pair is chosen from the entry's status.
 * Rows use the same binding class as MainMyJiFenContentAdapter, but tv1 is always hidden. setList
 * replaces the list and triggers a full redraw. Clicks go to the listener set through setListener,
 * with the row position and bean.
 */
package com.belrobex.renren.ui.igo.main_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMainMyQdBinding;
import com.belrobex.renren.ui.bean.SignInListBean;

import java.util.List;

public class MainMyQDContentAdapter extends RecyclerView.Adapter<MainMyQDContentAdapter.MyViewholder> {
    /**
     * Raw list whose elements must be SignInListBean; setList replaces it as a whole.
     */
    List list;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener listener;
    public MainMyQDContentAdapter(List list, Context context) {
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

    public void setList(List list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MainMyQDContentAdapter.MyViewholder holder, int position) {
        ItemMainMyQdBinding binding = holder.binding;
        SignInListBean bean = (SignInListBean) list.get(position);
        // Concatenating with an empty string makes the value a String, so setText shows it as
        // text.
        binding.tv2.setText(bean.getIntegral() + "");
        binding.tv3.setText(bean.getDayNum() + "天");
        // A status of 1 picks the first background pair; every other status picks the second.
        if (bean.getStatus() == 1) {
            binding.ivSignBg.setBackgroundResource(R.mipmap.ic_main_my_bg_list2);
            binding.tv2.setBackgroundResource(R.mipmap.ic_mine_sign_bg1);
        } else {
            binding.ivSignBg.setBackgroundResource(R.mipmap.ic_main_my_bg1_list2);
            binding.tv2.setBackgroundResource(R.mipmap.ic_mine_sign_bg2);
        }
        // INVISIBLE rather than GONE, so tv1 still takes up its space in the row layout.
        binding.tv1.setVisibility(View.INVISIBLE);
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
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
