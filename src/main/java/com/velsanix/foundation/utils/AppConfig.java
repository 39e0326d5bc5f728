/*
 * Process-wide singleton that downloads a JSON configuration for a token and keeps the URLs, log
 * level and tracking server it contains. Initialize stores the token and user id, starts the
 * download, and fills the fields in a Handler callback. Until that callback succeeds, getIsInit
 * stays false and the getters other than getShareUrl return null or zero. Afterwards the listener
 * learns the outcome.
 */
package com.velsanix.foundation.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class AppConfig {
	/**
	 * Receives true once all fields are filled, and false when the download reports another status
	 * or returns an empty body.
	 */
	public interface AppConfigLoadListener
	{
		public void onDataLoaded(boolean isOK);
	}

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static AppConfig _instance;
	/**
	 * Default share address, replaced only when the downloaded config supplies a non-empty
	 * shareUrl.
	 */
	String shareUrl = "https://indoor-map.example/wx/indoormap?";
	public boolean getIsInit() {
		return isInit;
	}
	boolean isInit = false;
	AppConfigLoadListener mAppConfigLoadListener = null;
	public static AppConfig getInstance() {
		if (_instance == null) {
			_instance = new AppConfig();
		}
		return _instance;
	}

	String token;
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	String userID;
	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

    String buildingListUrl;
    String configUrl;
	String configVerUrl;
	int logLevel;
	String logUrl;
	String trackLoginUrl;
	String trackServer;
	int trackServerPort;
	
	public String getBuildingListUrl() {
		return buildingListUrl;
	}
	
	public String getShareUrl() {
		return shareUrl;
	}

	public String getConfigUrl() {
		return configUrl;
	}

	public String getConfigVerUrl() {
		return configVerUrl;
	}

	public int getLogLevel() {
		return logLevel;
	}

	public String getLogUrl() {
		return logUrl;
	}

	public String getTrackLoginUrl() {
		return trackLoginUrl;
	}

	public String getTrackServer() {
		return trackServer;
	}

	public int getTrackServerPort() {
		return trackServerPort;
	}

	/**
	 * The no-argument Handler binds to the calling thread's Looper, so Initialize must run on a
	 * thread that has one, such as the main thread. The callback then runs on that same thread.
	 */
	@SuppressLint("HandlerLeak")
	public void Initialize(final String mtoken, String userId, AppConfigLoadListener mAppConfigLoadListener) {
		// Replaces any earlier listener. If Initialize is called twice before the first download
		// ends, both callbacks report to the newest listener, because the handler reads the field
		// at callback time.
		this.mAppConfigLoadListener = mAppConfigLoadListener;
		setToken(mtoken);
		setUserID(userId);
        // The raw token is appended directly to the configured prefix, with no separator added
        // here.
        String str = InOutDoorConfig.getInstance().mAppConfig + mtoken;
        DownloadUtils.downloadData(str, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SystemConfig.DATA_DOWNLOAD_OK) {
                    Bundle b = msg.getData();
					String strJsonResult = b.getString("result");
                    // An empty body counts as failure and leaves every field and isInit unchanged.
                    if (strJsonResult.length() == 0) {
                        if (AppConfig.this.mAppConfigLoadListener!=null){
                            AppConfig.this.mAppConfigLoadListener.onDataLoaded(false);
                        }
                        return;
                    }
					// The token is attached in two shapes: buildingListUrl gains "&token=abc",
					// while configUrl and configVerUrl gain "token=abc&". Those two therefore rely
					// on the configured value already ending in a separator, and they end ready
					// for further parameters.
					buildingListUrl = JsonHelper.getStateCode(strJsonResult, "buildingListUrl")+"&token="+mtoken;
					configUrl = JsonHelper.getStateCode(strJsonResult, "configUrl")+"token="+mtoken + "&";
					configVerUrl = JsonHelper.getStateCode(strJsonResult, "configVerUrl")+"token="+mtoken + "&";
					String logLevelTemp = JsonHelper.getStateCode(strJsonResult, "logLevel");
					// Integer.parseInt throws NumberFormatException on a non-numeric value, which
					// leaves handleMessage before isInit is set or the listener is told.
					logLevel = Integer.parseInt(logLevelTemp);
					logUrl = JsonHelper.getStateCode(strJsonResult, "logUrl");
					String shareUrlTemp = JsonHelper.getStateCode(strJsonResult, "shareUrl");
					if (shareUrlTemp!=null&&!"".equals(shareUrlTemp)){
						shareUrl = shareUrlTemp;
					}
					trackLoginUrl = JsonHelper.getStateCode(strJsonResult, "trackLoginUrl");
					// Normalizes the separator before the token is added. "h/login?a=1" becomes
					// "h/login?a=1&", "h/login" becomes "h/login?", and "h/login?" stays as is;
					// "token=abc&" then follows.
					if(trackLoginUrl.contains("?") && trackLoginUrl.contains("=")){
						trackLoginUrl += "&";
					}else{
						if(!trackLoginUrl.contains("?")){
							trackLoginUrl += "?";
						}
					}
					trackLoginUrl+="token="+mtoken+"&";
					trackServer = JsonHelper.getStateCode(strJsonResult, "trackServer");
					trackServerPort = Integer.parseInt(JsonHelper.getStateCode(strJsonResult, "trackServerPort"));
					// Set only after every field has been parsed, so getIsInit returning true
					// means all getters hold downloaded values.
					isInit=true;
					if (AppConfig.this.mAppConfigLoadListener!=null){
						AppConfig.this.mAppConfigLoadListener.onDataLoaded(true);
					}
                } else if (AppConfig.this.mAppConfigLoadListener!=null){
                    AppConfig.this.mAppConfigLoadListener.onDataLoaded(false);
                }
            }
        });
	}

}
