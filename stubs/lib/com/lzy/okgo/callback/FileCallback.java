// Stand-in for OkGo 3's FileCallback: writes the reply body to destFileDir/destFileName and reports the
// progress through downloadProgress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // A null destFileName or destFileDir is used as it stands here, whereas OkGo 3 falls back
        // to a default download folder and to a file name taken from the response.
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long current = 0;
        long lastReport = 0;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= 200) {
                    lastReport = now;
                    postProgress(mainHandler, total, current);
                }
            }
        }
        postProgress(mainHandler, total, current);
        return file;
    }

    private void postProgress(Handler mainHandler, long total, long current) {
        final Progress progress = new Progress();
        progress.totalSize = total;
        progress.currentSize = current;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
