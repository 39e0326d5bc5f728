/*
 * Shared constants and mutable settings: map data states, the Handler message codes DownloadUtils
 * sends, and settings for uploading location results.
 */
package com.velsanix.foundation.utils;

/**
 * 定位与地图数据的常量
 */
public class SystemConfig {
    /* 地图配置数据状态 */
    public static final int DATA_NOT_EXIST = 0;
    public static final int DATA_LOAD_FROM_LOCAL = 1;
    public static final int DATA_UPDATE_FROM_SERVER = 2;
    public static final int DATA_UPDATING = 3;

    /* DownloadUtils 发给 Handler 的消息 */
    public static final int DATA_DOWNLOAD_OK = 10;
    public static final int DATA_DOWNLOAD_FAIL = 11;

    /* 定位结果上传 */
    public static int UDP_INTERVAL = 10000;// 定时发送间隔(毫秒)
    public static int UDP_MAX_SIZE = 1024;// 累积超过此长度立即发送
    public static String location_header = "";// 上传用户标识
    /**
     * DownloadUtils also uses this value as its HTTP connect and read timeout.
     */
    public static int time_out = 3000;// UDP 接收超时(毫秒)
    public static int port = 0;
}
