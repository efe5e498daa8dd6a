/*
 * Resolves a picked image's Uri to a file path by reading the MediaStore DATA column, and turns a
 * decoded bitmap upright by its EXIF orientation tag. All three path methods end in the same
 * logic. Document Uris are looked up by their media id, file Uris return their own path, and other
 * Uris are queried directly. A failed or empty query returns null.
 */
package com.app.daldenix.nvolv.App.Utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * File paths of picked gallery images, and their EXIF rotation.
 */
public class UtilUriPath {

    // API 19+: a documents-provider Uri is looked up by its media id; other Uris as below.
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        // For a document id such as "image:1234", the last piece after ':' is used as the _ID; an
        // id without ':' is used whole. The lookup is always made in the external images table.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            String[] split = id.split(":");
            return dataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{split[split.length - 1]});
        }
        return getRealPathFromURI_API11to18(context, uri);
    }

    public static String getRealPathFromURI_API11to18(Context context, Uri uri) {
        // A file Uri already holds the path, so no query is made.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other Uri is queried as it is, with no selection, and the DATA value of its first
        // row is taken.
        return dataColumn(context, uri, null, null);
    }

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri uri) {
        return getRealPathFromURI_API11to18(context, uri);
    }

    // The file path column of the media rows matching the query; null when there is none.
    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // A missing DATA column makes getColumnIndexOrThrow throw; this, like any other query
            // exception, is caught below and returns null.
            cursor = context.getContentResolver().query(uri, projection, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            return null;
        } finally {
            // The cursor is closed on every return path, including the return from inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // Turns the bitmap upright as the photo file's EXIF orientation says.
    public static Bitmap rotateImageIfRequired(String path, Bitmap bitmap, BitmapFactory.Options options) {
        if (bitmap == null) {
            return null;
        }
        int degrees;
        try {
            // An unreadable file returns the bitmap unchanged; flip and transpose orientations
            // fall through to 0 degrees.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the rotated pixels; for 90 and 270 degrees the new bitmap has its
        // width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
