/*
 * Image helpers: one shrinks a photo by power-of-two subsampling into the cache image directory,
 * the other writes a bitmap into the shared Pictures directory.
 */
package cn.drarodex.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩与保存
 */
public class ImageUtils {

    public static String getImageDir(Context context) {
        return FileUtils.getWillDeleteDir("/image");
    }

    /**
     * 压缩大图到 800 像素以内，存入图片目录，返回小图路径
     */
    public static String ImageBig2Small(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles sample until the longer side fits in 800: a 3000x2000 image tries 3000, 1500,
        // then 750 and ends at sample 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // An undecodable file, like a write error below, returns the original path unchanged.
            return path;
        }
        // The copy is named "small_" plus the source name, always JPEG at quality 80, replacing
        // any earlier copy.
        File out = new File(getImageDir(context), "small_" + new File(path).getName());
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
        return out.getAbsolutePath();
    }

    /**
     * 保存图片到相册目录
     */
    public static boolean saveBitmap2Gallery(String name, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Writes name.jpg at full JPEG quality, replacing any file of that name; false on any
        // exception or failed compress.
        try (FileOutputStream os = new FileOutputStream(new File(dir, name + ".jpg"))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
