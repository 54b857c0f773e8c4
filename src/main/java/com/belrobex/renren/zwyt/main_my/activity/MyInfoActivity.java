/*
 * Shows the profile cached in AccountUtils and lets the user change the avatar. Fields are re-read
 * on every resume. Tapping the avatar asks for camera permission, opens a one-item image picker
 * and uploads the picked file through UserInfoPresenter. When the presenter reports a non-empty
 * avatar URL through showAvatar, the image is reloaded and a "Refresh" event is posted on the
 * default EventBus. Two rows open UserInfoEditProveActivity with different "type" extras.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMyInfoBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.igo.main_my.activity.UserInfoEditProveActivity;
import com.belrobex.renren.utils.GlideEngine;
import com.belrobex.renren.zwyt.request.UserInfoContract;
import com.belrobex.renren.zwyt.request.UserInfoPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyInfoActivity
        extends MVPViewBindingBaseActivity<FragmentMyInfoBinding, UserInfoPresenter>
        implements UserInfoContract.View {

    /**
     * Holds the latest picker result. It is a raw list, so elements are cast to LocalMedia when
     * read.
     */
    private ArrayList mediaList;

    /**
     * mediaType 1 picks images; any other value picks video. The same value is passed on to
     * uploadFile so the presenter knows what was chosen.
     */
    private void openPicker(int mediaType) {
        int chooser = SelectMimeType.ofVideo();
        int size = 1;
        if (mediaType == 1) {
            chooser = SelectMimeType.ofImage();
        }
        PictureSelector.create(this)
                .openGallery(chooser)
                .setImageEngine(GlideEngine.getInstance())
                .setMaxSelectNum(size)
                .setImageEngine(GlideEngine.getInstance())
                .setMaxSelectNum(size)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList listData) {
                        mediaList = listData;
                        // A null or empty result is ignored. Otherwise only the first item is
                        // used, which matches the limit of one selection.
                        if (mediaList != null && mediaList.size() > 0) {
                            Log.d("视频数据", new Gson().toJson(mediaList));
                            LocalMedia localMedia = (LocalMedia) mediaList.get(0);
                            // The upload uses the file's real path on the device together with its
                            // file name.
                            String uri = localMedia.getRealPath();
                            presenter.uploadFile(uri, localMedia.getFileName(), mediaType);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showUserInfo() {
        binding.tvUserName.setText(AccountUtils.getNickname());
        binding.tvPhone.setText(AccountUtils.getPhone());
        Glide.with(this)
                .load(AccountUtils.getAvatar())
                .centerCrop()
                .into(binding.ivAvatar);
        // Only the string "1" shows 男 (male). Any other value, including null or empty, shows 女
        // (female).
        if ("1".equals(AccountUtils.getSex())) {
            binding.tvSex.setText("男");
        } else {
            binding.tvSex.setText("女");
        }
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.cl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyInfoActivity.this, UserInfoEditProveActivity.class);
                // Both rows open the same activity; only this "type" extra differs: "0" here and
                // "1" for cl3.
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        binding.cl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyInfoActivity.this, UserInfoEditProveActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(MyInfoActivity.this);
                // The picker is opened only after the camera permission result arrives. If it is
                // denied, a toast asks the user to grant the camera permission in system settings,
                // and nothing opens.
                rxPermissions.request(android.Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if(!aBoolean){
                                    showToast("请进入系统->应用授予[相机]权限");
                                    return;
                                }
                                // 1 selects image mode in openPicker.
                                openPicker(1);
                            }
                        });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading AccountUtils again on every resume shows values changed while another screen was
        // on top, such as after returning from the edit screen.
        showUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected FragmentMyInfoBinding createViewBinding() {
        return FragmentMyInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this, this,this);
    }

    @Override
    public void showAvatar(String url) {
        // An empty URL is ignored. Otherwise the new avatar is shown right away, and subscribers
        // on the default EventBus receive a "Refresh" event with flag true.
        if(!TextUtils.isEmpty(url)){
            Glide.with(this)
                    .load(url)
                    .centerCrop()
                    .into(binding.ivAvatar);
            EventBus.getDefault().post(new MessageEventBus("Refresh",true));
        }
    }
}
