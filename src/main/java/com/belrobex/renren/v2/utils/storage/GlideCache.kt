/*
 * Configures Glide's disk cache from a Whale folder. It uses the external app cache while external
 * storage is mounted and the internal cache otherwise. The glide subfolder is capped at 100 * 1024
 * * 1024 = 104,857,600 bytes.
 */
package com.belrobex.renren.v2.utils.storage

import android.content.Context
import android.os.Environment
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.desi.loan.kilat.pro.money.utils.XLogUtils

@GlideModule
class GlideCache : AppGlideModule() {
    private var externalCachePath: String = ""
    private var internalCachePath: String? = null
    /**
     * Reads both paths, so it gives a usable value only after applyOptions has assigned them.
     */
    private val cachePath: String
        get() {
            return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                externalCachePath
            } else internalCachePath ?: ""
        }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        XLogUtils.i("GlideCache==========")
        externalCachePath = (context.externalCacheDir?.absolutePath ?: "") + "/Whale"
        internalCachePath = context.cacheDir.path + "/Whale"
        // 设置缓存文件目录
        builder.setDiskCache(DiskLruCacheFactory(cachePath + "/glide", 100 * 1024 * 1024))
    }
}
