package com.dalvebex.tongzhuogame;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The host's part that Robolectric leaves out: its image decoder reads a file descriptor only in the
 * form SDK 30 gives it, so an ImageView shown a file (setImageURI) finds no decoder on SDK 35. The
 * file's bytes are read from the descriptor, which stays open for its owner, and decoded as bytes.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 31)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                          ImageDecoder.Source src) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return nCreate(bytes.toByteArray(), 0, bytes.size(), preferAnimation, src);
    }
}
