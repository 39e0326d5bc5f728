/*
 * Loads an image URL into an ImageView through the core ImageLoader, using one drawable as both
 * the placeholder while loading and the error image shown when loading fails.
 */
package cn.drarodex.module_communication.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import cn.drarodex.core.utils.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

/**
 * 加载网络图片，加载中和失败时显示给定的默认图
 */
public class ImageLoaderHelper {

    public static void with(Context context, String url, ImageView imageView, @DrawableRes int defaultRes) {
        RequestOptions options = new RequestOptions().placeholder(defaultRes).error(defaultRes);
        ImageLoader.with(context, url, imageView, options);
    }
}
