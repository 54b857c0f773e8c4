package com.belrobex.renren.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity.
 */
public class CommonBaseActivity extends AppCompatActivity {
    /** The activity's content root (the view set with setContentView). */
    public static View getRootView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
