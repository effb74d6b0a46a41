// Stand-in for PictureSelector 2: picks images with the device's gallery (ACTION_GET_CONTENT) instead of the
// library's own screens, and reads the chosen images back from the result; only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The longer side of a compressed image, in pixels. */
    private static final int COMPRESS_MAX_SIDE = 1280;

    /** The options of the last gallery started by forResult, applied when its result is read. */
    static Pending pending;

    static final class Pending {
        final Context context;
        final int maxSelectNum;
        final boolean compress;
        final int minimumCompressSizeKb;

        Pending(Context context, int maxSelectNum, boolean compress, int minimumCompressSizeKb) {
            this.context = context;
            this.maxSelectNum = maxSelectNum;
            this.compress = compress;
            this.minimumCompressSizeKb = minimumCompressSizeKb;
        }
    }

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored and the gallery is always opened for images, where the library
        // offers video or audio for other types.
        return new PictureSelectionModel(activity);
    }

    /** Shows the image at position with the device's image viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(medias.get(position).getPath()), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * The images chosen in the gallery, at most maxSelectNum of them; with compress(true) each gets a
     * compressed copy in the picker's cache folder (getCompressPath). An image that cannot be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Pending options = pending;
        if (data == null || options == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && result.size() < options.maxSelectNum; i++) {
            Uri uri = uris.get(i);
            try {
                // The compressed copies are made on the thread that reads the result; the library
                // makes them before the result arrives.
                String compressPath = options.compress
                        ? compress(options.context, uri, i, options.minimumCompressSizeKb) : null;
                result.add(new LocalMedia(uri.toString(), compressPath));
            } catch (IOException e) {
                // Left out: the image cannot be read.
            }
        }
        return result;
    }

    /** Writes a copy of the image, scaled down and re-encoded as JPEG unless it is under minimumKb. */
    private static String compress(Context context, Uri uri, int index, int minimumKb) throws IOException {
        byte[] bytes;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            bytes = buffer.toByteArray();
        }
        File dir = PictureFileUtils.getCacheDir(context);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (bytes.length < minimumKb * 1024L) {
                out.write(bytes);
            } else {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                BitmapFactory.Options decode = new BitmapFactory.Options();
                decode.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= COMPRESS_MAX_SIDE) {
                    decode.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
                if (bitmap == null) {
                    throw new IOException("not an image: " + uri);
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        return file.getAbsolutePath();
    }
}
