/*
 * Shows the user's invite code and a QR code for the app's download address, both pushed by the
 * presenter through showInviteCode and showShareSettings. The copy button copies whatever text the
 * code view currently holds. The QR bitmap is kept in a field and dropped in onDestroy.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentTeamInviteFriendBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.utils.qrcode.EncodingUtils;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.request.TeamInviteFriendContract;
import com.belrobex.renren.zwyt.request.TeamInviteFriendPresenter;

public class TeamInviteFriendActivity extends MVPViewBindingBaseActivity<FragmentTeamInviteFriendBinding, TeamInviteFriendPresenter> implements TeamInviteFriendContract.View {

    /**
     * Latest generated QR image; each showQrCode call replaces it.
     */
    private Bitmap bitmap = null;

    @Override
    protected FragmentTeamInviteFriendBinding createViewBinding() {
        return FragmentTeamInviteFriendBinding.inflate(getLayoutInflater());
    }

    @Override
    protected TeamInviteFriendPresenter createPresenter() {
        return new TeamInviteFriendPresenter(this, this, this);
    }

    @Override
    protected void initViews() {
        getRootView(this).setFitsSystemWindows(false);
        binding.tvCopy.setOnClickListener(v -> {
            // Copies the displayed text, so before showInviteCode runs it copies the layout's
            // default text.
            AccountUtils.copyTextWithContext(binding.tvCode.getText().toString(), this);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Encodes the address into a 300 x 300 bitmap and shows it; no check is made on the address.
     */
    public void showQrCode(String downloadAddress) {
        //生成二维码
        bitmap = EncodingUtils.createQRCode(downloadAddress, 300, 300, null, Color.WHITE);
        binding.ivQrCode.setImageBitmap(bitmap);
    }

    @Override
    public void showInviteCode(CYLoginBean loginBean) {
        // Missing login data or user info leaves the code view as it was.
        if (loginBean != null && loginBean.getUserInfo() != null) {
            binding.tvCode.setText(loginBean.getUserInfo().getInvite_code());
        }
    }

    @Override
    public void showShareSettings(CYLoginBean cyLoginBean) {
        // The QR code is only built when settings are present.
        if (cyLoginBean!=null&&cyLoginBean.getSetting()!=null) {
            showQrCode(cyLoginBean.getSetting().getDownload_address());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the field's reference.
        if (bitmap != null) {
            bitmap = null;
        }
    }
}
