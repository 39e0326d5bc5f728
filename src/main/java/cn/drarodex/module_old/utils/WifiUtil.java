/*
 * Wraps the Android WifiManager to switch Wi-Fi on or off, read connection details, disconnect,
 * scan, and enable a saved network. The constructor takes one snapshot of the connection info and
 * of the saved configurations. Later methods read those snapshots instead of querying again, so
 * the snapshots go stale if the connection changes elsewhere. After disconnectWifi clears the
 * snapshot, getSSID and getMacAddress return an empty string and checkNetWorkState returns false.
 */
package cn.drarodex.module_old.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class WifiUtil {

    private static final String TAG = "WifiUtil";

    private WifiManager wifiManager;
    private WifiInfo wifiInfo;
    private List<WifiConfiguration> mWifiConfiguration;

    private List<ScanResult> listResult;
    private ScanResult mScanResult;

    /**
     * getScanResult replaces this buffer with a fresh one on each call.
     */
    private StringBuffer mStringBuffer = new StringBuffer();


    public WifiUtil(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        mWifiConfiguration = wifiManager.getConfiguredNetworks();
    }


    // 将断开WiFi网络
    public void closeNetCard() {
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }


    // 将打开WiFi网络
    public void openNetCard() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }


    // 获得WiFi名称
    public String getSSID() {
        if (wifiInfo == null) return "";
        else return wifiInfo.getSSID();
    }


    // 获得WiFi的Mac地址
    public String getMacAddress() {
        if (wifiInfo == null) return "";
        else return wifiInfo.getMacAddress();
    }

    // 获得WiFi的ID
    private int getNetworkId() {
        // Returns 0 when there is no snapshot; disconnectWifi only acts on the id when wifiInfo is
        // non-null.
        if (wifiInfo == null) return 0;
        else return wifiInfo.getNetworkId();
    }


    // 断开WiFi网络
    public void disconnectWifi() {
        int id = getNetworkId();
        // Disabling the network before disconnecting stops the system from reconnecting to it
        // automatically.
        if (wifiInfo != null) {
            wifiManager.disableNetwork(id);
            wifiManager.disconnect();
            // Clearing the snapshot makes a second call do nothing and makes checkNetWorkState
            // return false.
            wifiInfo = null;
        }
    }

    // 检查当前网络是否可用
    public boolean checkNetWorkState() {
        return wifiInfo != null;
    }


    // 扫描wifi
    private void scan() {
        // startScan only requests a scan, so getScanResults returns the latest results the system
        // holds, which may come from an earlier scan.
        wifiManager.startScan();
        // 得到扫描结果
        listResult = wifiManager.getScanResults();
        if (listResult != null) {
            Log.i(TAG, "当前区域存在无线网络，请查看扫描结果");
        } else {
            Log.i(TAG, "当前区域没有无线网络");
        }
    }


    // 得到网络列表
    public String getScanResult() {
        // 每次点击扫描之前清空上一次的扫描结果
        if (mStringBuffer != null) {
            mStringBuffer = new StringBuffer();
        }
        // 开始扫描网络
        scan();
        // Fetches the results again after scan() instead of reusing the list that scan() stored.
        listResult = wifiManager.getScanResults();
        if (listResult != null) {
            for (int i = 0; i < listResult.size(); i++) {
                mScanResult = listResult.get(i);
                // Each network adds an entry such as "NO.1
                // :SSID->BSSID->capabilities->frequency->level->describeContents" followed by a
                // blank line; i + 1 starts the numbering at 1.
                mStringBuffer = mStringBuffer
                        .append("NO.").append(i + 1).append(" :")
                        .append(mScanResult.SSID).append("->")
                        .append(mScanResult.BSSID).append("->")
                        .append(mScanResult.capabilities).append("->")
                        .append(mScanResult.frequency).append("->")
                        .append(mScanResult.level).append("->")
                        .append(mScanResult.describeContents()).append("\n\n");
            }
        }
        return mStringBuffer.toString();
    }

    // 得到网络列表
    public List<ScanResult> getScanResults() {
        // 开始扫描网络
        scan();
        return wifiManager.getScanResults();
    }


    public void connectConfiguration(int index) {
        // Returns without action when there are no saved configurations or index is at or past the
        // end of the list captured by the constructor.
        if (mWifiConfiguration == null || index >= mWifiConfiguration.size()) {
            return;
        }
        // Passing true also disables the other saved networks, so the device tries this one.
        wifiManager.enableNetwork(mWifiConfiguration.get(index).networkId, true);
    }

    public List<WifiConfiguration> getConfiguration() {
        return mWifiConfiguration;
    }
}
