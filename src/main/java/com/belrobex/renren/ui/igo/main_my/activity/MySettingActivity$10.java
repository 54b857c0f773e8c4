/*
 * Stores the image picker's result on the activity, then uploads only the first item's real path
 * and file name through the presenter, tagged with this callback's type.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * 图库选择图片回调
 */
class MySettingActivity$10 implements OnResultCallbackListener<LocalMedia> {
    MySettingActivity activity;
    int type;

    @Override
    public void onResult(ArrayList<LocalMedia> result) {

        // The list is stored before the empty check, so a null or empty result still replaces the
        // earlier selection.
        MySettingActivity.setMediaList(activity, result);

        if (result == null || result.size() <= 0) {
            return;
        }

        Log.d("视频数据", new Gson().toJson(MySettingActivity.getMediaList(activity)));

        LocalMedia medias = result.get(0);
        String filePath = medias.getRealPath();

        activity.presenter.uploadFile(filePath, medias.getFileName(), type);
    }

    @Override
    public void onCancel() {

    }
}
