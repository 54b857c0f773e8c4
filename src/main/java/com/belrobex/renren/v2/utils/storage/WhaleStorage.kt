/*
 * Holds the app's preference stores and cache helpers: a shared store in the sp_common file and an
 * optional per-user store named by the user id. It also measures, formats and wipes cache folders
 * and creates the external Whale folder, which GlideCache also uses as its external cache base.
 */
package com.belrobex.renren.v2.utils.storage

import android.content.Context
import com.belrobex.renren.ui.App
import java.io.File
import kotlin.math.log10
import kotlin.math.pow

object WhaleStorage {

    private val commonStorage: SpStorage = SpStorage("sp_common")

    private var userStorage: SpStorage? = null

    fun clearUserStorage() {
        userStorage = null
    }

    fun initUserStorage(userId: String) {
        // A second call is ignored while a store exists, so switching users needs clearUserStorage
        // first.
        if (userStorage != null) return
        userStorage = SpStorage(userId)
    }

    /**
     * 计算缓存文件夹大小
     */
    fun getDirSize(dir: File?): Long {
        if (dir == null) return 0
        val files = dir.listFiles()
        var size = 0L
        // listFiles returns null for a non-directory or unreadable path, which counts as 0.
        if (files == null) return size
        for (file in files) {
            size += if (file.isFile) {
                file.length()
            } else {
                getDirSize(file)
            }
        }
        return size
    }

    /**
     * 格式化文件大小
     */
    fun formatSize(size: Long): String {
        if (size <= 0L) {
            return "0 B"
        }
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the base-1024 exponent; for 1536 bytes it is 1, giving "1.5 KB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return String.format("%.1f %s", size / 1024.0.pow(digitGroups), units[digitGroups])
    }

    /**
     * 清除App缓存文件
     */
    fun clearCache(context: Context) {
        val cacheDir = File(context.cacheDir.absolutePath)
        cacheDir.listFiles()?.forEach { file ->
            if (file.isFile) file.delete()
            else if (file.isDirectory) file.deleteRecursively()
        }
        context.externalCacheDir?.let {
            it.listFiles()?.forEach { file ->
                if (file.isFile) file.delete()
                else if (file.isDirectory) file.deleteRecursively()
            }
        }
    }

    fun getCommonStorage(): SpStorage {
        return commonStorage
    }

    fun getUserStorage(): SpStorage? {
        return userStorage
    }

    fun getWhaleDir(): String{
        val file = File(App.getInstance().externalCacheDir, "Whale")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }
}
