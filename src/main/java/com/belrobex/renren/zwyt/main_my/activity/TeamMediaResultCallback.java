/*
 * Picker result callback that stores the chosen media in a MyTeamActivity and uploads the first
 * item through that activity's presenter. Both fields must be assigned before a result arrives;
 * otherwise reading activity.mediaList throws.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

class TeamMediaResultCallback implements OnResultCallbackListener<LocalMedia> {

    /**
     * There is no constructor, so the creator must set this before the picker returns.
     */
    MyTeamActivity activity;
    /**
     * Forwarded unchanged to uploadFile as the media type of the picked file.
     */
    int mediaType;

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        activity.mediaList = result;
        // The first item is used only when the list is non-empty.
        if (activity.mediaList != null && activity.mediaList.size() > 0) {
            Log.d("视频数据", new Gson().toJson(activity.mediaList));
            LocalMedia localMedia = (LocalMedia) activity.mediaList.get(0);
            String uri = localMedia.getRealPath();
            activity.presenter.uploadFile(uri, localMedia.getFileName(), mediaType);
        }
    }

    @Override
    public void onCancel() {

    }
}
