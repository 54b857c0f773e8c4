/*
 * Lazily built, process-wide holder of the Retrofit client, its OkHttp client and the
 * SystemAPIService proxy, plus RxJava helpers that callers compose onto requests. getInstance
 * builds everything on first use, so App.getInstance() must already be set by then. Every outgoing
 * request passes an interceptor that adds the token header when a token is stored. applySchedulers
 * subscribes on the io scheduler, delivers on the main thread and cuts the stream off when the
 * lifecycle owner is destroyed. createTransformer does the same without the lifecycle cut.
 */
package com.belrobex.renren.net;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrobex.renren.R;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.AccountUtils;
import com.google.gson.Gson;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.CompletableSubject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit client. Its base URL is the setting R.string.api_base_url; the login
 * token (AccountUtils.getToken()) goes with every request as the "token" header.
 */
public class RetrofitFactory {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile RetrofitFactory instance;
    private final Retrofit retrofit;
    private final SystemAPIService apiService;

    private RetrofitFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Read for each request, so a login or logout takes effect on the next call
                    // without rebuilding the client.
                    String token = AccountUtils.getToken();
                    // An empty token sends no header at all rather than an empty one.
                    if (!token.isEmpty()) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(SystemAPIService.class);
    }

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    public SystemAPIService getApiService() {
        return apiService;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /** Runs the request off the main thread, answers on it, and drops it when owner is destroyed. */
    public static <T> ObservableTransformer<T, T> applySchedulers(LifecycleOwner owner) {
        return upstream -> {
            // Made once per composed stream; completing it ends that stream through takeUntil.
            CompletableSubject destroyed = CompletableSubject.create();
            // Lifecycle observers are added on the main thread, so the check and the registration
            // are posted there. An owner that is already destroyed will send no ON_DESTROY, so it
            // completes the subject at once.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    destroyed.onComplete();
                    return;
                }
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        destroyed.onComplete();
                    }
                });
            });
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil(destroyed.toObservable());
        };
    }

    /** Runs the request off the main thread and answers on it. */
    public static <T> ObservableTransformer<T, T> createTransformer(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The bean as a JSON request body. */
    public static RequestBody toRequestBody(Object bean) {
        // A new Gson is made for each call, and it serialises the bean with default settings.
        return RequestBody.create(new Gson().toJson(bean), MediaType.get("application/json; charset=utf-8"));
    }
}
