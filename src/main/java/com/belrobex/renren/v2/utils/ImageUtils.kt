/*
 * Puts images into ImageView widgets, either loaded from a URL through Glide or decoded in place
 * from a Base64 string.
 */
package com.belrobex.renren.v2.utils

import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.belrobex.renren.R

object ImageUtils {

    private val circleOptions: RequestOptions =
        RequestOptions.bitmapTransform(CircleCrop())

    fun loadImage(imageView: ImageView, url: String?) {
        // A null url leaves the ImageView untouched, so it keeps whatever it showed before.
        url?.let {
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, and the
            // placeholder shows until loading finishes.
            Glide.with(imageView)
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView)
        }
    }

    fun setBase64Image(base64String: String,imageView: ImageView) {
        try {
            // 1. 去掉可能的前缀（data:image/png;base64,）
            val pureBase64 = if (base64String.startsWith("data:image")) {
                // For "data:image/png;base64,AAAA" this keeps "AAAA", because indexOf finds the
                // first comma.
                base64String.substring(base64String.indexOf(",") + 1)
            } else {
                base64String
            }

            // 2. Base64 解码为字节数组
            val decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT)

            // 3. 转成 Bitmap
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)

            // 4. 设置到 ImageView
            imageView.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // Malformed Base64 throws IllegalArgumentException and ends up here. Bytes that do not
            // decode give a null bitmap instead, which clears the view.
            e.printStackTrace()
        }
    }
}
