/*
 * Glide bitmap transformation that center-crops the source to the target aspect ratio and draws it
 * with rounded corners. transform picks the crop size and scales the radius to source pixels. It
 * takes a bitmap from Glide's pool and paints the source through a shader shifted to the crop
 * centre. After drawing one rounded rectangle, it covers each corner whose flag is false with a
 * square, so that corner stays sharp.
 */
package com.belrobex.renren.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class CornerTransform implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private float radius;
    private boolean roundTopLeft;
    private boolean roundTopRight;
    private boolean roundBottomLeft;
    private boolean roundBottomRight;

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        Bitmap bitmap = (Bitmap)resource.get();
        int width = 0;
        int height = 0;
        // Wide targets keep the full source width. For example, source 400x300 with target 200x100
        // gives width 400 and height 400*0.5 = 200.
        if(outWidth > outHeight){
            width = bitmap.getWidth();
            height = (int)(bitmap.getWidth() * ((float)outHeight/(float)outWidth));
            // If the computed height exceeds the source, height limits the crop instead. For
            // example, source 400x100 with target 200x100 first yields height 200, then becomes
            // 200x100.
            if(height > bitmap.getHeight()){
                height = bitmap.getHeight();
                width = (int)(bitmap.getHeight() * ((float)outWidth/(float)outHeight));
            }
        }else if(outWidth < outHeight){
            width = (int)(bitmap.getHeight() * ((float)outWidth/(float)outHeight));
            height = bitmap.getHeight();
            if(width > bitmap.getWidth()){
                width = bitmap.getWidth();
                height = (int)(bitmap.getWidth() * ((float)outHeight/(float)outWidth));
            }
        }else{
            // A square target uses the shorter source side.
            width = height = Math.min(bitmap.getWidth(), bitmap.getHeight());
        }
        // Converts the radius from target pixels to crop pixels. For example, radius 10 with
        // target height 100 and crop height 200 gives 20.
        float radius = this.radius * ((float)height / (float) outHeight);
        // 从bitmap pool中获取要绘制的新的bitmap，如果没有就创建一个
        bitmapPool = Glide.get(context).getBitmapPool();
        // The pool may return no bitmap, so the null case falls back to allocating a new one.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        // 创建要绘制的画布
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 锁定原始图片的中心点
        int dx = (bitmap.getWidth() - width) / 2;
        int dy = (bitmap.getHeight() - height) / 2;

        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // 绘制圆角矩形
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // 左上角不需要圆角的话，就绘制一个矩形盖住左上角
        if (!roundTopLeft) {
            // The square uses the same shader, so it fills the rounded corner with image pixels
            // rather than a flat colour.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        // 右上角不需要圆角的话，就绘制一个矩形盖住右上角
        if (!roundTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        // 左下角不需要圆角的话，就绘制一个矩形盖住左下角
        if (!roundBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        // 右下角不需要圆角的话，就绘制一个矩形盖住右下角
        if (!roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wrapping the result with the pool lets Glide return the bitmap for reuse when it is
        // released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

}
