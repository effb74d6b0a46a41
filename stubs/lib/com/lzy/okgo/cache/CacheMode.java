// Stand-in for OkGo 3's CacheMode: only the mode this app uses (no cache; every request goes to the network).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
