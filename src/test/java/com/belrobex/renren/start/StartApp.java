package com.belrobex.renren.start;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belrobex.renren.AppRun;
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command (tools/start.sh): fires the launcher intent, or starts the activity named by
 * -Dstart.target (an activity, or a fragment shown in BaseFmContainerActivity), prints the screen shown and its texts, and writes target/screen.png.
 * Not part of the test run (the pom leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        String target = System.getProperty("start.target", "");
        Activity shown;
        if (target.isEmpty()) {
            shown = run.launch();
        } else {
            String name = target.startsWith("com.") ? target : "com.belrobex.renren." + target;
            Class<?> cls = Class.forName(name);
            Intent intent = Fragment.class.isAssignableFrom(cls)
                    ? BaseFmContainerActivity.createIntent(RuntimeEnvironment.getApplication(), cls.asSubclass(Fragment.class), null)
                    : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            shown = run.start(intent);
        }
        System.out.println("SCREEN " + shown.getClass().getName());
        for (String text : run.texts()) {
            System.out.println("  TEXT " + text.replace('\n', ' '));
        }
        run.shot("target/screen.png");
        System.out.println("PNG target/screen.png");
    }
}
