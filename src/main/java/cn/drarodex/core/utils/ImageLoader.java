package cn.drarodex.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import cn.drarodex.core.R;
import cn.drarodex.core.publics.GlideApp;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide ties each request to the lifecycle of the given context, so a load started with an
 * Activity context stops when that Activity is destroyed. into() replaces any earlier request on
 * the same view.
 */
public class ImageLoader {
    /**
     * 加载指定路径图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 展示图片的view
     */
    public static void with(Context context, String url, ImageView imageView) {
        // No error or fallback drawable is set, so a failed or null load keeps showing
        // icon_default.
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.icon_default)
                .into(imageView);
    }

    public static void with(Context context, Bitmap bitmap, ImageView imageView) {
        GlideApp.with(context)
                .load(bitmap)
                .placeholder(R.drawable.icon_default)
                .into(imageView);
    }

    /**
     * 加载指定路径图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 展示图片的view
     */
    public static void with(Context context, String url, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions();
        // override fixes the decoded size in pixels instead of using the view's measured size,
        // which lowers memory use for large sources.
        options.override(width, height);

        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.icon_default)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载指定资源图片
     *
     * @param context      上下文
     * @param drawableId   图片资源id
     * @param imageView    展示图片的view
     */
    public static void with(Context context, int drawableId, ImageView imageView) {
        GlideApp.with(context)
                .load(drawableId)
                .placeholder(R.drawable.icon_default)
                .into(imageView);
    }

    /**
     * 加载指定资源图片
     *
     * @param context      上下文
     * @param drawableId   资源图片id
     * @param imageView    展示图片的view
     */
    public static void with(Context context, int drawableId, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions();
        options.override(width, height);

        GlideApp.with(context)
                .load(drawableId)
                .placeholder(R.drawable.icon_default)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载指定Uri的图片
     *
     * @param context   上下文
     * @param uri       uri
     * @param imageView 展示图片的view
     */
    public static void with(Context context, Uri uri, ImageView imageView) {
        GlideApp.with(context)
                .load(uri)
                .placeholder(R.drawable.icon_default)
                .into(imageView);
    }

    /**
     * 加载指定Uri的图片
     *
     * @param context   上下文
     * @param uri       uri
     * @param imageView 展示图片的view
     */
    public static void with(Context context, Uri uri, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions();
        options.override(width, height);

        GlideApp.with(context)
                .load(uri)
                .placeholder(R.drawable.icon_default)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载指定Uri的图片
     *
     * @param context   上下文
     * @param uri       uri
     * @param imageView 展示图片的view
     */
    public static void with(Context context, Uri uri, ImageView imageView, RequestOptions options) {
        // Only the caller's options apply and no placeholder is added, so any placeholder has to
        // come from options.
        GlideApp.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载指定文件的图片
     *
     * @param context   上下文
     * @param file      file
     * @param imageView 展示图片的view
     */
    public static void with(Context context, File file, ImageView imageView) {
        GlideApp.with(context)
                .load(file)
                .placeholder(R.drawable.icon_default)
                .into(imageView);
    }

    /**
     * 加载指定文件的图片
     *
     * @param context   上下文
     * @param file      file
     * @param imageView 展示图片的view
     */
    public static void with(Context context, File file, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions();
        options.override(width, height);

        GlideApp.with(context)
                .load(file)
                .placeholder(R.drawable.icon_default)
                .apply(options)
                .into(imageView);
    }


    /**
     * 自定义是否使用缓存
     *
     * @param context       上下文
     * @param url           图片路径
     * @param imageView     展示图片的view
     * @param isCacheEnable 是否使用缓存 true：使用  false：不使用
     */
    public static void with(Context context, String url, ImageView imageView, boolean isCacheEnable) {
        RequestOptions options = new RequestOptions();
        if (isCacheEnable) {
            // The cached path keeps the result in memory and stores both the source data and the
            // transformed image on disk. The uncached path skips both caches, so each call loads
            // url again.
            options
                    .skipMemoryCache(false)//set skip memory cache = true or false
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//set disk cache strategy = all .none .dynamic
        } else {
            options
                    .skipMemoryCache(true)//set skip memory cache = true or false
                    .diskCacheStrategy(DiskCacheStrategy.NONE);//set disk cache strategy = all .none .dynamic
        }
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.icon_default)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载指定路径图片为圆形
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 展示图片的view
     */
    public static void withCircle(Context context, String url, ImageView imageView) {
        // The circle crop applies only to the loaded image; icon_default is shown uncropped while
        // loading.
        RequestOptions options = RequestOptions.circleCropTransform();
        GlideApp.with(context)
                .load(url)
                .apply(options)
                .placeholder(R.drawable.icon_default)
                .into(imageView);
    }

    public static void with(Context context, String url, ImageView imageView, RequestOptions options) {
        // As with the Uri overload, only the given options apply, with no default placeholder.
        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
