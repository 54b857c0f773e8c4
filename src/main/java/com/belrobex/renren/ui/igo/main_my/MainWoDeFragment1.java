/*
 * Profile tab that binds the presenter's user data into the layout and wires each tap to a screen,
 * web page or dialog. setListeners attaches the handlers, shows the cache size and version, and
 * registers for EventBus; onDestroy unregisters. showMineInfo writes the loaded user into the
 * views and into AccountUtils. The static helpers let the separate callback classes reach private
 * members.
 */
package com.belrobex.renren.ui.igo.main_my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.databinding.FragmentMainMyBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.bean.MineBean;
import com.belrobex.renren.ui.igo.main_my.activity.CustomerServiceActivity;
import com.belrobex.renren.ui.igo.main_my.activity.ExchangeManagementActivity;
import com.belrobex.renren.ui.igo.main_my.activity.MyParticipateActivity;
import com.belrobex.renren.ui.igo.main_my.activity.ShareActivity;
import com.belrobex.renren.ui.igo.main_my.request.MainWoDeContract;
import com.belrobex.renren.ui.igo.main_my.request.MainWoDePresenter;
import com.belrobex.renren.v2.utils.storage.WhaleStorage;
import com.belrobex.renren.utils.dialog.EditBtnDialog;
import com.belrobex.renren.utils.dialog.FileDialog;
import com.belrobex.renren.utils.dialog.HintBtnDialog2;
import com.belrobex.renren.utils.dialog.XinXiLiuHitDialog;
import com.belrobex.renren.zwyt.bean.PostUserInfoBean;
import com.belrobex.renren.zwyt.main_my.activity.BindingInfoActivity;
import com.belrobex.renren.zwyt.main_my.activity.MyWithdrawalActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the account profile, points and invite code, and sends taps to the account screens. It
 * reloads the user on every resume and on the "Refresh" event, and resets the presenter when the
 * "领取奖励" event arrives.
 */
public class MainWoDeFragment1 extends BaseBindingFragment<FragmentMainMyBinding, MainWoDePresenter> implements MainWoDeContract.View {

    /**
     * Last picture-selector result, set and read through the static accessors; stays null until a
     * result arrives.
     */
    private ArrayList mediaList;

    // Accessors used by the callback classes of this fragment in the same package.
    static ArrayList getMediaList(MainWoDeFragment1 fragment) {
        return fragment.mediaList;
    }

    static void setMediaList(MainWoDeFragment1 fragment, ArrayList mediaList) {
        fragment.mediaList = mediaList;
    }

    /**
     * Lets the delayed cache-clear Runnable update the size label.
     */
    static void refreshFileSize(MainWoDeFragment1 fragment, Context context) {
        fragment.showFileSize(context);
    }

    static void launchUrl(MainWoDeFragment1 fragment, String url) {
        fragment.openUrl(url);
    }

