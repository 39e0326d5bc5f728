/** Stand-in for Luban 1.1.8 (not served by any registry here): only the members this app calls. */
package top.zibin.luban;

import java.io.File;

/** Hears of one compression, on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
