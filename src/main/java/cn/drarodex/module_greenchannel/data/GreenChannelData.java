/*
 * Keeps one process-wide long in a static field that reads 0 until setLsDiffTime stores another
 * value.
 */
package cn.drarodex.module_greenchannel.data;

public class GreenChannelData {

    private static long lsDiffTime = 0L;

    public static long getLsDiffTime() {
        return lsDiffTime;
    }

    public static void setLsDiffTime(long lsDiffTime) {
        GreenChannelData.lsDiffTime = lsDiffTime;
    }
}
