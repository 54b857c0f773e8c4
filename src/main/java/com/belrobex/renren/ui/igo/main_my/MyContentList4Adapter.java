/*
 * RecyclerView adapter for a task list. Each row shows a TaskListBean's points, name, progress as
 * the completed count followed by "/" and the total with its unit, and the button text. Tapping a
 * row passes its position and bean to the listener set through setItemClickListener. updateItems
 * swaps in a whole new list and redraws every row.
 */
package com.belrobex.renren.ui.igo.main_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMyContentList4Binding;
import com.belrobex.renren.ui.bean.TaskListBean;

import java.util.List;

public class MyContentList4Adapter extends RecyclerView.Adapter<MyContentList4Adapter.MyViewholder> {
    /**
     * Each element is cast to TaskListBean when bound, so any other element type fails at bind
     * time.
     */
    List items;
    Context context;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;
    int spanCount = 2;
    int gapSize = 2;

    public MyContentList4Adapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        ItemMyContentList4Binding itemMyContent3Binding = holder.binding;
        TaskListBean taskListBean = (TaskListBean) items.get(position);

        itemMyContent3Binding.tvIntegral.setText(taskListBean.getIntegral() + "");
        itemMyContent3Binding.tvSubject.setText(taskListBean.getName());
        // For example, completeNum 3, num 5 and unit "km" show as "3/" and "5km" in two labels.
        itemMyContent3Binding.tvCompleteNum.setText(taskListBean.getCompleteNum() + "/");
        itemMyContent3Binding.tvNum.setText(taskListBean.getNum() + taskListBean.getUnit());
        itemMyContent3Binding.tvName3.setText(taskListBean.getButtonText());

        // The listener field is read at click time, so a listener set after binding still receives
        // taps; the position is the one captured at bind.
        itemMyContent3Binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, taskListBean);
                }
            }
        });
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMyContentList4Binding categoryPicBinding = ItemMyContentList4Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(categoryPicBinding);
    }


    /**
     * Keeps the given list reference without copying it and redraws all rows.
     */
    public void updateItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // items must not be null; the constructor and updateItems store it as given.
        return items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemMyContentList4Binding binding;

        public MyViewholder(ItemMyContentList4Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
