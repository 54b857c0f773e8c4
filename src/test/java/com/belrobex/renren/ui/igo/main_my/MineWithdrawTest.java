/*
 * Drives the mine tab's withdrawal flow in Robolectric against the AppRun fixture backend.
 * openWithdraw reaches the withdrawal screen from the mine tab and waits for its three amount
 * rows. The withdraw helper then picks a row, binds WeChat by delivering a SendAuth response
 * through WXEntryActivity, and confirms in the hint dialog. The tests check the fixture user's
 * points in the backend users list before and after, the toasts for missing choices and too few
 * points, the records screen, and the share poster file. Each test builds its own AppRun and opens
 * the screens from there.
 */
package com.belrobex.renren.ui.igo.main_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.igo.main_my.activity.ExchangeListActivity;
import com.belrobex.renren.ui.igo.main_my.activity.ShareActivity;
import com.belrobex.renren.utils.dialog.HintBtnDialog;
import com.belrobex.renren.wxapi.WXEntryActivity;
import com.belrobex.renren.zwyt.main_my.activity.MyWithdrawalActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing from the mine tab, its records, and the share poster. */
@RunWith(RobolectricTestRunner.class)
public class MineWithdrawTest {

    /**
     * Enters through MineTabTest.openMineTab, taps cl12 and casts whatever activity AppRun reports
     * as current after settling. Waiting for exactly three rows lets callers index positions 0 to
     * 2 safely, since the rows are not guaranteed to be laid out right after settle.
     */
    private MyWithdrawalActivity openWithdraw(AppRun run) throws Exception {
        MainWoDeFragment1 mine = MineTabTest.openMineTab(run);
        mine.binding.cl12.performClick();
        run.settle();
        MyWithdrawalActivity withdraw = (MyWithdrawalActivity) run.activity;
        run.waitFor(() -> withdraw.binding.rvContentList3.getChildCount() == 3);
        return withdraw;
    }

    /** Picks the amount at position, binds WeChat through the WeChat app, and confirms. */
    private void withdraw(AppRun run, MyWithdrawalActivity withdraw, int position) throws Exception {
        withdraw.binding.rvContentList3.getChildAt(position).performClick();
        withdraw.binding.tv314.performClick();
        // The response carries only a code. The bind counts as done only once tv314 shows the
        // WeChat account label, so the wait below, not the delivery itself, gates the confirm tap
        // that follows.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-bind-1";
        run.wechat(WXEntryActivity.class, resp);
        run.waitFor(() -> "微信：小明".equals(withdraw.binding.tv314.getText().toString()));
        withdraw.binding.cl6.performClick();
        // Tapping cl6 opens the HintBtnDialog, so that tap must come before run.dialog looks the
        // dialog up and presses its OK view.
        run.dialog(HintBtnDialog.class).findViewById(R.id.cl_ok).performClick();
    }

    @Test
    public void withdrawalBindsWechatSpendsPointsAndShowsInTheRecords() throws Exception {
        AppRun run = new AppRun();
        MyWithdrawalActivity withdraw = openWithdraw(run);
        // The user starts at 120 points. Withdrawing row 1 leaves 20, so that row costs 100
        // points, and the records list it as ¥1.
        assertEquals("120", withdraw.binding.tvRemainder.getText().toString());
        withdraw(run, withdraw, 1);
        run.waitFor(() -> run.activity instanceof ExchangeListActivity);
        run.waitFor(() -> run.texts().contains("提现已受理"));
        assertTrue(run.texts().contains("¥1"));
        assertEquals(20, run.backend.list("users").get(0).getAsJsonObject().get("points").getAsInt());
    }

    @Test
    public void withoutAnAmountOrABoundAccountTheAppSaysSo() throws Exception {
        AppRun run = new AppRun();
        MyWithdrawalActivity withdraw = openWithdraw(run);
        // Checks run in order. With no amount row selected, the amount toast comes first. Only
        // after row 0 is chosen does the missing WeChat binding produce the withdrawal-method
        // toast.
        withdraw.binding.cl6.performClick();
        assertEquals("选择提现金额", ShadowToast.getTextOfLatestToast());
        withdraw.binding.rvContentList3.getChildAt(0).performClick();
        withdraw.binding.cl6.performClick();
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThanThePointsCoverIsRefused() throws Exception {
        AppRun run = new AppRun();
        MyWithdrawalActivity withdraw = openWithdraw(run);
        // Row 2 costs more than the 120 points held, so the server refuses it, and the stored
        // total must still read 120 with nothing deducted.
        withdraw(run, withdraw, 2);
        run.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, run.backend.list("users").get(0).getAsJsonObject().get("points").getAsInt());
    }

    @Test
    public void recordsOpenFromTheWithdrawScreen() throws Exception {
        AppRun run = new AppRun();
        MyWithdrawalActivity withdraw = openWithdraw(run);
        // The title bar's right-hand text opens the records screen without any withdrawal, so the
        // arrived entry it shows comes from existing backend records.
        withdraw.binding.titleTextViewRight.performClick();
        run.settle();
        assertTrue(run.activity instanceof ExchangeListActivity);
        assertTrue(run.texts().contains("已到账"));
    }

    @Test
    public void sharePosterShowsTheInviteCodeAndIsSaved() throws Exception {
        AppRun run = new AppRun();
        MainWoDeFragment1 mine = MineTabTest.openMineTab(run);
        mine.binding.clContent2.performClick();
        run.settle();
        ShareActivity share = (ShareActivity) run.activity;
        // The code text and both drawables are filled after the screen opens, so all three are
        // awaited before saving.
        run.waitFor(() -> "RR1001".equals(share.binding.tvCode.getText().toString())
                && share.binding.ivShareHb.getDrawable() != null && share.binding.ivQrCode.getDrawable() != null);
        share.binding.llSave.performClick();
        run.settle();
        // Exactly one file in the public pictures directory is taken as proof that llSave wrote
        // the poster.
        java.io.File[] saved = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved != null && saved.length == 1);
    }
}
