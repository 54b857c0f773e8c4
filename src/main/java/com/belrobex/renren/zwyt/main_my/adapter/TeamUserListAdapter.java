/*
 * Binds WithdrawalInfoListBean records to team-user rows that show the creation time plus the
 * user's avatar and nickname. Avatars are loaded by Glide and center-cropped. For records with no
 * user, the pending image load is cancelled and the name is blanked. Row clicks pass the bound
 * position and record to an optional listener.
 */
package com.belrobex.renren.zwyt.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemTeamUserListBinding;
import com.belrobex.renren.zwyt.bean.WithdrawalInfoListBean;

import java.util.List;

public class TeamUserListAdapter  extends RecyclerView.Adapter<TeamUserListAdapter.MyViewholder> {

    /**
     * The caller's list is held by reference, so later changes to it appear on the next count or
     * bind.
     */
    List items;
    Context context;
    /**
     * Optional; while it is null, a row click does nothing.
     */
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public TeamUserListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;

    }


    @Override
    public MyViewholder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The attachToParent argument is false because RecyclerView attaches the row view itself.
        ItemTeamUserListBinding binding = ItemTeamUserListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(binding);
    }


    @Override
    public void onBindViewHolder(final MyViewholder holder, final int position) {
        final ItemTeamUserListBinding binding = holder.binding;

        // Elements must be WithdrawalInfoListBean instances, or this cast throws.
        final WithdrawalInfoListBean bean = (WithdrawalInfoListBean) items.get(position);


        binding.tvTime.setText(bean.getCreate_time());

        // When getUser() is null, the avatar and name are cleared.
        if (bean.getUser() != null) {
            // The avatar loads asynchronously from the user's URL and is center-cropped to the
            // view.
            Glide.with(context).load(bean.getUser().getAvatarUrl()).centerCrop().into(binding.ivAvatar);
            binding.tvName.setText(bean.getUser().getNickName());

        } else {
            // Clearing cancels any pending Glide request for this view, so an earlier row's image
            // cannot arrive after the rebind.
            Glide.with(context).clear(binding.ivAvatar);
            binding.tvName.setText("");
        }


        // Set again on each bind, so the click carries this binding's position and bean.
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
     * Replaces any earlier listener; null turns off click reporting.
     */
    public void setOnItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener clickListener) {
        itemClickListener = clickListener;
    }


    /**
     * Keeps the inflated binding for reuse when the row is bound.
     */
    class MyViewholder extends RecyclerView.ViewHolder {
        public ItemTeamUserListBinding binding;

        public MyViewholder(ItemTeamUserListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }





}
