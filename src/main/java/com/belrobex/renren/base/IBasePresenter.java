package com.belrobex.renren.base;

/**
 * Lifecycle hooks a presenter may override; the presenters of the app use these names.
 */
public interface IBasePresenter {
    default void start() {
    }

    default void stop() {
    }

    default void release() {
    }

    default void init() {
    }

    default void pause() {
    }

    default void destroy() {
    }

    default void loadData() {
    }

    default void initData() {
    }

    default void onCreate() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
