/*
 * Compresses a byte array to GZIP format and decompresses GZIP data back to bytes, entirely in
 * memory.
 */
package com.zeus.core.impl.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ZipUtils {

    public static byte[] gzip(byte[] body) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gzos = null;
        try {
            gzos = new GZIPOutputStream(baos);
            gzos.write(body);
        } finally {
            // Closing the GZIP stream finishes compression and writes the GZIP trailer, so the
            // buffer is read only afterwards; reading it before close would give truncated data.
            IoUtils.close(gzos);
        }

        return baos.toByteArray();

    }

    /**
     * Returns null for null or empty input and for data that is not valid GZIP or is cut short;
     * output is read in 256-byte chunks until read returns -1.
     */
    public static byte[] unGzip(byte[] body) {
        byte[] result = null;

        if (body == null || body.length == 0) {
            return result;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        try {
            GZIPInputStream unGzipStream = new GZIPInputStream(in);
            byte[] buff = new byte[256];
            int n;
            while ((n = unGzipStream.read(buff)) >= 0) {
                out.write(buff, 0, n);
            }
            unGzipStream.close();

            result = out.toByteArray();
        } catch (IOException e) {
            /* nothing */
        }

        return result;
    }

}
