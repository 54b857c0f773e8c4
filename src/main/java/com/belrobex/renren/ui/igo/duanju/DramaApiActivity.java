/*
 * Test screen with three buttons that call the DJX drama SDK directly and report the outcome
 * through toasts and logs. Each handler first checks that the SDK has started. The two drama
 * requests toast success or failure and log every returned drama. The category request logs the
 * category names as JSON and toasts only on failure.
 */
package com.belrobex.renren.ui.igo.duanju;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.google.gson.Gson;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.igo.duanju.utils.DemoLog;

import java.util.List;

public class DramaApiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drama_activity_api);

        findViewById(R.id.btn_request_category_feed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(DJXSdk.isStartSuccess()) {
                    // Requests recommended dramas with arguments 1 and 5; the result is used only
                    // for the toast and the log.
                    DJXSdk.service().requestAllDramaByRecommend(1, 5, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                        @Override
                        public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                            Toast.makeText(DramaApiActivity.this, "请求成功", Toast.LENGTH_SHORT).show();
                            // When the SDK returns no list, the size is logged as the text "null"
                            // and the loop below is skipped.
                            DemoLog.logWithTag("DramaApiActivity", "request success, drama size = " + (list != null ? list.size() : "null"));
                            if (list != null) {
                                for (DJXDrama drama : list) {
                                    DemoLog.logWithTag("DramaApiActivity", "drama: " + drama.toString());
                                }
                            }
                        }

                        @Override
                        public void onError(DJXError djxError) {
                            Toast.makeText(DramaApiActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            // The error code goes only to the log, so a failed request can be told
                            // apart there; the toast shows no detail.
                            DemoLog.logWithTag("DramaApiActivity", "request failed, code = " + djxError.code);
                        }
                    });
                } else {
                    Toast.makeText(DramaApiActivity.this, "sdk还未初始化", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.btn_request_all_drama).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(DJXSdk.isStartSuccess()) {
                    // With Integer.MAX_VALUE as the second argument, this code puts no cap on the
                    // returned list, and each entry is logged on its own line.
                    DJXSdk.service().requestAllDrama(1, Integer.MAX_VALUE, true, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                        @Override
                        public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                            Toast.makeText(DramaApiActivity.this, "请求成功", Toast.LENGTH_SHORT).show();
                            DemoLog.logWithTag("DramaApiActivity", "request success, drama size = " + (list != null ? list.size() : "null"));
                            if (list != null) {
                                for (DJXDrama drama : list) {
                                    DemoLog.logWithTag("DramaApiActivity", "drama: " + drama.toString());
                                }
                            }
                        }

                        @Override
                        public void onError(DJXError djxError) {
                            Toast.makeText(DramaApiActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            DemoLog.logWithTag("DramaApiActivity", "request failed, code = " + djxError.code);
                        }
                    });
                } else {
                    Toast.makeText(DramaApiActivity.this, "sdk还未初始化", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.btn_request_category_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two buttons, this handler has no else branch, so a tap before
                // the SDK starts shows nothing.
                if (DJXSdk.isStartSuccess()) {
                    // Category names arrive as plain strings, and Gson serializes them into one
                    // debug log line.
                    DJXSdk.service().requestDramaCategoryList(new IDJXService.IDJXCallback<List<String>>() {
                        @Override
                        public void onSuccess(List<String> djxCategoryInfoList, DJXOthers djxOthers) {
                            if (djxCategoryInfoList != null) {
                                Log.d("DramaApiActivity",new Gson().toJson(djxCategoryInfoList));
                            }
                        }

                        @Override
                        public void onError(DJXError djxError) {
                            Toast.makeText(DramaApiActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

}
