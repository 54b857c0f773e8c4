package com.belrobex.renren.v2.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.ui.home.model.PlayHistoryBean

/**
 * The movie player screen.
 */
class MovieDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val KEY_ID = "key_id"
        const val KEY_HISTORY = "key_history"

        fun start(context: Context?, movie: VodHomeResp.Movie) {
            context ?: return
            context.startActivity(Intent(context, MovieDetailActivity::class.java).putExtra(KEY_ID, movie.id))
        }

        fun start(context: Context?, history: PlayHistoryBean?) {
            context ?: return
            history ?: return
            context.startActivity(Intent(context, MovieDetailActivity::class.java)
                .putExtra(KEY_ID, history.id).putExtra(KEY_HISTORY, history))
        }

        /** Another page has started. */
        fun onPageStart(context: Context?) {
        }
    }
}
