// Stand-in for uCrop: crops with the device's crop screen (the com.android.camera.action.CROP intent) instead
// of the library's own, writing to the destination Uri; only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    /** The destination of the last crop started, for a crop screen that returns no Uri. */
    private static Uri lastDestination;

    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Starts the crop screen; its result comes to onActivityResult with REQUEST_CROP. */
    public void start(Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra(MediaStore.EXTRA_OUTPUT, destination)
                .putExtra("return-data", false)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        lastDestination = destination;
        // With no crop screen on the device this throws ActivityNotFoundException; uCrop brings
        // its own screen.
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The cropped image: the Uri the crop screen returned, or else the destination it was given. */
    public static Uri getOutput(Intent result) {
        Uri output = result == null ? null : result.getData();
        return output != null ? output : lastDestination;
    }
}
