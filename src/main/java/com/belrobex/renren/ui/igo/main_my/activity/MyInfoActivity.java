/*
 * Shows the signed-in account's nickname, phone, avatar and sex, and lets the user edit profile
 * rows, change the avatar or log out. Profile text is read from AccountUtils on every resume, so
 * values changed on other screens appear on return. An avatar change runs in order: camera
 * permission request, a one-item image picker, then presenter.uploadFile. The presenter answers
 * through showAvatar, which reloads the image and posts a Refresh event. Logging out goes through
 * a confirm dialog that calls the presenter and then AccountUtils.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.just.agentweb.AgentWebConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMyInfoBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.v2.utils.storage.WhaleStorage;
import com.belrobex.renren.utils.GlideEngine;
import com.belrobex.renren.utils.dialog.HintBtnDialog;
import com.belrobex.renren.zwyt.request.UserInfoContract;
import com.belrobex.renren.zwyt.request.UserInfoPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyInfoActivity extends MVPViewBindingBaseActivity<FragmentMyInfoBinding, UserInfoPresenter> implements UserInfoContract.View {

    /**
     * Raw list holding the latest picker result; each pick overwrites it, including with an empty
     * or null result.
     */
    private ArrayList selectedMedia;

    @Override
    protected void bindListeners() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        // Both rows open the same edit screen; the only difference is the "type" extra, "0" here
        // and "1" below.
        binding.cl2.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserInfoEditProveActivity.class);
            intent.putExtra("type", "0");
            startActivity(intent);
        });
        binding.cl3.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserInfoEditProveActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });

        binding.clLogin.setOnClickListener(v -> {
            // The title text doubles as the dialog's action key: showConfirmDialog logs out only
            // when the title matches this exact string.
            showConfirmDialog("确定退出吗？", "", "确定", this);
        });

        binding.ivAvatar.setOnClickListener(v -> {
            //授权相机权限
            RxPermissions rxPermissions = new RxPermissions(this);
            // The picker opens only when the request emits true; a denial only shows a toast.
            rxPermissions.request("android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean permission) {
                    if (permission) {
                        openMediaPicker(1);
                    } else {
                        showToast("请进入系统->应用授予[相机]权限");
                    }
                }
            });
        });
    }

    @Override
    protected FragmentMyInfoBinding createViewBinding() {
        return FragmentMyInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this, this, this);
    }

    /**
     * Reads every value from AccountUtils rather than from presenter callbacks, so the screen
     * shows whatever the stored account holds at resume time.
     */
    private void refreshUserInfo() {
        binding.tvUserName.setText(AccountUtils.getNickname());
        binding.tvPhone.setText(AccountUtils.getPhone());
        String avatarUrl = AccountUtils.getAvatar();
        Glide.with(this).load(avatarUrl).into(binding.ivAvatar);

        // Only the string "1" maps to 男; any other value, null included, shows 女.
        if ("1".equals(AccountUtils.getSex())) {
            binding.tvSex.setText("男");
        } else {
            binding.tvSex.setText("女");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the edit screen, so edited fields are
        // redrawn.
        refreshUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 确认弹窗：退出登录或清理缓存
     *
     * @param title   标题
     * @param content 内容
     */
    private void showConfirmDialog(String title, String content, String comfirm, Context context) {
        HintBtnDialog.create(context, title, content, "取消", comfirm, (isComfirm, dialog) -> {
            if (isComfirm) {
                // The branch is chosen by comparing title text. The logout title calls
                // presenter.logout() before AccountUtils.logout(this). Any other title clears the
                // WhaleStorage and AgentWeb disk caches instead. Either way, the dialog is
                // dismissed afterwards, whether the user confirmed or cancelled.
                if ("确定退出吗？".equals(title)) {
                    presenter.logout();
                    AccountUtils.logout(this);
                } else {
                    WhaleStorage.INSTANCE.clearCache(context);
                    AgentWebConfig.clearDiskCache(context);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
                }
            }
            dialog.dismiss();
        });
    }

    @Override
    public void showAvatar(String url) {
        // An empty or null URL leaves the current avatar as it is and sends no event. Otherwise
        // the new image is loaded and a Refresh message carrying true is posted on the default
        // EventBus.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(binding.ivAvatar);
            EventBus.getDefault().post(new MessageEventBus("Refresh", true));
        }
    }

    private void openMediaPicker(int value) {
        // A value of 1 selects images and every other value selects videos. For example, the
        // avatar click passes 1, so only images are offered.
        int type = SelectMimeType.ofVideo();
        if (value == 1) {
            type = SelectMimeType.ofImage();
        }
        PictureSelector.create(this)
                .openGallery(type) // 打开图片或视频选择界面
                .setImageEngine(GlideEngine.getEngine())
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.getEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectedMedia = result;
                        // Only the first item is used: its real path and file name go to the
                        // presenter, with value passed through unchanged. An empty or null result
                        // uploads nothing.
                        if (result != null && result.size() > 0) {
                            Gson gson = new Gson();
                            String json = gson.toJson(selectedMedia);
                            Log.d("视频数据", json);
                            LocalMedia lm = result.get(0);
                            String path = lm.getRealPath();
                            presenter.uploadFile(path, lm.getFileName(), value);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
