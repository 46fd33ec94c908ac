/*
 * Prepares a picture for upload by writing a downscaled, recompressed copy to a second path. When
 * the source cannot be decoded, it falls back to a plain byte copy. Success means only that the
 * destination file exists afterwards.
 */
package com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片处理
 */
public class ImageUtils {

    /** 缩小后的长边不超过这个像素数 */
    private static final int MAX_SIDE = 1280;

    /**
     * 把 srcPath 的图片缩小、压缩后写到 destPath（用于上传）。不能解码时原样复制，保证 destPath 存在。
     */
    public static boolean scale(String srcPath, String destPath) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first decode reads only the width and height and allocates no pixels. Those
            // sizes choose the sample size.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, opts);
            int side = Math.max(opts.outWidth, opts.outHeight);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            // The sample size doubles until the long side fits. For a 4000 px side: 4000/1 = 4000,
            // then 4000/2 = 2000, then 4000/4 = 1000 ≤ 1280, so inSampleSize becomes 4.
            while (side / opts.inSampleSize > MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            // The bounds pass sets a negative size when the file cannot be read. Then side is not
            // positive, no decode is tried, and the raw copy runs.
            Bitmap bitmap = side > 0 ? BitmapFactory.decodeFile(srcPath, opts) : null;
            if (bitmap != null) {
                OutputStream out = new FileOutputStream(destPath);
                boolean png = destPath.toLowerCase().endsWith(".png");
                // The format follows the destination extension. Quality 80 matters only for JPEG,
                // since PNG is lossless.
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
                bitmap.recycle();
            } else {
                InputStream in = new FileInputStream(srcPath);
                OutputStream out = new FileOutputStream(destPath);
                IoUtils.copyStream(in, out, null);
                in.close();
                out.close();
            }
            // Any exception on the way, including a missing source, returns false instead of
            // throwing.
            return new File(destPath).exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