    private void showFileSize(Context context) {
        try {
            // Measures the app cache directory and shows it formatted; any exception is rethrown
            // as a RuntimeException to the caller, either setListeners or the delayed refresh.
            binding.tvFileSize.setText(WhaleStorage.INSTANCE.formatSize(WhaleStorage.INSTANCE.getDirSize(context.getCacheDir())));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void openUrl(String url) {
        Intent intent = new Intent();
        // ACTION_VIEW lets the system pick an app for the URL; startActivity throws
        // ActivityNotFoundException if none can handle it.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }


    /**
     * Nickname editor: on confirm, the typed text and the current token go to the presenter's
     * updateUserInfo; either button closes the dialog.
     */
    private void showEditDialog(String title, String hint, String rightText, Activity context) {
        EditBtnDialog.create(context, title, hint, "取消", rightText, new EditBtnDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean confirm, EditBtnDialog dialog) {
                if (confirm) {
                    PostUserInfoBean postMaterialBean = new PostUserInfoBean();
                    postMaterialBean.setNickName(dialog.getHitText());
                    postMaterialBean.setToken(AccountUtils.getToken());
                    presenter.updateUserInfo(postMaterialBean);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Both the cache prompt and the logout prompt go through here; the title is handed to the
     * callback, which uses it to choose the action.
     */
    private void showHintDialog(String title, String hint, String rightText, Context context) {
        HintBtnDialog2.create(context, title, hint, "取消", rightText, new MainWoDeFragment1$16(this, title, context));
    }

    /**
     * The dialog's result is ignored; either button only dismisses it.
     */
    private void showFileDialog(String title, String path) {
        FileDialog.create(
                        getActivity(),
                        title,
                        2,
                        path, new FileDialog.OnButtonClicked() {
                            @Override
                            public void onResult(boolean confirm, FileDialog dialog) {

                                dialog.dismiss();
                            }

                        });
    }

    /**
     * Notice with a single message; either button only closes it.
     */
    private void showInfoDialog(String title, String hint, String rightText, Activity context) {
        XinXiLiuHitDialog.create(context, title, hint, "取消", rightText, new XinXiLiuHitDialog.OnButtonClicked() {
            @Override
            public void onResult(boolean confirm, XinXiLiuHitDialog dialog) {
                dialog.dismiss();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus event) {
        String key = event.getKey();
        // Keys other than the two cases are ignored; a switch on a null String throws
        // NullPointerException.
        switch (key) {
            case "领取奖励":
                if (presenter != null) {
                    presenter.reset();
                }
                break;
            case "Refresh":
                // Posted by the profile screens after a change: the profile reloads.
                if (presenter != null) {
                    presenter.loadUserInfo();
                }
                break;
        }
    }

    /**
     * Called by the base fragment to build the presenter bound to this view.
     */
    @Override
    protected MainWoDePresenter createPresenter() {
        return new MainWoDePresenter(getContext(), this);
    }

    @Override
    public FragmentMainMyBinding inflateBinding(LayoutInflater inflateInflater, ViewGroup container) {
        return FragmentMainMyBinding.inflate(inflateInflater);
    }

    @Override
    public void showMineInfo(MineBean bean) {
        // Loads the avatar, then saves the name and avatar to AccountUtils before filling the
        // labels.
        Glide.with(getContext()).load(bean.getAvatar()).centerCrop().into(binding.ivLogo);
        AccountUtils.setUserName(bean.getUserName());
        AccountUtils.setHeadImgUrl(bean.getAvatar());
        // An empty name keeps whatever the label already shows.
        if (!TextUtils.isEmpty(bean.getUserName())) {
            binding.tvName.setText(bean.getUserName());
        }
        binding.tvYqm.setText(bean.getCode());
        // Concatenating with an empty string turns the points into text, so 120 shows as "120".
        binding.tvJifen.setText(bean.getIntegral() + "");
    }

    @Override
    public void showCheckResult(boolean isDismissDialog) {

    }

    @Override
    public void onDestroy() {
        // Unregisters before base teardown so the bus stops delivering events to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Reloads the user each time the tab returns to the foreground.
        super.onResume();
        if (presenter != null) {
            presenter.loadUserInfo();
        }
        // With no token, points and the invite code are reset to "0" and blank.
        if (TextUtils.isEmpty(AccountUtils.getToken())) {
            binding.tvJifen.setText("0");
            binding.tvYqm.setText("");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setListeners() {

        binding.cl12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdrawal screen opens only with a token; without one, the tap does
                // nothing.
                if (TextUtils.isEmpty(AccountUtils.getToken())) {
                } else {
                    getActivity().startActivity(new Intent(getContext(), MyWithdrawalActivity.class));
                }
            }
        });

        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current name is passed as the editor's hint text.
                showEditDialog("", binding.tvName.getText().toString(), "修改", getActivity());
            }
        });

        binding.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        binding.tvFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the invite code label's current text, then confirms the copy with a
                // notice.
                AccountUtils.copyTextWithContext(binding.tvYqm.getText().toString(), getContext());
                showInfoDialog("邀请码已复制", "", "确定", getActivity());
            }
        });

        binding.ivKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CustomerServiceActivity.class));
            }
        });

        binding.clContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ShareActivity.class));
            }
        });

        binding.clContent4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BindingInfoActivity.class));
            }
        });

        binding.cl41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed stream address in the file dialog.
                showFileDialog("视频播放", "https://cdn.example/video/index.m3u8");
            }
        });

        binding.cl23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title "提示" differs from the logout text, so confirming clears the cache in
                // MainWoDeFragment1$16.
                showHintDialog("提示", "确定清除缓存吗？", "立即清除", getContext());
            }
        });

        binding.tvWcyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), MyParticipateActivity.class));
            }
        });

        binding.tvJfmx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same token gate as the withdrawal row: without a token, nothing opens.
                if (TextUtils.isEmpty(AccountUtils.getToken())) {

                } else {
                    getActivity().startActivity(new Intent(getContext(), ExchangeManagementActivity.class));
                }
            }
        });


        binding.cl32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountUtils.openWebView(getContext(), "userAgreement", "平台免责声明");
            }
        });
        binding.cl33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountUtils.openWebView(getContext(), "privacyAgreement", "平台服务协议");
            }
        });

        binding.cl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a token, logs out at once with no prompt; with one, it asks first, and
                // the exact title sends the confirm to the logout branch.
                if (TextUtils.isEmpty(AccountUtils.getToken())) {
                    AccountUtils.logout(getActivity());
                } else {
                    showHintDialog("确定要退出登录么？", "退出登录会影响收益，无法享受观看视频领红包等权益。", "确定退出", getContext());
                }
            }
        });

        binding.tvLoginName.setText("退出登录");


        // First size display; the cache-clear Runnable refreshes it again after a clear.
        showFileSize(getContext());

        binding.tv31.setText(App.getVersionName(getContext()) + "");

        // EventBus rejects registering the same subscriber twice, so the check skips a repeat
        // register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
