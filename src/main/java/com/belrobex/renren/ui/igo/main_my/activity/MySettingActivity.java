/*
 * Settings screen that binds each row to a screen, a web page or a confirmation dialog, and shows
 * the size of the cache directory. The clear-cache and logout rows both go through showHintDialog.
 * Its callback picks the action from the dialog title and later calls refreshCacheSize. Static
 * accessors let the separate callback classes in this package read and replace the private media
 * list and trigger the size refresh.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMySettingBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.igo.main_my.address.MyAddressActivity;
import com.belrobex.renren.v2.utils.storage.WhaleStorage;
import com.belrobex.renren.utils.dialog.HintBtnDialog;
import com.belrobex.renren.zwyt.request.UserInfoContract;
import com.belrobex.renren.zwyt.request.UserInfoPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class MySettingActivity extends MVPViewBindingBaseActivity<FragmentMySettingBinding, UserInfoPresenter> implements UserInfoContract.View {

    /**
     * Holds the latest picker result and is replaced on every callback, including empty ones. In
     * this code it is read only for logging.
     */
    private ArrayList mediaList;

    // 供同包回调类访问私有成员
    static ArrayList getMediaList(MySettingActivity activity) {
        return activity.mediaList;
    }

    static void setMediaList(MySettingActivity activity, ArrayList list) {
        activity.mediaList = list;
    }

    /**
     * Called by the delayed task after cache clearing; it forwards to the private showCacheSize.
     */
    static void refreshCacheSize(MySettingActivity activity, Context context) {
        activity.showCacheSize(context);
    }

    private void showCacheSize(Context context) {
        try {
            // Measures the total size of context.getCacheDir() and writes the formatted value into
            // the tvFileSize label.
            binding.tvFileSize.setText(WhaleStorage.INSTANCE.formatSize(WhaleStorage.INSTANCE.getDirSize(context.getCacheDir())));
        } catch (Exception e) {
            // Any failure while measuring is rethrown unchecked, so it reaches the caller instead
            // of leaving the label stale.
            throw new RuntimeException(e);
        }
    }

    private void refreshPage() {

    }

    /**
     * 弹出提示
     */
    private void showHintDialog(String title, String message, String rightName, Context context) {
        // The title is passed to the callback as well as shown, because the callback compares it
        // to choose between logout and cache clearing. The left button is always cancel.
        HintBtnDialog.create(context, title, message, "取消", rightName, new MySettingActivity$11(this, title, context));
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.clContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getContext(), DeviceManagerActivity.class);
            }
        });
        binding.cl21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getContext(), MyAddressActivity.class);
            }
        });
        binding.cl23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The generic title here makes the callback take the cache-clearing branch.
                showHintDialog("提示", "确定清除缓存吗？", "立即清除", MySettingActivity.this);
            }
        });
        binding.cl31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getContext(), VersionInformationActivity.class);
            }
        });
        binding.cl32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtils.openWebView(MySettingActivity.this, "userAgreement", "平台免责声明");
            }
        });
        binding.cl33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtils.openWebView(MySettingActivity.this, "privacyAgreement", "平台服务协议");
            }
        });
        binding.cl35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getContext(), CustomerServiceActivity.class);
            }
        });
        binding.cl34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getContext(), ProblemListActivity.class);
            }
        });
        binding.cl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This title must stay identical to the string checked in MySettingActivity$11, or
                // confirming would clear the cache instead of logging out.
                showHintDialog("确定退出吗？", "", "确定", MySettingActivity.this);
            }
        });

        // Fills the size label once during setup; after that it changes only when a confirmed
        // clear triggers the delayed refresh.
        showCacheSize(this);
    }

    @Override
    protected FragmentMySettingBinding createViewBinding() {
        return FragmentMySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this, this, this);
    }

    @Override
    public void showAvatar(String result) {
        if (!TextUtils.isEmpty(result)) {
            // A non-empty result is broadcast as a Refresh event for other subscribers, and an
            // empty result posts nothing.
            EventBus.getDefault().post(new MessageEventBus("Refresh", true));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPage();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
