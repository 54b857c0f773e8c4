/*
 * Tests the mine tab of MainAiGouActivity and the screens and dialogs it opens, each test calling
 * openMineTab first. That method logs in as t-1 and prepares the drama SDK that the first tab
 * needs. It then switches to the mine tab and waits until 120 points show, which marks the profile
 * as loaded. The tests then click bound views and check results through run.dialog, the system
 * clipboard, toasts, the current activity or the backend's first user record.
 */
package com.belrobex.renren.ui.igo.main_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.igo.duanju.utils.DJXHolder;
import com.belrobex.renren.ui.MainAiGouActivity;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.activity.CustomerServiceActivity;
import com.belrobex.renren.ui.igo.main_my.activity.MyParticipateActivity;
import com.belrobex.renren.ui.igo.main_shop.activity.PartakeDetailsActivity;
import com.belrobex.renren.utils.dialog.CJParticiPateOnDialog;
import com.belrobex.renren.utils.dialog.EditBtnDialog;
import com.belrobex.renren.utils.dialog.FileDialog;
import com.belrobex.renren.utils.dialog.HintBtnDialog2;
import com.belrobex.renren.utils.dialog.XinXiLiuHitDialog;
import com.belrobex.renren.zwyt.login.PhoneLoginActivity;
import com.belrobex.renren.zwyt.main_my.activity.BindingInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The mine tab of the main screen and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** Logs in as the seed user, opens the main screen and switches to the mine tab. */
    public static MainWoDeFragment1 openMineTab(AppRun run) throws Exception {
        // Token t-1 selects the first backend user, whose balance of 120 the wait below expects.
        PreferencesUtil.putValue("Token", "t-1");
        // What the login left and the drama tab (shown first) starts: the drama SDK and its config.
        PreferencesUtil.putValue(AccountUtils.djSdkConfigFileNameKey, "SDK_Setting_renren.json");
        DJXHolder.init(App.getInstance(), null);
        // The drama tab is created first, which is why the SDK setup above must come before this
        // start.
        MainAiGouActivity main = (MainAiGouActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), MainAiGouActivity.class));
        main.binding.tvTabMine.performClick();
        run.settle();
        // Keeps the last MainWoDeFragment1 found among the fragments; if none is attached, mine
        // stays null and the wait below fails on tab.binding.
        MainWoDeFragment1 mine = null;
        for (Object each : main.getSupportFragmentManager().getFragments()) {
            if (each instanceof MainWoDeFragment1) {
                mine = (MainWoDeFragment1) each;
            }
        }
        // An effectively final copy, so the lambda below can capture it.
        MainWoDeFragment1 tab = mine;
        // The points label is filled by the same profile load as the name and invite code, so
        // waiting for 120 makes those fields readable.
        run.waitFor(() -> "120".equals(tab.binding.tvJifen.getText().toString()));
        return tab;
    }

    @Test
    public void profileShowsTheAccountCopiesTheInviteCodeAndSavesANewName() throws Exception {
        AppRun run = new AppRun();
        MainWoDeFragment1 mine = openMineTab(run);
        assertEquals("小明", mine.binding.tvName.getText().toString());
        assertEquals("RR1001", mine.binding.tvYqm.getText().toString());

        // The copy button puts the invite code on the clipboard and shows a hint dialog, which its
        // OK button closes.
        mine.binding.tvFz.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RR1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        run.dialog(XinXiLiuHitDialog.class).findViewById(R.id.cl_ok).performClick();

        // An empty name is sent, but the shown name stays.
        mine.binding.tvName.performClick();
        EditBtnDialog empty = run.dialog(EditBtnDialog.class);
        ((EditText) empty.findViewById(R.id.tv_hit)).setText("");
        empty.findViewById(R.id.cl_ok).performClick();
        // The empty name still reaches the backend's record.
        run.waitFor(() -> "".equals(run.backend.list("users").get(0).getAsJsonObject().get("userName").getAsString()));
        // settle lets the response be applied before checking that the label keeps the old name.
        run.settle();
        assertEquals("小明", mine.binding.tvName.getText().toString());

        mine.binding.tvName.performClick();
        EditBtnDialog rename = run.dialog(EditBtnDialog.class);
        ((EditText) rename.findViewById(R.id.tv_hit)).setText("小红");
        rename.findViewById(R.id.cl_ok).performClick();
        // A non-empty name updates both the label and the backend record.
        run.waitFor(() -> "小红".equals(mine.binding.tvName.getText().toString()));
        assertEquals("小红", run.backend.list("users").get(0).getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void customerServiceShowsTheGroupAndCopiesItsNumber() throws Exception {
        AppRun run = new AppRun();
        MainWoDeFragment1 mine = openMineTab(run);
        mine.binding.ivKf.performClick();
        run.settle();
        CustomerServiceActivity service = (CustomerServiceActivity) run.activity;
        // The label contains "official group"; the QR image loads separately, so the test waits
        // for its drawable before copying.
        assertTrue(service.binding.tvCode.getText().toString().contains("官方交流群"));
        run.waitFor(() -> service.binding.ivKf.getDrawable() != null);
        service.binding.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the group number on the clipboard.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void alipayAccountIsRefusedWhileEmptyThenBound() throws Exception {
        AppRun run = new AppRun();
        MainWoDeFragment1 mine = openMineTab(run);
        mine.binding.clContent4.performClick();
        run.settle();
        BindingInfoActivity bind = (BindingInfoActivity) run.activity;
        bind.binding.cl6.performClick();
        // Submitting with every field empty stops at the first check, the prompt for an Alipay
        // nickname, and sends nothing.
        assertEquals("请输入您的支付宝昵称", ShadowToast.getTextOfLatestToast());
        bind.binding.edName.setText("小明");
        bind.binding.edPhone.setText("13800138000");
        bind.binding.edZfb.setText("xm@example.com");
        bind.binding.cl6.performClick();
        // A successful bind finishes the screen; the account then sits in the user record's alipay
        // object.
        run.waitFor(bind::isFinishing);
        assertEquals("xm@example.com", run.backend.list("users").get(0).getAsJsonObject()
                .getAsJsonObject("alipay").get("account").getAsString());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        AppRun run = new AppRun();
        MainWoDeFragment1 mine = openMineTab(run);
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // A 4096-byte file in the cache directory gives the clear a nonzero size to remove.
            out.write(new byte[4096]);
        }
        mine.binding.cl23.performClick();
        HintBtnDialog2 confirm = run.dialog(HintBtnDialog2.class);
        // The confirm text asks whether to clear the cache.
        assertEquals("确定清除缓存吗？", ((TextView) confirm.findViewById(R.id.tv_hit)).getText().toString());
        confirm.findViewById(R.id.cl_ok).performClick();
        // Existence is checked without waiting, so the file is deleted during the OK click itself;
        // only the size label is awaited.
        assertFalse(junk.exists());
        run.waitFor(() -> "0 B".equals(mine.binding.tvFileSize.getText().toString()));
    }

    @Test
    public void logoutAsksThenClearsTheAccountAndOpensLogin() throws Exception {
        AppRun run = new AppRun();
        MainWoDeFragment1 mine = openMineTab(run);
        mine.binding.cl6.performClick();
        HintBtnDialog2 confirm = run.dialog(HintBtnDialog2.class);
        // The confirm title asks whether to log out.
        assertEquals("确定要退出登录么？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.cl_ok).performClick();
        run.settle();
        assertTrue(run.activity instanceof PhoneLoginActivity);
        // The token counts as cleared whether getToken returns null or an empty string.
        assertEquals("", AccountUtils.getToken() == null ? "" : AccountUtils.getToken());
    }

    @Test
    public void videoRowShowsThePlayerDialog() throws Exception {
        AppRun run = new AppRun();
        MainWoDeFragment1 mine = openMineTab(run);
        mine.binding.cl41.performClick();
        // The video row opens a FileDialog titled "video playback".
        assertEquals("视频播放", ((TextView) run.dialog(FileDialog.class).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void myParticipationListsTheDrawAndOpensItsCodesAndPrize() throws Exception {
        AppRun run = new AppRun();
        MainWoDeFragment1 mine = openMineTab(run);
        mine.binding.tvWcyd.performClick();
        run.settle();
        MyParticipateActivity list = (MyParticipateActivity) run.activity;
        // Waits for laid-out child views, not the adapter count, because getChildAt reads views.
        run.waitFor(() -> list.binding.rvContentList.getChildCount() > 0);
        list.binding.rvContentList.getChildAt(0).findViewById(R.id.cl_content).performClick();
        run.settle();
        PartakeDetailsActivity details = (PartakeDetailsActivity) run.activity;
        run.waitFor(() -> "iPhone 抽奖".equals(details.binding.tvSubject.getText().toString()));
        // tv31 shows the participation code of the draw.
        assertEquals("A1001", details.binding.tv31.getText().toString());
        details.binding.tv4.performClick();
        // tv4 opens a CJParticiPateOnDialog titled with the prize name.
        assertEquals("iPhone", ((TextView) run.dialog(CJParticiPateOnDialog.class).findViewById(R.id.tv_title)).getText().toString());
    }
}
