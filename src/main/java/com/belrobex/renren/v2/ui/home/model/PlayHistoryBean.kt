/*
 * Holds one entry of watch progress for a video: its picture, name, chosen episode, total time and
 * playback position. It is Serializable, and equality and hashing use only id.
 */
package com.belrobex.renren.v2.ui.home.model

import com.desi.loan.kilat.pro.money.annotations.NotProguard
import com.belrobex.renren.v2.ui.home.api.resp.MovieDetailResp
import java.io.Serializable

@NotProguard
class PlayHistoryBean : Serializable {

    var id: String = ""
    var vodPic: String = ""
    var vodName: String = ""
    var episode: MovieDetailResp.Episode? = null
    var totalTime: String = ""
    var currentTime: Long = 0

    /**
     * Two beans with the same id are equal even if episode or currentTime differ, so a set or map
     * keeps one entry per video.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlayHistoryBean

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "PlayHistoryBean(id='$id', vodPic='$vodPic', vodName='$vodName', episode=$episode, totalTime='$totalTime', currentTime=$currentTime)"
    }

}
