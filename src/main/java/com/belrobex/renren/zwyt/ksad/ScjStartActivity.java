/*
 * A start screen that makes the status and navigation bars overlay the content with transparent
 * color 0, sets its layout, and then initializes and starts the ad manager holder with this
 * activity.
 */
package com.belrobex.renren.zwyt.ksad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belrobex.renren.R;
import com.belrobex.renren.zwyt.csjad.TTAdManagerHolder;

import me.reezy.cosmo.systembars.UtilityKt;

public class ScjStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilityKt.getStatusBar(this).overlay(true).color(0);
        UtilityKt.getNavigationBar(this).overlay(true).color(0);
        setContentView(R.layout.activity_scj_start);
        // init is called before start.
        TTAdManagerHolder.init(this);
        TTAdManagerHolder.start(this);
    }
}
