/*
 * Shows one Fragment that is chosen at run time. Callers get an intent from createIntent, or call
 * start or startWithArgs, and the intent carries the fragment's class name and an optional
 * argument bundle. onCreate builds a FrameLayout in code and puts an instance of that class into
 * it through the fragment factory. The container's view id is saved and reused when the activity
 * is recreated, so the fragment the manager restores goes back under the same id. The fragment is
 * only created on a first start.
 */
package com.desi.loan.kilat.pro.money.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Hosts one Fragment, named by class in the intent, with the intent's arguments.
 */
class BaseFmContainerActivity : AppCompatActivity() {

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply {
            // The saved id is reused when there is one, because a freshly generated id would not
            // match the id the restored fragment was added under. For example, a saved id of 42
            // gives 42 again, and no saved state gives a new id.
            id = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)
                ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        }
        containerId = container.id
        setContentView(container)
        // With no fragment name the activity closes and returns before it touches the fragment
        // manager.
        val name = intent.getStringExtra(KEY_FRAGMENT) ?: run {
            finish()
            return
        }
        // After recreation the manager has already restored the fragment, so adding it here would
        // stack a second copy.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(KEY_ARGS)
            // commitNow adds the fragment synchronously rather than on a later main-looper pass.
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    companion object {
        const val KEY_FRAGMENT = "key_fragment"
        const val KEY_ARGS = "key_args"
        private const val KEY_CONTAINER_ID = "key_container_id"

        /** The intent that shows [cls] (with [args]) in this activity. */
        @JvmStatic
        fun createIntent(context: Context, cls: Class<out Fragment>, args: Bundle?): Intent {
            val intent = Intent(context, BaseFmContainerActivity::class.java)
                .putExtra(KEY_FRAGMENT, cls.name)
            args?.let { intent.putExtra(KEY_ARGS, it) }
            // A context that is not an activity, such as the application, has no task to join, so
            // the intent needs NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        @JvmStatic
        fun start(context: Context?, cls: Class<out Fragment>) {
            startWithArgs(context, cls, null)
        }

        @JvmStatic
        fun startWithArgs(context: Context?, cls: Class<out Fragment>, args: Bundle?) {
            // A null context makes the call do nothing.
            context ?: return
            context.startActivity(createIntent(context, cls, args))
        }
    }
}
