// Stand-in for OkGo 3's Progress: bytes written so far and the total, for a download.
package com.lzy.okgo.model;

public class Progress {
    /** Total length in bytes, or -1 when the server does not say. */
    public long totalSize = -1;
    public long currentSize;
}
