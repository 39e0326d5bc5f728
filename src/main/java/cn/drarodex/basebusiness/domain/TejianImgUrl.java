/*
 * Keeps image URLs as rows of the Room table tejian_imgurl; the URL is the non-null primary key,
 * so each URL is stored at most once.
 */
package cn.drarodex.basebusiness.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "tejian_imgurl")
public class TejianImgUrl {
    @PrimaryKey
    @NonNull
    private String URL;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
