/*
 * Hosts one movie. onCreate wires the player, the source, episode and "like" lists and the
 * buttons, then asks MovieDetailVM for the details and the danmaku by the id from the intent. Each
 * detail emission goes to show, which fills the views and calls selectSource. selectSource picks
 * an episode and calls play. detail and episode are the shared state read by recordHistory,
 * collect and cast; they stay null until the first detail arrives, so those three do nothing
 * before then. play records the old episode before switching and the new one after, and onPause
 * records the current position again.
 */
package com.belrobex.renren.v2.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.iplayer.controller.VideoController
import com.android.iplayer.utils.PlayerUtils
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmMovieDetailBinding
import com.belrobex.renren.ui.App
import com.belrobex.renren.v2.manager.HistoryRecordManager
import com.belrobex.renren.v2.manager.UserManager
import com.belrobex.renren.v2.ui.home.adapter.HomeGridAdapter
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.ui.home.model.PlayHistoryBean
import com.belrobex.renren.v2.ui.login.LoginFragment
import com.belrobex.renren.v2.ui.mine.vm.MineVM
import com.belrobex.renren.v2.ui.video.danmaku.DanmakuHelper
import com.belrobex.renren.v2.ui.video.danmaku.DanmakuWidget
import com.belrobex.renren.v2.ui.video.pop.PopSearchTV
import com.belrobex.renren.v2.ui.video.pop.PopSendDanmaku
import com.belrobex.renren.v2.ui.video.pop.PopSpeedSelect
import com.belrobex.renren.v2.ui.video.pop.adapter.MovieEpisodesVAdapter
import com.belrobex.renren.v2.ui.video.pop.adapter.MovieSourceAdapter
import com.belrobex.renren.v2.ui.video.vm.MovieDetailVM
import com.belrobex.renren.v2.utils.AppUtils
import com.belrobex.renren.v2.utils.ImageUtils
import com.belrobex.renren.v2.utils.PopUtils
import com.belrobex.renren.v2.widget.AdControl
import com.belrobex.renren.v2.widget.ad.VideoInsertAdH
import com.kuaishou.akdanmaku.ui.DanmakuView
import com.lxj.xpopup.XPopup

/**
 * The movie player screen: the details from the server, its sources and episodes (a choice plays
 * in the player), speed, danmaku, collect, share (as the mine page does) and cast to TV; what is played goes into the history.
 */
class MovieDetailActivity : AppCompatActivity() {

    lateinit var binding: FmMovieDetailBinding
    private lateinit var viewModel: MovieDetailVM
    private val sourceAdapter = MovieSourceAdapter()
    private val episodeAdapter = MovieEpisodesVAdapter()
    private val likeAdapter = HomeGridAdapter()
    /**
     * Set by show, and its collect field is flipped in place by toggleCollect.
     */
    private var detail: MovieDetailResp? = null
    /**
     * The episode now in the player. selectSource uses it as the default to keep the same episode
     * when the source changes.
     */
    private var episode: MovieDetailResp.Episode? = null
    /**
     * Kept here so play can apply it to each new episode; the player's speed is set again after
     * each prepare.
     */
    private var speed = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FmMovieDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[MovieDetailVM::class.java]

        // The danmaku and ad widgets sit inside the controller. That is why sv_danmaku is looked
        // up through the player and not the activity binding.
        binding.videoPlayer.setController(VideoController(this).apply {
            addControllerWidget(DanmakuWidget(this@MovieDetailActivity), AdControl(this@MovieDetailActivity))
        })
        DanmakuHelper.bindView(binding.videoPlayer.findViewById<DanmakuView>(R.id.sv_danmaku))

        binding.movieSourceList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.movieSourceList.adapter = sourceAdapter
        sourceAdapter.setOnItemClickListener { _, _, position -> selectSource(sourceAdapter.getItem(position)) }
        binding.movieEpisodeList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.movieEpisodeList.adapter = episodeAdapter
        episodeAdapter.setOnItemClickListener { _, _, position -> play(episodeAdapter.getItem(position)) }
        binding.likeList.layoutManager = GridLayoutManager(this, 3)
        binding.likeList.adapter = likeAdapter
        // Opens a new detail activity for the tapped movie on top of this one.
        likeAdapter.setOnItemClickListener { _, _, position -> start(this, likeAdapter.getItem(position)) }

