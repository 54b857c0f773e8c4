// Stand-in for the short-drama SDK (not served by any registry here): the implementation of IDJXService over
// DramaStore; every result is posted on the main looper, and fails while the SDK is not started.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every answer comes from the local data in DramaStore, not from the SDK's servers, so no request
 * here uses the network.
 */
final class DramaService implements IDJXService {
    private interface Query<T> {
        T run(DramaStore store);
    }

    private <T> void answer(final IDJXCallback<T> callback, final Query<T> query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (!DJXSdk.isStartSuccess()) {
                    callback.onError(new DJXError(-1, "DJXSdk is not started"));
                    return;
                }
                callback.onSuccess(query.run(DramaStore.get()), new DJXOthers());
            }
        });
    }

    @Override
    public void requestAllDrama(final int page, final int count, boolean order, IDJXCallback<List<? extends DJXDrama>> callback) {
        answer(callback, new Query<List<? extends DJXDrama>>() {
            @Override
            public List<? extends DJXDrama> run(DramaStore store) {
                return DramaStore.page(store.list(null), page, count);
            }
        });
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        requestAllDrama(page, count, true, callback);
    }

    @Override
    public void requestDrama(final List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback) {
        answer(callback, new Query<List<? extends DJXDrama>>() {
            @Override
            public List<? extends DJXDrama> run(DramaStore store) {
                List<DJXDrama> out = new ArrayList<>();
                if (ids != null) {
                    for (Long id : ids) {
                        DJXDrama d = id == null ? null : store.find(id);
                        if (d != null) out.add(DramaStore.copy(d, 1));
                    }
                }
                return out;
            }
        });
    }

    @Override
    public void requestDramaByCategory(final String category, final int page, final int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        answer(callback, new Query<List<? extends DJXDrama>>() {
            @Override
            public List<? extends DJXDrama> run(DramaStore store) {
                return DramaStore.page(store.list(category == null ? "" : category), page, count);
            }
        });
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        answer(callback, new Query<List<String>>() {
            @Override
            public List<String> run(DramaStore store) {
                return store.categories();
            }
        });
    }

    @Override
    public void searchDrama(final String query, boolean enableSuggest, final int page, final int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        answer(callback, new Query<List<? extends DJXDrama>>() {
            @Override
            public List<? extends DJXDrama> run(DramaStore store) {
                return DramaStore.page(store.search(query), page, count);
            }
        });
    }

    @Override
    public void getDramaHistory(final int page, final int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        answer(callback, new Query<List<? extends DJXDrama>>() {
            @Override
            public List<? extends DJXDrama> run(DramaStore store) {
                return DramaStore.page(store.history(), page, count);
            }
        });
    }

    @Override
    public void clearDramaHistory(IDJXCallback<List<? extends DJXDrama>> callback) {
        answer(callback, new Query<List<? extends DJXDrama>>() {
            @Override
            public List<? extends DJXDrama> run(DramaStore store) {
                store.clearHistory();
                return store.history();
            }
        });
    }

    @Override
    public void login(String params, IDJXCallback<DJXUser> callback) {
        answer(callback, new Query<DJXUser>() {
            @Override
            public DJXUser run(DramaStore store) {
                return new DJXUser();
            }
        });
    }

    /** The params (sorted), nonce and timestamp as a query string, signed with SHA-256 over it and the key. */
    @Override
    public String getSignString(String secureKey, String nonce, long timestamp, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("nonce=").append(nonce).append("&timestamp=").append(timestamp);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((sb + "&key=" + secureKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return sb + "&sign=" + hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
