/*
 * Builds a share link from a base URL and a map of parameters, then opens the Mob ShareSDK one-key
 * share panel with a PNG icon cached on external storage. One shared instance keeps the context
 * given to Initialize, so Initialize must run before any share, because ShareURL shows the panel
 * with that context. Share fills in a default title and text, appends the parameters, and hands
 * the result to ShareURL. ShareURL first makes sure the icon file exists, then points the share at
 * that file's path.
 */
package com.belnezo.share.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.velsanix.foundation.utils.DXBitmapFactory;
import com.mob.MobSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DXShareManager {
	/**
	 * Created on the first getInstance call, and the same object is returned on every later call.
	 */
	private static DXShareManager mshareManager = null;
	private Context mcontext;
	/**
	 * Placed between the external storage root and the file name, so it needs both its leading and
	 * trailing slash.
	 */
	private String middleDirName = "/daxinavi/shareicon/";
	private String fileName = "shareIcon.png";

	public static DXShareManager getInstance() {
		if (mshareManager == null) {
			mshareManager = new DXShareManager();
		}
		return mshareManager;
	}

	/**
	 * 初始化分享SDK
	 *
	 * @param context
	 *            应用程序上下文
	 * @param APPKEY
	 *            申请SDK的APPKEY
	 * @param APPSECRET
	 *            申请SDK的密钥串
	 */
	public void Initialize(Context context, String APPKEY, String APPSECRET) {
		MobSDK.init(context, APPKEY, APPSECRET);// 第三方的分享SDK的AppKey 和 APPSecret
		mcontext = context;
	}

	/**
	 * 拼接分享链接并分享
	 *
	 * @param url 分享链接
	 * @param properties 链接参数，targetName的值会被URL编码
	 * @param title 消息标题，为空时取targetName
	 * @param content 信息内容
	 */
	public void Share(String url, HashMap<String, String> properties, String title, String content)
	{
		// A null parameter map or an empty URL shares nothing.
		if(properties == null || url == null || "".equals(url)){
			return;
		}
		if(title == null || "".equals(title)){
			// If the map has no targetName key, the title stays null.
			title = properties.get("targetName");
		}
		if(content == null || "".equals(content)){
			content = "点击查看位置";
		}
		Iterator<Map.Entry<String, String>> iterator = properties.entrySet().iterator();
		if(iterator.hasNext()){
			Map.Entry<String, String> entry = iterator.next();
			String key = entry.getKey();// 循环取key值
			String value = entry.getValue();// 循环取value值
			String tempurl ="";
			if("targetName".equals(key)){
				try {
					// Only targetName is URL-encoded; other values are appended as they are. If
					// encoding throws, tempurl stays empty and the pair is left out.
					tempurl = URLEncoder.encode(value, "utf-8");
					tempurl = key +"="+ tempurl;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}else{
				tempurl = key +"="+ value;
			}
			url += tempurl;
		}
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			String key = entry.getKey();// 循环取key值
			String value = entry.getValue();// 循环取value值
			String tempurl ="";
			if("targetName".equals(key)){
				try {
					tempurl = URLEncoder.encode(value, "utf-8");
					tempurl = "&"+key +"="+ tempurl;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}else{
				tempurl = "&"+key +"="+value;
			}

			url += tempurl;
		}
		ShareURL(url, title, content);
	}

	public void ShareURL(String url, String title, String content) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(content);
		oks.setUrl("http://sharesdk.cn");
		// Copies the bundled share_icon.png to middleDirName + fileName, the same path built below
		// for setImagePath.
		saveImg2Local("share_icon.png", fileName);
		// setImagePath是图片的本地路径
		File file = Environment.getExternalStorageDirectory();
		String path = file.getAbsolutePath() + middleDirName+ fileName;
		oks.setImagePath( path);

		oks.setUrl(url);

		// site是分享此内容的网站名称
		oks.setSite("示例地图");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(url);

		// All three outcomes are ignored, so callers learn nothing about success, failure or
		// cancel.
		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {

			}

			@Override
			public void onComplete(Platform platform, int i,
					HashMap< String, Object> stringObjectHashMap) {

			}

			@Override
			public void onCancel(Platform platform, int i) {

			}
		});
		// 启动分享GUI
		oks.show(mcontext);
	}
	/**
	 * Writes the bitmap once: a non-empty existing file is reused, and a zero-length one is
	 * deleted and rewritten. When storage isn't mounted it returns without writing, and the path
	 * given to the share may not exist.
	 */
	private void saveImg2Local(String pictureName, String saveName) {
		// 将获取到的bitmap转换为文件
		File file = Environment.getExternalStorageDirectory();
		String path = file.getAbsolutePath() + middleDirName;
		String filepath = path + saveName;
		File bitmapFile = new File(filepath);
		if (bitmapFile.exists() && (bitmapFile.length() > 0)) {
			return;
		} else if (bitmapFile.exists() && (bitmapFile.length() == 0)) {
			bitmapFile.delete();
		}
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			return;
		}
		if (!bitmapFile.getParentFile().exists()) {
			bitmapFile.getParentFile().mkdirs();
		}
		try {
			bitmapFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = DXBitmapFactory.getInstance().loadBitmapNoScale(pictureName);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filepath);
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Closes the stream even when compression throws.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
