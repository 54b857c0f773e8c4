/*
 * Shows the app's version page and offers an update when the server reports a newer version. Each
 * time the screen resumes it asks the presenter for version data. The result comes back through
 * the showVersionInfo callback, which loads the server QR image, prints the server version and
 * compares it with the installed version code. When the server version is higher, an update dialog
 * opens, and its confirm button hands the APK address to an external app through openBrowser. The
 * presenter receives this activity for all three constructor arguments, so results return to this
 * object.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentVersionInformationBinding;
import com.belrobex.renren.ui.igo.main_my.request.VersionInformationContract;
import com.belrobex.renren.ui.igo.main_my.request.VersionInformationPresenter;
import com.belrobex.renren.utils.dialog.UpdateBtnDialog;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

/**
 * 版本信息页面
 */
public class VersionInformationActivity extends MVPViewBindingBaseActivity<FragmentVersionInformationBinding, VersionInformationPresenter>
        implements VersionInformationContract.View {

    private Bitmap qrBitmap = null;


    //打开浏览器
    private void openBrowser(String url) {
        // Implicit ACTION_VIEW intent; nothing opens when no app can handle the URI.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri url2 = Uri.parse(url);
        intent.setData(url2);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
    }


    @Override
    protected FragmentVersionInformationBinding createViewBinding() {
        return FragmentVersionInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected VersionInformationPresenter createPresenter() {
        return new VersionInformationPresenter(this, this, this);
    }


    /**
     * 获取本地软件版本号
     */
    public int getVersionCode(Context ctx) {
        // Reads the installed package's versionCode. If the package lookup fails the result stays
        // 0, so any positive server version then counts as newer in showVersionInfo.
        PackageManager manager = ctx.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void showVersionInfo(CYLoginBean data) {
        // A null result does nothing: no image, no version text and no update check.
        if (data != null) {
            //            网络加载的二维码
            Glide.with(this)
                    .load(data.getQrUrl())
                    .centerCrop()
                    .into(binding.ivQrCode);
            binding.tvCopy.setText("ver " + data.getVersion());

            // 获取本地软件版本号的版本信息 比较
            int versionCode = getVersionCode(this);
            // Updates only when the server version is strictly greater. For example, installed 3
            // against server 5 shows the dialog, while 5 against 5 does not.
            if (versionCode < data.getVersion()) {
                showUpdateDialog("提示", "有新版本需要更新", "取消更新", "立即更新", data.getApkUrl(), this);
            }
        }
    }


    private void showUpdateDialog(String title, String message, String cancelText, String confirmText, String url, Context context) {
        // The callback opens the download address only on confirm. The dismiss guard depends on
        // cancelText, which is always non-empty when called from showVersionInfo, so both buttons
        // close the dialog.
        UpdateBtnDialog.show(context,
                title, message,
                cancelText, confirmText,
                (confirm, updateBtnDialog) -> {
                    if (confirm) {
//                        启动下载流程
                        openBrowser(url);
                    }
                    if (!TextUtils.isEmpty(cancelText)) {
                        updateBtnDialog.dismiss();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrBitmap != null) {
            qrBitmap = null;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initViews repeats the check every time the page returns to
        // the foreground, for example after coming back from the browser.
        if (this.presenter != null) {
            this.presenter.loadVersionInfo();
        }
    }

}
