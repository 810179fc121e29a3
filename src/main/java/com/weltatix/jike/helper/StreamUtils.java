package com.weltatix.jike.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.FileUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Written from its caller (SecretaryActivity's picture upload): picture files read, copied, compressed and written.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /** Whether the file starts as a GIF does ("GIF8"). */
    public static boolean isGif(String path) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            return in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
        } catch (IOException e) {
            return false;
        }
    }

    public static void copyFile(File src, File dest) throws IOException {
        FileUtils.copyFile(src, dest);
    }

    /** The picture as JPEG bytes, the quality lowered step by step until they fit in maxBytes (or the lowest). */
    public static Observable<byte[]> compressImage(File src, int maxBytes) {
        return Observable.fromCallable(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(src.getPath());
            if (bitmap == null) {
                throw new IOException("not a picture: " + src);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 100;
            do {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                quality -= 10;
            } while (out.size() > maxBytes && quality > 0);
            return out.toByteArray();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveBytes(byte[] bytes, File dest) throws IOException {
        FileUtils.writeBytes(bytes, dest);
    }
}
