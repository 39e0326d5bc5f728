/*
 * Glide transformation that returns a copy of the loaded image with the text `ctInfo` drawn in
 * small white letters near its bottom-right corner. `transform` ignores the pool and the requested
 * size and hands the source to `addTag`. `addTag` builds the paint, measures the text and works
 * out where it goes. `drawTextToBitmap` then makes a mutable copy and draws on it. Glide's cache
 * identity combines a fixed ID with the label text in both the disk key and `equals`, while
 * `hashCode` uses the ID alone.
 */
package cn.drarodex.module_greenchannel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.support.annotation.NonNull;

import androidx.annotation.Nullable;

import cn.drarodex.core.utils.ToolUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 在图片右下角绘制文字标签
 */

public class CTImageAddIconTransformation extends BitmapTransformation {

    private Context mContext;
    private String ctInfo;

    public CTImageAddIconTransformation(Context context, String info) {
        mContext = context;
        ctInfo = info;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result is always a new copy, so `toTransform` itself is never drawn on.
        return addTag(toTransform, ctInfo);
    }

    private static Charset CHARSET = Charset.forName("UTF-8");
    private static final String ID = "cn.drarodex.masses.CTImageAddIconTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static Bitmap gifbmp;
    private static Paint paint;

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The label text is part of the disk key, so the same image with a different label is
        // cached separately; `ctInfo` must be non-null here.
        messageDigest.update(ctInfo.getBytes(CHARSET));
    }

    private Bitmap addTag(Bitmap bitmap, String word) {

        /* 修改字体 */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(ToolUtils.dp2px(mContext, 5.f));

        Rect bounds = new Rect();
        // Bounds are measured with the same paint and size that will draw the text, so the width
        // used for placement matches what is rendered.
        paint.getTextBounds(word, 0, word.length(), bounds);

        // x puts the text's right edge one offset in from the right border, and y puts the
        // baseline one offset above the bottom; with width 200, text width 30 and an offset of 15,
        // x = 155 and y = height - 15.
        return drawTextToBitmap(mContext, bitmap, word, paint, bounds, bitmap.getWidth() - bounds.width() - ToolUtils.dp2px(mContext, 5.f), bitmap.getHeight() - ToolUtils.dp2px(mContext, 5.f));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof CTImageAddIconTransformation
                && TextUtils.equals(ctInfo, ((CTImageAddIconTransformation) obj).ctInfo);
    }

    @Override
    public int hashCode() {
        // One constant hash for every instance still agrees with `equals`, since equal objects
        // share it; instances with different labels are told apart by `equals`.
        return ID.hashCode();
    }

    private static Bitmap drawTextToBitmap(Context gContext, Bitmap bitmap, String text, Paint paint, Rect bounds, int paddingLeft, int paddingTop) {
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // `getConfig` can return null, so ARGB_8888 is used to give the copy a valid config.
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap, hence the copy with mutable set to true.
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);

        float x = paddingLeft;
        // drawText treats y as the baseline, so descenders fall below it.
        float y = paddingTop;
        canvas.drawText(text, x, y, paint);

        return bitmap;
    }

}
