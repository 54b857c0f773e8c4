/*
 * Robolectric tests of the team screens (management, members by tab, paging, withdrawal review and
 * withdrawal info) against the backend's seeded team data. Every screen is started through intent,
 * which first clears the drama SDK's context, and lists are measured with rows, which counts 0
 * while a RecyclerView has no adapter. A test logs in by storing a token (t-1, or t-2 for a dealer
 * with no team). It waits for figures and row counts that match the seeded records, then taps on
 * to the next screen or checks what the backend stored.
 */
package com.belrobex.renren.zwyt.main_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.zwyt.main_my.activity.MyTeamActivity;
import com.belrobex.renren.zwyt.main_my.activity.MyTeamManageActivity;
import com.belrobex.renren.zwyt.main_my.activity.TeamInviteFriendActivity;
import com.belrobex.renren.zwyt.main_my.activity.TeamUserListActivity;
import com.belrobex.renren.zwyt.main_my.activity.TeamWithdrawalReviewActivity;
import com.belrobex.renren.zwyt.main_my.activity.WithdrawalInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZwytTeamTest {

    /** The screen started on its own, in a fresh process where the drama SDK has not started. */
    private static Intent intent(Class<?> screen) {
        // The context is cleared on every call, so a screen started later in the same test also
        // begins with a null context.
        com.bytedance.sdk.djx.utils.InnerManager.setContext(null);
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static int rows(RecyclerView list) {
        // A list whose adapter is not yet set counts as empty, so waitFor conditions can poll
        // before the screen has loaded without a null pointer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void teamFiguresAndMembersThenInviteQrCode() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        MyTeamManageActivity page = (MyTeamManageActivity) run.start(intent(MyTeamManageActivity.class));
        // Both conditions are polled together, so the wait ends only when the figure 5 and the two
        // member rows have both arrived.
        run.waitFor(() -> "5".equals(page.binding.tvTgdd.getText().toString()) && rows(page.binding.rvContentList) == 2);
        page.binding.xl32.performClick();
        run.settle();
        assertTrue(run.activity instanceof TeamUserListActivity);
        page.binding.xl33.performClick();
        run.settle();
        assertTrue(run.activity instanceof TeamWithdrawalReviewActivity);
        page.binding.xl31.performClick();
        run.settle();
        TeamInviteFriendActivity invite = (TeamInviteFriendActivity) run.activity;
        // The QR image may arrive after the code text, so the wait needs both the code and a
        // drawable that is not null.
        run.waitFor(() -> "AB12CD".equals(invite.binding.tvCode.getText().toString())
                && invite.binding.ivQrCode.getDrawable() != null);
        invite.binding.tvCopy.performClick();
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy tap is expected to put the invite code into the first item of the primary clip.
        assertEquals("AB12CD", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void myTeamOpensTheInviteScreen() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        MyTeamActivity page = (MyTeamActivity) run.start(intent(MyTeamActivity.class));
        page.binding.cl6.performClick();
        run.settle();
        assertTrue(run.activity instanceof TeamInviteFriendActivity);
    }

    @Test
    public void teamMembersByTab() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        TeamUserListActivity page = (TeamUserListActivity) run.start(intent(TeamUserListActivity.class));
        run.waitFor(() -> "4".equals(page.binding.tvTdzrs.getText().toString()) && rows(page.binding.rvContentList) == 2);
        // settle gives the tab list time to lay out its holders. findViewHolderForAdapterPosition
        // returns null for a list that has not been laid out.
        run.settle();
        // rvContent holds the tabs and rvContentList the members. Choosing the second tab narrows
        // the members from 2 rows to 1.
        page.binding.rvContent.findViewHolderForAdapterPosition(1).itemView.performClick();
        run.waitFor(() -> rows(page.binding.rvContentList) == 1);

        // another dealer's team is their own
        PreferencesUtil.putValue("Token", "t-2");
        TeamUserListActivity other = (TeamUserListActivity) run.start(intent(TeamUserListActivity.class));
        // With token t-2 the screen shows a total of 0 and no rows, so team data follows the
        // caller's account.
        run.waitFor(() -> "0".equals(other.binding.tvTdzrs.getText().toString()));
        assertEquals(0, rows(other.binding.rvContentList));
    }

    @Test
    public void aTeamOf25ListsAFullPageOf20ThenAllAfterPullingUp() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        // Each of the 23 copies of the first seeded member gets a new id from 100 to 122. Together
        // with the 2 members the tab shows in teamMembersByTab, that makes 25.
        for (int i = 0; i < 23; i++) {
            JsonObject member = run.backend.list("dealerTeam").get(0).getAsJsonObject().deepCopy();
            member.addProperty("id", 100 + i);
            run.backend.list("dealerTeam").add(member);
        }
        TeamUserListActivity page = (TeamUserListActivity) run.start(intent(TeamUserListActivity.class));
        // a full page of the app's page size, so the list asks for the next one on load-more
        run.waitFor(() -> rows(page.binding.rvContentList) == 20);
        // autoLoadMore triggers the refresh layout's load-more without a gesture, and the next
        // page adds the remaining 5 rows for 25.
        page.binding.srl.autoLoadMore();
        run.waitFor(() -> rows(page.binding.rvContentList) == 25);
    }

    @Test
    public void approvingAJuniorsWithdrawalChangesItsStatus() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        TeamWithdrawalReviewActivity page = (TeamWithdrawalReviewActivity) run.start(intent(TeamWithdrawalReviewActivity.class));
        run.waitFor(() -> "2".equals(page.binding.tvDs.getText().toString()) && rows(page.binding.rvContentList) == 2);
        run.settle();
        // The first row's approve view opens a dialog. Its tv_hit field takes the review note and
        // its cl_ok view confirms the approval.
        page.binding.rvContentList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_approve).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_hit)).setText("核对无误");
        dialog.findViewById(R.id.cl_ok).performClick();
        JsonObject first = run.backend.list("juniorWithdrawals").get(0).getAsJsonObject();
        // The poll rereads first, so it passes only if the backend updates this same record
        // object. 20 is the status the test expects after approval.
        run.waitFor(() -> first.get("apply_status").getAsInt() == 20);
        assertEquals("核对无误", first.get("reason").getAsString());
        // a reviewed request is no longer awaiting review
        TeamWithdrawalReviewActivity again = (TeamWithdrawalReviewActivity) run.start(intent(TeamWithdrawalReviewActivity.class));
        // The review list falls from 2 rows to 1 because the approved request drops out.
        run.waitFor(() -> rows(again.binding.rvContentList) == 1);
    }

    @Test
    public void reviewListNeedsALogin() throws Exception {
        AppRun run = new AppRun();
        // No token is stored here, so the test expects the login prompt toast and a list that
        // stays empty.
        TeamWithdrawalReviewActivity page = (TeamWithdrawalReviewActivity) run.start(intent(TeamWithdrawalReviewActivity.class));
        run.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(page.binding.rvContentList));
    }

    @Test
    public void withdrawalInfoShowsBalanceRatioAndRecords() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        WithdrawalInfoActivity page = (WithdrawalInfoActivity) run.start(intent(WithdrawalInfoActivity.class));
        // The figures are compared exactly as shown, formatting included: the balance with two
        // decimals and the ratio with its label.
        run.waitFor(() -> "88.50".equals(page.binding.tvJifen.getText().toString())
                && "兑换 1:100".equals(page.binding.tvProportion.getText().toString())
                && rows(page.binding.rvContentList) == 2);
        // contains allows other words around the invite code in tvYqm.
        assertTrue(page.binding.tvYqm.getText().toString().contains("AB12CD"));
    }
}
