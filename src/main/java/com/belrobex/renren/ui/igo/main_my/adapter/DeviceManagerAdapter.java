/*
 * Lists the devices logged in to the account from DeviceManagerBean items. Each row shows the
 * device name, the login time with its system label, and the IP. The row whose loginId equals
 * AccountUtils.getLoginId() gets the tvMy marker, and every other row gets a logout button.
 * Pressing logout opens a confirm dialog whose confirm leads to a second prompt about identity
 * verification, while row clicks go to the listener. setItems replaces the whole list and rebinds
 * every row.
 */
package com.belrobex.renren.ui.igo.main_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.R;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.ItemMineDeviceManagerListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.bean.DeviceManagerBean;
import com.belrobex.renren.utils.dialog.HintBtnDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeviceManagerAdapter extends RecyclerView.Adapter<DeviceManagerAdapter.MyViewholder> {

    Context context;
    /**
     * Raw list of DeviceManagerBean; any other element type fails the cast in onBindViewHolder.
     */
    List items;
    private MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener;

    public DeviceManagerAdapter(List items, Context ctx) {
        this.items = items;
        this.context = ctx;
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, final int position) {
        ItemMineDeviceManagerListBinding binding = viewholder.binding;
        final DeviceManagerBean item = (DeviceManagerBean) items.get(position);

        binding.ivLogo.setBackgroundResource(R.mipmap.ic_mine_mobile);
        // Both views get their visibility on every bind, so a recycled view from the other kind of
        // row does not keep the wrong button.
        if (AccountUtils.getLoginId() == item.getLoginId()) {
            binding.tvMy.setVisibility(View.VISIBLE);
            binding.tvLogout.setVisibility(View.GONE);
        } else {
            binding.tvMy.setVisibility(View.GONE);
            binding.tvLogout.setVisibility(View.VISIBLE);
        }
        binding.tvName.setText(item.getName());
        // formatTime ends with two spaces, which separate the time from the system name and the 端
        // suffix.
        binding.tvTime.setText(formatTime(item.getLoginTime()) + item.getSys() + "端");
        binding.tvIp.setText(item.getIp());
        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, item);
                }
            }
        });
        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's loginId is passed along so showHintDialog can carry it into the
                // follow-up dialog.
                showHintDialog("退出登录", "退出登录后，将设备保存的账号密码将被清空，需要重新输入后登录，是否继续？", "继续", item.getLoginId());
            }
        });

    }


    @Override
    public MyViewholder onCreateViewHolder(ViewGroup viewGroup, int position) {
        ItemMineDeviceManagerListBinding itemBinding = ItemMineDeviceManagerListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewholder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {

        public ItemMineDeviceManagerListBinding binding;

        public MyViewholder(ItemMineDeviceManagerListBinding itemBibding) {
            super(itemBibding.getRoot());
            this.binding = itemBibding;
        }
    }


    /**
     * Takes milliseconds since the epoch and formats them in the device's default time zone; a new
     * SimpleDateFormat is created on each call.
     */
    private String formatTime(long l) {
        Date d = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(d) + "  ";
    }

    private void showHintDialog(String title, String msg, String btnRight, int loginId) {
        HintBtnDialog.create(context,
                title, msg,
                "取消", btnRight,
                (confirm, hintBtnDialog) -> {
                    // Only a confirm on the 退出登录 dialog opens the follow-up 系统提示 dialog.
                    // Confirming that one, or cancelling either dialog, only dismisses, because
                    // the follow-up's title does not match.
                    if (confirm) {
                        if (title.equals("退出登录")) {
                            showHintDialog("系统提示", "为保证为本人操作，请先进行身份证信息后再试！", "立即验证", loginId);
                        }
                    }
                    hintBtnDialog.dismiss();
                });
    }


    /**
     * 修改数据
     */
    public void setItems(List data) {
        // The list reference is replaced, and notifyDataSetChanged rebinds all rows, so the
        // positions captured in click listeners match the new data.
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(MVPBaseRecyclerViewAdapter.OnItemClickedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