        binding.llLike.setOnClickListener { toggleCollect() }
        // Uses the same view model the mine page uses, scoped to this activity, so share follows
        // the same request and event.
        val shareVM = ViewModelProvider(this)[MineVM::class.java]
        binding.llShare.setOnClickListener { shareVM.share() }
        // A null URL, when the response has no data, shows no dialog. The URL opens only after the
        // dialog is confirmed.
        shareVM.shareEvent().observe(this) { url ->
            url ?: return@observe
            PopUtils.showShareDialog(this, object : PopUtils.ActionListener {
                override fun onConfirm() {
                    AppUtils.launch(this@MovieDetailActivity, url)
                }
            })
        }
        binding.llDanmaku.setOnClickListener { sendDanmaku() }
        binding.ivDanmaku.setOnClickListener { toggleDanmaku() }
        findViewById<View>(R.id.tv_speed).setOnClickListener { selectSpeed() }
        findViewById<View>(R.id.tv_cast).setOnClickListener { castToTv() }
        findViewById<View>(R.id.tv_danmaku_setting).setOnClickListener {
            val panel = findViewById<View>(R.id.ll_danmaku_setting)
            panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Sets the danmaku icon from the saved open state before any toggle.
        showDanmakuState()

        viewModel.detailLiveData.observe(this) { show(it) }
        // A missing id becomes an empty string and is still sent to both loads.
        val id = intent.getStringExtra(KEY_ID) ?: ""
        viewModel.loadMovieDetail(id)
        viewModel.loadDanmaku(id)
    }

    private fun show(resp: MovieDetailResp) {
        detail = resp
        binding.tvTitle.text = resp.vodName
        // Empty parts are dropped before joining, so year "2020", area "" and class "Drama" read
        // as "2020 / Drama".
        binding.tvRemark.text = listOf(resp.vodYear, resp.vodArea, resp.vodClass).filter { it.isNotEmpty() }.joinToString(" / ")
        binding.tvDesc.text = resp.vodBlurb
        binding.tvIntroduction.text = getString(R.string.v2_actor, resp.vodActor, resp.vodDirector)
        binding.tvMarquee.text = resp.msg
        ImageUtils.loadImage(binding.ivCover, resp.vodPic)
        showCollect()
        // A null enjoyList is passed on as null.
        likeAdapter.setList(resp.enjoyList?.toMutableList())
        val sources = resp.playSourceList ?: emptyList()
        sourceAdapter.setList(sources.toMutableList())
        // The episode to play: the one of the history record, else the first of the first source.
        val history = intent.getSerializableExtra(KEY_HISTORY) as PlayHistoryBean?
        val source = sources.firstOrNull { s -> s.name == history?.episode?.playSourceName } ?: sources.firstOrNull()
        // With no history, the wanted episode is null and the position 0, so the first source's
        // first episode starts from the beginning. No sources means nothing plays.
        source?.let { selectSource(it, history?.episode, history?.currentTime ?: 0) }
    }

    /**
     * The defaults serve a tap on a source: keep the current episode by name and start it at 0.
     * Only show passes a history episode and position.
     */
    private fun selectSource(source: MovieDetailResp.PlaySource, wanted: MovieDetailResp.Episode? = episode, position: Long = 0) {
        // Matched by identity, so only the given object is marked even when two sources share a
        // name.
        sourceAdapter.data.forEach { it.isSelected = it === source }
        sourceAdapter.notifyDataSetChanged()
        val episodes = source.episodeList ?: emptyList()
        // Each episode is stamped with its source's name so a history record can find that source
        // again in show.
        episodes.forEach { it.playSourceName = source.name }
        episodeAdapter.setList(episodes.toMutableList())
        // The same episode (by name) on the new source, else its first.
        val next = episodes.firstOrNull { it.name == wanted?.name } ?: episodes.firstOrNull() ?: return
        // Reached only when the source has at least one episode; an empty list returns above.
        play(next, position)
    }

    private fun play(next: MovieDetailResp.Episode, position: Long = 0) {
        // Records the outgoing episode at its current position before the player is reset.
        recordHistory()
        episode = next
        episodeAdapter.data.forEach { it.isSelected = it === next }
        episodeAdapter.notifyDataSetChanged()
        // Resets before the new source is set, so the old stream stops before the next one is
        // prepared.
        binding.videoPlayer.onReset()
        binding.videoPlayer.setDataSource(next.playUrl ?: "")
        binding.videoPlayer.prepareToPlay()
        binding.videoPlayer.setSpeed(speed)
        // Only a positive position seeks, so a fresh start or a history position of 0 plays from
        // the start.
        if (position > 0) binding.videoPlayer.seekTo(position)
        // Records the new episode straight away, so it is in the history even if the page is left
        // before onPause.
        recordHistory()
    }

