/*
 * Singleton that starts the album picker or the camera, then hands the chosen image to UCrop with
 * a fresh cache-file destination. photoUri carries the camera target from takePhoto to
 * cropTakenPhoto, so those two calls must happen in that order on the same instance. The calling
 * activity must route each result code to the matching method.
 */
package com.elrotix.mall.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 从相册选择或拍照，然后裁剪。结果由调用的Activity在onActivityResult中处理：
 * 10000 拍照，10001 相册，69 裁剪完成
 */
public class PhotoPicker {

    private static PhotoPicker instance;
    /** 拍照保存的图片，拍照返回后从这里裁剪 */
    private Uri photoUri;

    private PhotoPicker() {
    }

    public static PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
        }
        return instance;
    }

    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 10001);
    }

    public void takePhoto(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable, so the
            // internal cache dir is used instead.
            dir = activity.getCacheDir();
        }
        // The timestamp gives each capture its own file.
        File photoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared as packageName.fileprovider whose paths
        // cover this directory.
        photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Grants the camera app write access to the content URI so it can save the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 10000);
    }

    /**
     * 拍照返回后裁剪拍到的图片
     */
    public void cropTakenPhoto(Activity activity) {
        startCrop(activity, photoUri);
    }

    /**
     * Both album handlers crop the URI returned in the result intent in the same way.
     */
    public void handleImageOnKitKat(Activity activity, Intent data) {
        startCrop(activity, data.getData());
    }

    public void handleImageBeforeKitKat(Activity activity, Intent data) {
        startCrop(activity, data.getData());
    }

    private void startCrop(Activity activity, Uri source) {
        // Each crop writes to a new timestamped file in the cache dir, and UCrop delivers its
        // result back to activity.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination).start(activity);
    }
}
