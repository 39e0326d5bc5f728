/*
 * Cache-directory helpers and a Uri-to-File lookup for file and content Uris.
 */
package cn.drarodex.core.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import cn.drarodex.core.base.CoreApp;

/**
 * 文件目录工具
 */
public class FileUtils {

    /**
     * 可随时清理的临时目录（应用外部缓存下），以 / 结尾
     */
    public static String getWillDeleteDir(String sub) {
        // Falls back to the internal cache when getExternalCacheDir returns null, as it does when
        // external storage is unavailable.
        File base = CoreApp.getAppContext().getExternalCacheDir();
        if (base == null) {
            base = CoreApp.getAppContext().getCacheDir();
        }
        // sub is appended straight to "willDelete", so it should begin with a slash: "/recorder"
        // gives .../willDelete/recorder/.
        File dir = new File(base, "willDelete" + sub);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /**
     * 录音文件目录
     */
    public static String getRecorderDir() {
        return getWillDeleteDir("/recorder");
    }

    /**
     * Returns null for a null Uri, any other scheme, an empty cursor, a null DATA value, or any
     * query error, including a missing DATA column.
     */
    public static File getFileByUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor and tolerates a null one.
            try (Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    return path == null ? null : new File(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
