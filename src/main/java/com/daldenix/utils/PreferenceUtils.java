package com.daldenix.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers that keep the SDK's data as files on the device.
 */
public class PreferenceUtils {

    private static InstantUpdateExhibitorAdapter callback;

    /**
     * The screen told after the next write; null clears it.
     */
    public static void setCallback(InstantUpdateExhibitorAdapter callback) {
        PreferenceUtils.callback = callback;
    }

    /**
     * Writes (or appends) the text to dirPath + fileName, creating the folder, then tells the
     * registered screen on the main thread.
     */
    public static void writeAnyDataToFile(String dirPath, String fileName, String data, boolean append) {
        File dir = new File(dirPath);
        dir.mkdirs();
        // dirPath and fileName are joined as given, so dirPath has to end with a separator.
        try (OutputStream out = new FileOutputStream(dirPath + fileName, append)) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            // A failed write is only logged and tells no screen.
            e.printStackTrace();
            return;
        }
        // Read once, so a setCallback from another thread cannot change the listener between the
        // null check and the call.
        final InstantUpdateExhibitorAdapter toTell = callback;
        if (toTell != null) {
            final String name = fileName;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                toTell.update(name);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        toTell.update(name);
                    }
                });
            }
        }
    }

    /**
     * The text of the file, or "" when there is none.
     */
    public static String readAnyDataFromFile(String fullPath) {
        File file = new File(fullPath);
        // A missing path or a folder reads as empty text, the same as an empty file.
        if (!file.isFile()) {
            return "";
        }
        // Sized from the length when the file is opened; bytes added after that are not read.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
