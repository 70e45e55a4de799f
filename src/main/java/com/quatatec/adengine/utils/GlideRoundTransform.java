/*
 * A Glide bitmap transformation that center-crops the image to the requested size, then draws it
 * into a rounded rectangle with antialiased corners. The corner radius comes from either a dp
 * value or a pixel value. The radius, rounded to an integer, also goes into the disk cache key, so
 * images with different radii are cached separately.
 */
package com.quatatec.adengine.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class GlideRoundTransform extends BitmapTransformation {

    public float radius = 0f;

    public GlideRoundTransform(int dp) {
        super();
        // Converts dp with the system display density: 5dp at density 3.0 gives a 15px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public GlideRoundTransform(Context context, float pixel) {
        super();
        // The pixel value is used as the radius unchanged.
        this.radius = pixel;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap toCrop = TransformationUtils.centerCrop(pool, source, outWidth, outHeight);
        return roundCrop(pool, toCrop);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the same size when one is available, and otherwise allocates a
        // new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888); //复用内存的
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader fills the rounded rectangle with the source pixels, so only the area
        // inside the corners is drawn onto the result.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key uses the radius rounded to an integer, so radii of 15.0 and 15.4 both give the
        // key "…GlideRoundTransform15" and share cache entries.
        messageDigest.update(getId().getBytes(CHARSET));
    }

    public String getId() {
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }
}
