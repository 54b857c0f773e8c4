/*
 * Keeps one shared danmaku player, its view, and the overlay display settings for the whole app.
 * bindView creates the player on a view and pushes the saved speed and display config to it. The
 * control methods then forward to that player while it exists, and do nothing otherwise. Each
 * setter updates the live config and the DanmakuModel, then writes the model as JSON to storage so
 * later loads restore it. release drops the player, so bindView must run again before sends or
 * seeks take effect.
 */
package com.belrobex.renren.v2.ui.video.danmaku

import com.desi.loan.kilat.pro.money.annotations.NotProguard
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import com.google.gson.Gson
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.kuaishou.akdanmaku.render.SimpleRenderer
import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import com.kuaishou.akdanmaku.ui.DanmakuView
import com.belrobex.renren.v2.utils.storage.WhaleStorage
import kotlin.random.Random

object DanmakuHelper {
    private var player: DanmakuPlayer? = null
    private var danmakuView: DanmakuView? = null
    private var lineNumListener: LineNumSettingListener? = null

    /**
     * Loaded from storage on first access, then changed in place by the setters, so getConfig
     * returns this same live object.
     */
    private val configModel by lazy { loadModel() }

    /**
     * Must be declared before config, because building config reads configModel, and its lazy load
     * uses gson.
     */
    private val gson = Gson()
    private val renderer = SimpleRenderer()

    /**
     * Holds the live display settings. The setters replace it with copies rather than changing it,
     * and bindView hands it to each new player.
     */
    private var config = DanmakuConfig().apply {
        textSizeScale = getModel().textSize
        alpha = getModel().alpha
        visibility = getModel().isOpen
    }


    private fun getModel(): DanmakuModel {
        return configModel
    }

    private fun saveModel(config: DanmakuModel) {
        WhaleStorage.getCommonStorage().putString2("danmaku_config", gson.toJson(config))
    }

    /**
     * An empty stored string means nothing was saved yet, so the defaults apply.
     */
    private fun loadModel(): DanmakuModel {
        val str = WhaleStorage.getCommonStorage().getString("danmaku_config", "")
        return if (str.isEmpty()) {
            DanmakuModel()
        } else {
            gson.fromJson(str, DanmakuModel::class.java)
        }
    }

    fun send(text: String, time: Long) {
        player?.send(
            createItem(text, time)
        )
    }

    /**
     * A null view leaves the current player in place but still reapplies speed and config to it. A
     * non-null view releases any old player before binding a fresh one.
     */
    fun bindView(view: DanmakuView?) {
        if (view != null) {
            this.danmakuView = view
            this.player?.release()
            this.player = DanmakuPlayer(renderer).also { player ->
                player.bindView(view)
            }
        }
        this.player?.updatePlaySpeed(getModel().speed)
        this.player?.updateConfig(config)
    }


    fun createItem(text: String, time: Long): DanmakuItemData {
        var time2 = time
        // Zero means "now": the player's current position is used, or 0 if there is no player. For
        // example, at 12000 ms the item lands at 12500.
        if (time2 == 0L) {
            time2 = player?.currentTimeMs ?: 0L
            XLogUtils.log("sendTime: $time2")
        }
        // the item is placed 500 ms after the requested time
        return DanmakuItemData(
            Random.nextLong(),
            time2 + 500,
            text,
            1,
            25,
            -1,
            9,
            1,
            9
        )
    }

    fun getConfig() = getModel()

    fun currentTime() = player?.currentTimeMs ?: 0L

    fun release() {
        player?.release()
        player = null
        danmakuView = null
    }

    fun pause() {
        player?.pause()
    }

    fun start() {
        player?.start()
    }

    fun seekTo(progress: Long) {
        player?.seekTo(progress)
    }

    /**
     * Returns early on an unchanged value so the listener is not notified. Otherwise the listener
     * runs before the new value is saved.
     */
    fun setLineNum2(num: Int) {
        if (getModel().lineNum == num) {
            return
        }
        getModel().lineNum = num
        lineNumListener?.onLineNumChanged()
        saveModel(getModel())
    }

    fun setLineNumListener(listener: LineNumSettingListener?) {
        lineNumListener = listener
    }

    /**
     * Unlike the alpha and text-size setters, this one saves and applies even when the speed is
     * unchanged.
     */
    fun setSpeed2(speed: Float) {
        getModel().speed = speed
        saveModel(getModel())

        player?.updatePlaySpeed(speed)
    }

    fun setAlpha2(alpha: Float) {
        if (this.config.alpha == alpha) {
            return
        }
        config = config.copy(alpha = alpha)
        player?.updateConfig(config.copy())
        getModel().alpha = alpha
        saveModel(getModel())
    }

    fun setTextSize2(size: Float) {
        if (this.config.textSizeScale == size) {
            return
        }
        config = config.copy(textSizeScale = size)
        player?.updateConfig(config)
        getModel().textSize = size
        saveModel(getModel())
    }

    fun setOpen2(isOpen: Boolean) {
        config = config.copy(visibility = isOpen)
        player?.updateConfig(config)
        getModel().isOpen = isOpen
        saveModel(getModel())
    }

    fun updateData(dataList: List<DanmakuItemData>) {
        player?.updateData(dataList)
    }

    @NotProguard
    class DanmakuModel {
        var textSize = 1.0f
        var speed = 1.0f
        var alpha = 1.0f
        var lineNum = 2
        var isOpen = true
    }

    interface LineNumSettingListener {
        fun onLineNumChanged()
    }
}
