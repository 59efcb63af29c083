// Stands in for Walle's channel reader (com.meituan.android.walle): reads the "channel" that Walle
// writes into the APK Signing Block (id 0x71777777) of the app's package file, else the default.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        String channel = null;
        try {
            channel = readChannel(context.getApplicationInfo().sourceDir);
        } catch (Exception ignored) {
            // no package file, or no channel in it
        }
        return channel == null ? defaultChannel : channel;
    }

    private static String readChannel(String apkPath) throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            // The end-of-central-directory record ends the file: find its signature from the back.
            long eocd = apk.length() - 22;
            while (eocd >= 0 && readInt(apk, eocd, 4) != 0x06054b50) eocd--;
            if (eocd < 0) return null;
            long centralDir = readInt(apk, eocd + 16, 4) & 0xffffffffL;
            // The signing block ends right before the central directory: size, then its magic.
            byte[] magic = new byte[16];
            apk.seek(centralDir - 16);
            apk.readFully(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) return null;
            long size = readInt(apk, centralDir - 24, 8);
            long pos = centralDir - size;
            long end = centralDir - 24;
            while (pos + 12 <= end) {
                long length = readInt(apk, pos, 8);
                int id = (int) readInt(apk, pos + 8, 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) length - 4];
                    apk.seek(pos + 12);
                    apk.readFully(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
                pos += 8 + length;
            }
            return null;
        }
    }

    private static long readInt(RandomAccessFile file, long at, int bytes) throws Exception {
        byte[] raw = new byte[8];
        file.seek(at);
        file.readFully(raw, 0, bytes);
        return ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
