// Stand-in for the short-drama SDK (not served by any registry here): IDJXService, the SDK's data requests
// (returned by DJXSdk.service()). Pages are 1-based (a page below 1 counts as 1); results arrive on
// the main looper.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.util.List;
import java.util.Map;

public interface IDJXService {

    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }

    void requestAllDrama(int page, int count, boolean order, IDJXCallback<List<? extends DJXDrama>> callback);

    void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback);

    void requestDramaByCategory(String category, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    void requestDramaCategoryList(IDJXCallback<List<String>> callback);

    void searchDrama(String query, boolean enableSuggest, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    void getDramaHistory(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    /** Clears the watch history; the callback gets the (now empty) history. */
    void clearDramaHistory(IDJXCallback<List<? extends DJXDrama>> callback);

    void login(String params, IDJXCallback<DJXUser> callback);

    String getSignString(String secureKey, String nonce, long timestamp, Map<String, String> params);
}
