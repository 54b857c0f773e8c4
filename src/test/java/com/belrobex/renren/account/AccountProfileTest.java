/*
 * Edits the profile through the MyInfoActivity hub. The nickname test saves a new name and checks
 * both the backend user and the copy kept in AccountUtils. The avatar test first opens the mine
 * tab, sets sex 2, then uploads a picked file through the presenter. It checks that the backend
 * stores a URL serving the same bytes, that sex is kept, and that the mine tab's reload takes up
 * the new URL.
 */
package com.belrobex.renren.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_my.MineTabTest;
import com.belrobex.renren.ui.igo.main_my.activity.MyInfoActivity;
import com.belrobex.renren.ui.igo.main_my.activity.UserInfoEditProveActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
    /**
     * Stores a token before starting MyInfoActivity, so the profile screen loads as logged in.
     */
    private MyInfoActivity open(AppRun run) throws Exception {
        PreferencesUtil.putValue("Token", "t-1");
        return (MyInfoActivity) run.start(new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
    }

    @Test
    public void aNewNicknameIsSavedAndKept() throws Exception {
        AppRun run = new AppRun();
        MyInfoActivity info = open(run);
        // cl2 opens UserInfoEditProveActivity for the nickname, and settle makes it run.activity.
        info.binding.cl2.performClick();
        run.settle();
        UserInfoEditProveActivity edit = (UserInfoEditProveActivity) run.activity;
        edit.binding.edNikeName.setText("阿明");
        // The title bar's right text is the save action, and the edit screen finishes once the
        // save returns.
        edit.binding.ttvTitle.getmRightTextView().performClick();
        run.waitFor(edit::isFinishing);
        JsonObject user = run.backend.list("users").get(0).getAsJsonObject();
        assertEquals("阿明", user.get("userName").getAsString());
        // The new nickname is kept locally too, not only on the backend user.
        assertEquals("阿明", AccountUtils.getNickname());
    }

    @Test
    public void aPickedAvatarIsUploadedSavedKeepingTheSexAndTheMineTabReloads() throws Exception {
        AppRun run = new AppRun();
        // The mine tab is opened first so it is already alive to take the refresh event that
        // follows the avatar save.
        MineTabTest.openMineTab(run);
        MyInfoActivity info = open(run);
        info.binding.cl3.performClick();
        run.settle();
        UserInfoEditProveActivity sex = (UserInfoEditProveActivity) run.activity;
        // clSex2 picks sex value 2, which the assertion after the avatar upload expects to still
        // be there.
        sex.binding.clSex2.performClick();
        sex.binding.ttvTitle.getmRightTextView().performClick();
        run.waitFor(sex::isFinishing);
        File picked = File.createTempFile("avatar", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // What the gallery's result callback does with the picked image.
        info.presenter.uploadFile(picked.getPath(), "avatar.png", 1);
        // The upload and profile save run asynchronously, so the test waits until the backend user
        // gains an "avatar" field.
        run.waitFor(() -> run.backend.list("users").get(0).getAsJsonObject().has("avatar"));
        String url = run.backend.list("users").get(0).getAsJsonObject().get("avatar").getAsString();
        // the saved avatar's address serves the picked image
        assertArrayEquals(new byte[]{1, 2, 3}, new java.net.URL(url).openStream().readAllBytes());
        assertEquals(2, run.backend.list("users").get(0).getAsJsonObject().get("sex").getAsInt());
        // the "Refresh" event has the mine tab reload the profile
        run.waitFor(() -> url.equals(AccountUtils.getHeadImgUrl()));
    }
}
