/*
 * Binds WithdrawalInfoListBean records to team-member rows that show the creation time and the
 * record's user avatar and nickname. Avatars load through Glide, center-cropped. When a record has
 * no user, the row's image and name are emptied. A row click passes the bound position and record
 * to an optional listener set through setOnItemClickListener.
 */
package com.belrobex.renren.zwyt.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMyTeamManageList1Binding;
import com.belrobex.renren.zwyt.bean.WithdrawalInfoListBean;

import java.util.List;

public class MyTeamManageListAdapter  extends RecyclerView.Adapter<MyTeamManageListAdapter.MyViewholder> {

    /**
     * The caller's list is kept by reference, so additions to it are seen on the next count or
     * bind.
     */
    List items;
    Context context;
    /**
     * Optional; when it is null, row clicks do nothing.
     */
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public MyTeamManageListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;

    }


    @Override
    public MyViewholder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, because RecyclerView adds the row itself.
        ItemMyTeamManageList1Binding binding = ItemMyTeamManageList1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);
    }


    @Override
    public void onBindViewHolder(final MyViewholder holder, final int position) {
        final ItemMyTeamManageList1Binding binding = holder.binding;

        // Every element must be a WithdrawalInfoListBean, or this cast throws.
        final WithdrawalInfoListBean bean = (WithdrawalInfoListBean) items.get(position);


        binding.tvTime.setText(bean.getCreate_time());

        // With no user, the avatar and name are cleared so a recycled row shows no earlier values.
        if (bean.getUser() != null) {
            // The avatar URL loads asynchronously and is center-cropped into the image view.
            Glide.with(context).load(bean.getUser().getAvatarUrl()).centerCrop().into(binding.ivAvatar);
            binding.tvName.setText(bean.getUser().getNickName());

        } else {
            // Clearing cancels any pending Glide load for this view, so an earlier request cannot
            // fill the row after it is rebound.
            Glide.with(context).clear(binding.ivAvatar);
            binding.ivAvatar.setImageDrawable(null);
            binding.tvName.setText("");
        }



        // Reattached on each bind, so the click reports the position and bean of this binding.
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, bean);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count follows the shared list object.
        return items.size();
    }


    /**
     * Replaces any listener set before; passing null turns off click reporting.
     */
    public void setOnItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener clickListener) {
        itemClickListener = clickListener;
    }


    /**
     * Holds the row binding, which the bind step reuses.
     */
    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemMyTeamManageList1Binding binding;

        public MyViewholder(ItemMyTeamManageList1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }





}