    /** Puts the movie, the episode and where it is first in the play history. */
    private fun recordHistory() {
        val resp = detail ?: return
        val current = episode ?: return
        HistoryRecordManager.addRecord(PlayHistoryBean().apply {
            id = resp.id
            vodPic = resp.vodPic
            vodName = resp.vodName
            episode = current
            // The player's position and duration at the time of the call. totalTime is stored as
            // the formatted text from PlayerUtils, not as a number.
            currentTime = binding.videoPlayer.currentPosition
            totalTime = PlayerUtils.getInstance().stringForAudioTime(binding.videoPlayer.duration)
        })
    }

    private fun showCollect() {
        // Anything other than LIKE, including no detail yet, shows as not collected.
        val collected = detail?.collect == MovieDetailResp.LIKE
        binding.ivLike.isSelected = collected
        binding.tvLike.text = getString(if (collected) R.string.v2_collected else R.string.v2_collect)
    }

    private fun toggleCollect() {
        val resp = detail ?: return
        // Without a login it opens the login page and changes nothing.
        if (!UserManager.isLogin()) return LoginFragment.start(this)
        // The flip is applied locally and shown before the server call's result is known.
        resp.collect = if (resp.collect == MovieDetailResp.LIKE) MovieDetailResp.UNLIKE else MovieDetailResp.LIKE
        viewModel.collectMovie(resp.id, resp.collect)
        showCollect()
    }

    private fun sendDanmaku() {
        // The popup hands back a view whose tag holds the text. detail?.id is still null if no
        // detail has arrived.
        XPopup.Builder(this).asCustom(PopSendDanmaku(this) { view ->
            viewModel.sendDanmaku(view.tag as String, detail?.id)
        }).show()
    }

    private fun toggleDanmaku() {
        // Writes the inverted open state through DanmakuHelper, then redraws the icon from the
        // saved config.
        DanmakuHelper.setOpen2(!DanmakuHelper.getConfig().isOpen)
        showDanmakuState()
    }

    private fun showDanmakuState() {
        binding.ivDanmaku.isSelected = DanmakuHelper.getConfig().isOpen
    }

    private fun selectSpeed() {
        XPopup.Builder(this).asCustom(PopSpeedSelect(this, speed, object : PopSpeedSelect.onItemClickListener {
            override fun onSpeedPicked(speed: Float) {
                this@MovieDetailActivity.speed = speed
                binding.videoPlayer.setSpeed(speed)
                // A picked 1.5 shows as "1.5X". The stored speed carries over to later episodes in
                // play.
                findViewById<TextView>(R.id.tv_speed).text = "${speed}X"
            }
        })).show()
    }

    private fun castToTv() {
        // Casting needs an episode being played; before one, the tap does nothing.
        val current = episode ?: return
        XPopup.Builder(this).asCustom(PopSearchTV(this, current, detail?.vodName ?: "")).show()
    }

    override fun onPause() {
        super.onPause()
        // Records the position before pausing, so the history holds where playback stopped.
        recordHistory()
        binding.videoPlayer.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onResume()
    }

    override fun onDestroy() {
        // The player is released before the activity's own teardown.
        binding.videoPlayer.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val KEY_ID = "key_id"
        const val KEY_HISTORY = "key_history"

        fun start(context: Context?, movie: VodHomeResp.Movie) {
            // Only the id is passed, so the page starts from the first source and episode.
            context ?: return
            context.startActivity(Intent(context, MovieDetailActivity::class.java).putExtra(KEY_ID, movie.id))
        }

        fun start(context: Context?, history: PlayHistoryBean?) {
            context ?: return
            history ?: return
            context.startActivity(Intent(context, MovieDetailActivity::class.java)
                .putExtra(KEY_ID, history.id).putExtra(KEY_HISTORY, history))
        }

        /** Another page has started: an insert ad may show over it (once per configured interval). */
        fun onPageStart(context: Context?) {
            if (context is Activity) {
                // Contexts that are not an Activity are skipped. VideoInsertAdH also returns early
                // unless InsertAdHelper allows a show.
                VideoInsertAdH(context, App.csjInsertHalfH).load("page")
            }
        }
    }
}
