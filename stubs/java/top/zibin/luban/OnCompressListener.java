/*
 * Stand-in for top.zibin:Luban (not served by any registry): told on the main thread when a
 * compression starts, which file it gives back, or why it failed.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
