/*
 * Holds one movie's detail fields, its play sources (each with its own episode list), a list of
 * recommended movies and a current episode. Equality for the detail and for each Episode goes by
 * id alone. Hash-based sets or maps therefore treat two objects with the same id as one, even if
 * their other fields differ.
 */
package com.belrobex.renren.v2.ui.home.api.resp

import com.desi.loan.kilat.pro.money.annotations.NotProguard

import java.io.Serializable

@NotProguard
class MovieDetailResp : Serializable {
    var id: String = ""
    var vodPic: String = ""
    var vodName: String = ""
    var vodTag: String = ""
    var vodClass: String = ""
    var vodActor: String = ""
    var vodArea: String = ""
    var vodLang: String = ""
    var vodYear: String = ""
    var vodVersion: String = ""
    var vodDirector: String = ""
    var remarks: String = ""
    var vodBlurb: String = ""
    var msg: String = ""
    var title: String = ""
    var collect: Int = 0
    var playSourceList: List<PlaySource>? = null
    var enjoyList: List<VodHomeResp.Movie>? = null
    var episode: Episode? = null

    companion object {
        const val LIKE: Int = 1
        const val UNLIKE: Int = 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class check rather than an is check, so a subclass instance never
        // equals a MovieDetailResp, even with the same id.
        if (other == null || other.javaClass != MovieDetailResp::class.java) {
            return false
        }
        return id == (other as MovieDetailResp).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    @NotProguard
    class PlaySource : Serializable {
        var name: String = ""
        var episodeList: List<Episode>? = null
        var isSelected: Boolean = false
    }

    @NotProguard
    class Episode : Serializable {
        var id: String? = null
        var name: String? = null
        var playUrl: String? = null
        var playSourceName: String = ""
        var isSelected: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other.javaClass != Episode::class.java) {
                return false
            }
            return id == (other as Episode).id
        }

        override fun hashCode(): Int {
            // A null id hashes to 0, which stays consistent with equals, where two null ids
            // compare equal.
            return id?.hashCode() ?: 0
        }

        override fun toString(): String {
            // Only playSourceName is quoted in the output; unset nullable fields print as null.
            return "Episode(id=" + id + ", name=" + name + ", playUrl=" + playUrl + ", playSourceName='" + playSourceName + "', isSelected=" + isSelected + ")"
        }
    }
}
