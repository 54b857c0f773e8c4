/*
 * Receives the picture selector's result. It stores the chosen list on the fragment and, for a
 * non-empty list, logs the fragment's list as JSON.
 */
package com.belrobex.renren.ui.igo.main_my;

import android.util.Log;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

class MainWoDeFragment1$17 implements OnResultCallbackListener<LocalMedia> {
    MainWoDeFragment1 fragment;

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(ArrayList list) {
        // The list is stored before the empty check, so a null or empty result replaces any
        // earlier list.
        MainWoDeFragment1.setMediaList(this.fragment, list);
        if (list == null || list.size() <= 0) {
            return;
        }
        String json = new Gson().toJson(MainWoDeFragment1.getMediaList(this.fragment));
        Log.d("视频数据", json);
        ((LocalMedia) list.get(0)).getRealPath();
    }
}
