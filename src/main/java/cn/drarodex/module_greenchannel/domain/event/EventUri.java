/*
 * Event object carrying one Uri; the constructor takes the Uri, and the setter can replace it
 * later.
 */
package cn.drarodex.module_greenchannel.domain.event;

import android.net.Uri;

/**
 * 选中图片的 Uri（相册返回后经 RxBus 发出）
 */
public class EventUri {
    private Uri uri;

    public EventUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
