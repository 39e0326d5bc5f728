/*
 * Holds one voice recording as its duration in seconds, which may be fractional, and the path of
 * its audio file.
 */
package cn.drarodex.module_old.m_repair.domain;

/**
 * 一段录音：时长（秒）与文件路径
 */
public class RecordFile {
    private float time;
    private String filePath;

    public RecordFile(float time, String filePath) {
        this.time = time;
        this.filePath = filePath;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
