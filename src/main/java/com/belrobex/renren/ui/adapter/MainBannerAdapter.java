/*
 * Banner adapter that inflates item_banner_list for every page. It loads each page's String into
 * banner_image with Glide using center-crop, and logs the page position at error level on each
 * bind.
 */
package com.belrobex.renren.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belrobex.renren.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class MainBannerAdapter extends BaseBannerAdapter<String> {

    private Context context;
    public MainBannerAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getLayoutId(int position) {
        return R.layout.item_banner_list;
    }


    @Override
    protected void bindData(BaseViewHolder holder, String data, int position, int pageSize) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.banner_image);
        // centerCrop fills the ImageView and crops whatever overflows.
        Glide.with(context).load(data).centerCrop().into(imageView);
        Log.e("banner","加载" + position);
    }


}
