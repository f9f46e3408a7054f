/*
 * Two ways to turn a content Uri into a readable file path. queryFilePath reads the _data column
 * of the first row the content resolver returns. copyToFiles streams the content into a fixed file
 * under the app's files directory. The first throws IllegalArgumentException when no path can be
 * read; the second needs only an input stream.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked picture's content Uri into a file path that the background loader can read.
 */
public final class PickedImagePathResolver {
    public static final PickedImagePathResolver INSTANCE = new PickedImagePathResolver();

    /**
     * The file the media store keeps the picture in (its _data column); throws when the provider
     * gives no such path.
     */
    public final String queryFilePath(Context context, Uri uri) {
        // A null cursor is allowed here, because try-with-resources skips closing a null resource.
        // Every other path closes the cursor, including the throw below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        }
        // Reached when the cursor is null, has no rows, or holds null in the column.
        throw new IllegalArgumentException("No file path for " + uri);
    }

    /**
     * A copy of the picture in the app's files (BackgroundImg/picked_sd_background), for providers
     * that keep no file of their own; a new pick replaces the last copy.
     */
    public final String copyToFiles(Context context, Uri uri) throws IOException {
        File directory = new File(context.getFilesDir(), "BackgroundImg");
        // The mkdirs result is ignored. If the directory is missing afterwards, opening the
        // FileOutputStream fails with an IOException.
        directory.mkdirs();
        // The fixed name means each copy overwrites the last, so the app keeps at most one picked
        // image.
        File file = new File(directory, "picked_sd_background");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream. Each chunk of up to 8192 bytes is
            // written with its actual length, so a short last chunk adds no extra bytes.
            while ((read = in.read(buffer)) >= 0) {
                out.write(buffer, 0, read);
            }
        }
        return file.getPath();
    }
}
