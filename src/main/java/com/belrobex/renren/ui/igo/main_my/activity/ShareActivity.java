/*
 * Shows a share poster, a QR code and a code text, all requested from the presenter on every
 * resume. It lets the user save a snapshot of the poster container as a PNG in the public Pictures
 * directory or send it to an external share screen. Both buttons go through saveScreenshot. The
 * shareRequested flag records which button started the capture. When the media scanner connects,
 * scanMediaFile stores the file path in imagePath and then either launches the share intent or
 * reports the save. Once imagePath is set, later share taps reuse that file without capturing
 * again.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentShareBinding;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.igo.main_my.request.VersionInformationContract;
import com.belrobex.renren.ui.igo.main_my.request.VersionInformationPresenter;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import java.io.File;
import java.io.FileOutputStream;

public class ShareActivity extends MVPViewBindingBaseActivity<FragmentShareBinding, VersionInformationPresenter> implements VersionInformationContract.View {

    /**
     * Set true by the share button and false by the save button before a capture. It is read when
     * the scanner connects to decide between sharing and the "saved" toast.
     */
    private boolean shareRequested = false;
    private Bitmap cachedBitmap = null;
    Gson gson = new Gson();
    /**
     * Empty until the first successful save connects to the media scanner. A non-empty value makes
     * the share button skip capturing.
     */
    private String imagePath = "";
    private MediaScannerConnection mediaScanner;


    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        // 保存到本地
        binding.llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareRequested = false;
                saveScreenshot();
            }
        });
        // 去分享
        binding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the first saved file, so a share after a save or an earlier share sends
                // that same image rather than a new capture.
                if (!TextUtils.isEmpty(imagePath)) {
                    shareToWeChat(imagePath);
                } else {
                    shareRequested = true;
                    saveScreenshot();
                }
            }
        });

    }


    // 启动微信分享
    private void shareToWeChat(String imagePath) {
        // 将图片路径转换为 URI
        File file = new File(imagePath);
        // FileProvider turns the file path into a content URI under the authority applicationId +
        // ".myFileProvider". The file must lie under a path that provider is configured to expose.
        Uri imageUri = FileProvider.getUriForFile(this, App.applicationId + ".myFileProvider", file);

        Intent shareIntent = new Intent();
        // The explicit component sends the intent to one fixed activity of an external package. If
        // that activity is not installed, startActivity throws ActivityNotFoundException, which
        // the catch below turns into a toast.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shareIntent.setComponent(comp);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        try {
            startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            showToast("无法分享");
        }
    }


    @Override
    protected FragmentShareBinding createViewBinding() {
        return FragmentShareBinding.inflate(getLayoutInflater());
    }

    @Override
    protected VersionInformationPresenter createPresenter() {
        return new VersionInformationPresenter(this, this, this);
    }


    /**
     * Each call replaces mediaScanner with a new connection. The callbacks always read the field,
     * so they act on the latest connection.
     */
    public void scanMediaFile(final String path, final boolean isVideo) {
        this.mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                // imagePath is recorded and the share or toast happens only while connected.
                // Otherwise the path is not stored, and the next share tap captures again.
                if (ShareActivity.this.mediaScanner.isConnected()) {
                    ShareActivity.this.imagePath = path;
                    if (shareRequested) {
                        shareToWeChat(imagePath);
                    } else {
                        showToast("保存成功");
                    }
                    // Selects the MIME type for the scan. saveScreenshot always passes false, so
                    // its files are scanned as image/png.
                    if (isVideo) {
                        ShareActivity.this.mediaScanner.scanFile(path, "video/mp4");
                    } else {
                        ShareActivity.this.mediaScanner.scanFile(path, "image/png");
                    }
                } else {
                    showToast("无法更新图库");
                }

            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                // The connection is closed only after the scan completes.
                ShareActivity.this.mediaScanner.disconnect();
            }
        });
        this.mediaScanner.connect();
    }

    public void saveScreenshot() {
        // Posting defers the capture until the view has been laid out, so its drawing cache has a
        // size.
        binding.llSaveCon.post(new Runnable() {
            @Override
            public void run() {

                View v = binding.llSaveCon;
                v.setDrawingCacheEnabled(true);
                v.buildDrawingCache();
                Bitmap cache = v.getDrawingCache();
                // createBitmap copies the cache, so later rebuilds of the view's cache do not
                // change the image being written.
                Bitmap b = cache != null ? Bitmap.createBitmap(cache) : null;
                if (b != null) {
                    try {
                        // The file name is the current time in milliseconds, so each save creates
                        // a new PNG rather than overwriting an earlier one.
                        String mFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + System.currentTimeMillis() + ".png";

                        Log.d("保存图片===", "图片路径 mFilePath >> " + mFilePath);

                        File mScreenshotFile = new File(mFilePath);
                        Log.d("保存图片===", "图片路径 file >> " + mScreenshotFile);
                        FileOutputStream mFileOutputStream = new FileOutputStream(mScreenshotFile);
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        b.compress(Bitmap.CompressFormat.PNG, 100, mFileOutputStream);
                        mFileOutputStream.flush();
                        mFileOutputStream.close();
                        scanMediaFile(mScreenshotFile.getAbsolutePath(), false);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onShareDataLoaded(CYLoginBean result) {
        Log.d("分享数据http", gson.toJson(result));
        // A null result leaves the views as they are. Each image is loaded only when its URL is
        // non-empty, so an empty URL keeps whatever image was shown before.
        if (result != null) {
            // 加载分享海报
            if (!TextUtils.isEmpty(result.getImgUrl())) {
                ((RequestBuilder) Glide.with( this)
                        .load(result.getImgUrl())
                        .centerCrop())
                        .into(binding.ivShareHb);
            }
            // 加载二维码
            if (!TextUtils.isEmpty(result.getQrUrl())) {
                ((RequestBuilder) Glide.with(this)
                        .load(result.getQrUrl())
                        .centerCrop())
                        .into(binding.ivQrCode);
            }
            // The empty-string prefix turns any code value into text. A null code shows as "null".
            binding.tvCode.setText("" + result.getCode());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 回收 Bitmap，释放内存
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the poster after returning from the share screen.
        if (this.presenter != null) {
            this.presenter.getShareInfo();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }
}
