/*
 * Singleton that loads images from a fixed assets folder, scales them by screen density or to a dp
 * size, and caches the results in memory. setContext must be called first, because it supplies
 * both the AssetManager and the density used by every scale.
 */
package com.velsanix.foundation.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DXBitmapFactory {
	private static DXBitmapFactory _instance;
	/**
	 * Entries are never removed, so each distinct file and size key stays in memory for the life
	 * of the instance.
	 */
	private HashMap<String, Bitmap> mImageMap = new HashMap<String, Bitmap>();

	public static DXBitmapFactory getInstance() {
		if (_instance == null) {
			_instance = new DXBitmapFactory();
		}
		return _instance;
	}

	private Context mContext;
	private float displayMetricsDensity;

	/**
	 * Calling this again with another context replaces both the asset source and the density, but
	 * bitmaps already cached keep their old scale.
	 */
	public void setContext(Context mContext) {
		this.mContext = mContext;
		displayMetricsDensity = this.mContext.getResources()
				.getDisplayMetrics().density; // 屏幕密度
	}

	public Bitmap loadBitmap(String file_name) {
		// The "_s_" suffix keeps density-scaled entries apart from the unscaled ones that
		// loadBitmapNoScale stores under the bare file name.
		String key = file_name + "_s_";
		if (mImageMap.containsKey(key)) {
			return mImageMap.get(key);
		}
		Bitmap mBitmap = stringBitmap(file_name);
		// A failed decode returns null without caching, so the next call tries the asset again.
		if( mBitmap == null ){
			return null;
		}
		mBitmap = zoomImg(mBitmap);
		mImageMap.put(key, mBitmap);
		return mBitmap;
	}

	public Bitmap loadBitmap(String file_name, int dpiWidth, int dpiHeight) {
		// The key includes the requested dp size, as in "pin.png_s_24_32", so each size of the
		// same file is cached separately.
		String key = file_name + "_s_" + Integer.toString(dpiWidth) + "_" + Integer.toString(dpiHeight);
		if (mImageMap.containsKey(key)) {
			return mImageMap.get(key);
		} else {
			Bitmap mBitmap = stringBitmap(file_name);
			if( mBitmap == null ){
				return null;
			}
			// The dp sizes are turned into pixels first, so 24x32 dp at density 2.0 gives a 48x64
			// bitmap whatever the source's size.
			mBitmap = zoomImg(mBitmap, Dp2Px( dpiWidth), Dp2Px( dpiHeight) ) ;
			mImageMap.put(key, mBitmap);
			return mBitmap;
		}
	}

	public Bitmap loadBitmapNoScale(String file_name) {
		if (mImageMap.containsKey(file_name)) {
			return mImageMap.get(file_name);
		}

		// Unlike the scaled loaders, this path caches a null decode too, so a missing asset keeps
		// returning null from the cache without a retry.
		Bitmap mBitmap = stringBitmap(file_name);

		mImageMap.put(file_name, mBitmap);
		return mBitmap;
	}

	private int Dp2Px( int dpValue )
	{
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.75 is 17.5,
		// plus 0.5 gives 18.
		return (int) (dpValue * displayMetricsDensity + 0.5f);
	}
	private Bitmap stringBitmap(String file_name) {
		InputStream mInputStream = null;
		BitmapFactory.Options mOptions = new BitmapFactory.Options();
		AssetManager mAssetManager = mContext.getAssets();
		try {
			// If open fails, the stream stays null, and decodeStream returns null for a null
			// stream, so a missing file yields a null bitmap rather than an exception.
			mInputStream = mAssetManager.open("LocationSDK.bundle/location_switch_android/" + file_name);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap mBitmap = BitmapFactory.decodeStream(mInputStream, null, mOptions);
		if (mInputStream != null) {
			try {
				mInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mBitmap;
	}

	private Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight)
	{
		int mWidth	= bm.getWidth();
		int mHeight	= bm.getHeight();

		Matrix mMatrix = new Matrix();

		// Separate x and y factors stretch the image to the exact target without keeping its
		// aspect ratio, so 100x50 scaled to 48x64 uses factors 0.48 and 1.28.
		float scaleW = (float)newWidth / mWidth;
		float scaleH = (float)newHeight / mHeight;
		mMatrix.postScale(scaleW, scaleH);

		return Bitmap.createBitmap(bm, 0, 0, mWidth, mHeight, mMatrix, true);
	}

	private Bitmap zoomImg(Bitmap bm) {
		// 获得图片的宽高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例
		float scaleWidth = displayMetricsDensity;
		float scaleHeight = displayMetricsDensity;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// Both axes are scaled by density, so a 20x20 asset at density 3.0 becomes 60x60 pixels,
		// with filtering smoothing the result.
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}
}
