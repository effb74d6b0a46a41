// Stand-in for PictureSelector 2's PictureConfig: the request code and the selection mode this app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;

    /** Selection mode: several images. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
