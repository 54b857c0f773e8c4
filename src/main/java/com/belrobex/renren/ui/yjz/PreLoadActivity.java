/*
 * Demonstrates PreLoader by starting a simulated data load before the activity's layout is built,
 * then logging how long layout setup, the load and the whole sequence took. A TimeWatcher for the
 * total runs from onCreate, or from a refresh click, until Listener receives the Loader's result.
 * The Loader's data is its own timing string. The wrapper is told to deliver results only after
 * the layout is ready, and it is destroyed with the activity.
 */
package com.belrobex.renren.ui.yjz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.billy.android.preloader.PreLoader;
import com.billy.android.preloader.PreLoaderWrapper;
import com.billy.android.preloader.interfaces.DataListener;
import com.billy.android.preloader.interfaces.DataLoader;
import com.belrobex.renren.R;

/**
 * Demo page that times layout initialization and data preloading via PreLoader.
 */
public class PreLoadActivity extends AppCompatActivity {
    private TextView readmeView;
    private TextView logView;
    private TimeWatcher totalWatcher;
    private PreLoaderWrapper preLoader;

    private PreLoaderWrapper createPreLoader() {
        return PreLoader.preLoad(
                new Loader(),
                new Listener()
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The total timer and the preloader both start before super.onCreate, so data loading can
        // overlap the layout work timed below.
        totalWatcher = TimeWatcher.createAndStart("total");
        preLoader = createPreLoader();
        TimeWatcher timeWatcher = TimeWatcher.createAndStart("init layout");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_load);
        setTitle(R.string.pre_loader_inside_page_title);

        // simulated slow layout initialization
        try {
            Thread.sleep(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        readmeView = (TextView) findViewById(R.id.readme);
        readmeView.setText(R.string.pre_loader_inside_page_readme);
        logView = (TextView) findViewById(R.id.log);

        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting the total timer here makes the next onDataArrived report the time
                // measured from this click.
                PreLoadActivity.this.totalWatcher.start();
                readmeView.setText(R.string.pre_loader_refresh);
                logView.setText("");
                if (preLoader != null) {
                    preLoader.refresh();
                }
            }
        });
        // The init line is appended before listenData registers the listener, so it comes before
        // any data lines in the log.
        String initTime = timeWatcher.finishAndLog();
        logView.append(initTime + "\n");

        preLoader.listenData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        preLoader.destroy();
    }

    /**
     * Returns the formatted load time as its data, which Listener then appends to the log.
     */
    class Loader implements DataLoader<String> {
        @Override
        public String loadData() {
            TimeWatcher watcher = TimeWatcher.createAndStart("load data");
            // simulated data loading delay
            try {
                Thread.sleep(600);
            } catch (InterruptedException ignored) {
            }
            return watcher.finishAndLog();
        }
    }

    class Listener implements DataListener<String> {


        @Override
        public void onDataArrived(String dataLoadTime) {

            // Ends the total timer that was started in onCreate or by the refresh button.
            String totalTime = PreLoadActivity.this.totalWatcher.finishAndLog();
            logView.append(dataLoadTime + "\n" + totalTime + "\n");
        }
    }
}
