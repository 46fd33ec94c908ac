/*
 * Image downloader for Universal Image Loader that tries OSSManager before the default fetch.
 * Network and other-source URIs both go first to OSSManager.getImage; non-null bytes are served
 * from memory, and null falls back to the superclass download.
 */
package com.talvilin.fuzhu;

import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AliLoader extends BaseImageDownloader {

    private static boolean isgetToken = false;

    public AliLoader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        Log.v("AliLoader", imageUri);

        // Only a null result selects the fallback; an empty array would still be returned as an
        // empty stream.
        byte[] downloadResult = OSSManager.getInstance().getImage(imageUri);
        if (downloadResult != null) {
            return new ByteArrayInputStream(downloadResult);
        } else {
            return super.getStreamFromOtherSource(imageUri, extra);
        }

    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        Log.v("AliLoader", imageUri);


        byte[] bytes = OSSManager.getInstance().getImage(imageUri);
        if (bytes != null) {
            return new ByteArrayInputStream(bytes);
        }else {
            return super.getStreamFromNetwork(imageUri, extra);
        }

    }
}
