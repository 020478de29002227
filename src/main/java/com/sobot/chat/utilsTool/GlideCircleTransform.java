/*
 * Crops a bitmap to its largest centred square and draws it as a filled circle through a shader
 * into a pooled bitmap. With the three-argument constructor it also strokes a ring around the
 * edge. Border width and colour go into both the drawing and getId, so Glide's cache keeps
 * bordered and plain results apart.
 */
package com.sobot.chat.utilsTool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that crops the picture to a centred circle, optionally ringed by a border.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private final float borderWidth;
    private final int borderColor;
    private final Paint borderPaint;

    public GlideCircleTransform(Context context) {
        super(context);
        borderWidth = 0;
        borderColor = 0;
        borderPaint = null;
    }

    /**
     * @param borderWidth border width in dp
     * @param borderColor border colour (ARGB)
     */
    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        super(context);
        this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setDither(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The square side is the shorter edge minus half the border in pixels. A 200x150 picture
        // with a 2 dp border at density 2 (4 px) gives 150 - 2 = 148. A side of zero or less falls
        // back to the shorter edge.
        int size = (int) (Math.min(toTransform.getWidth(), toTransform.getHeight()) - borderWidth / 2);
        if (size <= 0) {
            size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        }
        // These offsets centre the square: for 148 on 200x150, x = 26 and y = 1.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        // Reuses a pooled bitmap of this size when Glide has one, and allocates a new one
        // otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // whole ring inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }
        // createBitmap can return the input itself, so only a separate copy is recycled here.
        if (squared != toTransform) {
            squared.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // Border width and colour are part of the id, so each border setting gets its own cache
        // key.
        return getClass().getName() + borderWidth + "-" + borderColor;
    }
}
