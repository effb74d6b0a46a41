// Stand-in for PictureSelector 2's LocalMedia: one chosen image, its content Uri and its compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    /** The Uri of the chosen image, as a String. */
    public String getPath() {
        return path;
    }

    /** The file of the compressed copy; null when compression was not asked for. */
    public String getCompressPath() {
        return compressPath;
    }
}
