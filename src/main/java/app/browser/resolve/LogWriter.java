/*
 * Static helpers for the log pipeline: RC4 encryption of UTF-8 text, a length-prefixed encrypted
 * header, the append-only log writer, and a probe of the network type. LogBuffer builds the header
 * once with encryptWithLengthPrefix and then passes each batch to appendLog, which encrypts it
 * with the session id as key. One static stream is shared by every call, and appendLog is
 * synchronized so batches from different threads do not interleave.
 */
package app.browser.resolve;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import common.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class LogWriter {
    /**
     * appendLog opens this lazily and closes it only when it empties an oversized file.
     */
    public static BufferedOutputStream writer;

    /**
     * Returns 0 without the ACCESS_NETWORK_STATE permission, with no connected or connecting
     * network, for an unlisted type or subtype, or on any exception; otherwise it returns 3 for
     * Wi-Fi and 1, 2 or 4 for a mobile link, by subtype.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo activeNetworkInfo;
        int result = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            PackageManager pm = context.getPackageManager();
            String permission = "android.permission.ACCESS_NETWORK_STATE";
            String packageName = context.getPackageName();
            // checkPermission returns 0 (PERMISSION_GRANTED) when the permission is held, so any
            // other value means denied.
            if (pm.checkPermission(permission, packageName) != 0) {
                Logger.warn("Require \"ACCESS_NETWORK_STATE\" permission for reading apn type!");
                return 0;
            }
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                int type = activeNetworkInfo.getType();
                switch (type) {
                    case 0:
                        // Subtypes are TelephonyManager network types: GPRS, EDGE, CDMA, 1xRTT and
                        // iDEN give 1; UMTS, EVDO 0, A and B, HSDPA, HSUPA, HSPA, eHRPD and HSPA+
                        // give 2; LTE gives 4.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                return 1;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                return 2;
                            case 13:
                                return 4;
                        }
                        // Any other mobile subtype leaves the result at 0.
                        break;
                    case 1:
                        return 3;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Output is three ASCII digits giving the ciphertext length, then the ciphertext; a 13-byte
     * ciphertext gets the prefix '0','1','3'. If encryption fails, the null array throws on
     * .length, the exception is caught and null is returned.
     */
    public static byte[] encryptWithLengthPrefix(String key, String text) {
        try {
            byte[] encrypted_data = encryptRc4Data(key, text);
            String length_flag = String.format("%03d", Integer.valueOf(encrypted_data.length));
            byte[] result = new byte[encrypted_data.length + 3];
            result[0] = (byte) length_flag.charAt(0);
            result[1] = (byte) length_flag.charAt(1);
            result[2] = (byte) length_flag.charAt(2);
            System.arraycopy(encrypted_data, 0, result, 3, encrypted_data.length);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encrypts the UTF-8 bytes with a new RC4 cipher keyed by the key's UTF-8 bytes; mode 1 is
     * Cipher.ENCRYPT_MODE. RC4 is a stream cipher, so the output has as many bytes as the input.
     * Any failure, including a missing RC4 provider, is logged and gives null.
     */
    public static byte[] encryptRc4(String key, String text) {
        try {
            byte[] data = text.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("RC4");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "RC4");
            cipher.init(1, keySpec);
            byte[] encrypted_data = cipher.update(data);
            return encrypted_data;
        } catch (Throwable e) {
            Log.e("LOG_FILE", "encrypt exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * Same steps and result as encryptRc4; encryptWithLengthPrefix calls this one.
     */
    public static byte[] encryptRc4Data(String key, String text) {
        try {
            byte[] data = text.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("RC4");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "RC4");
            cipher.init(1, keySpec);
            byte[] encrypted_data = cipher.update(data);
            return encrypted_data;
        } catch (Throwable e) {
            Log.e("LOG_FILE", "encrypt exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * On the encrypted path each call writes the given prefix, the ciphertext of data under key
     * and two newline bytes (value 10). I/O errors are swallowed, and the stream is flushed at the
     * end whenever one is open.
     */
    public static synchronized void appendLog(File file, String key, byte[] length_prefix, String data) {
        byte[] encrypted_data = encryptRc4(key, data);
        if (encrypted_data != null) {
            // Setting data to null selects the encrypted branch below.
            data = null;
        } else {
            encrypted_data = null;
        }
        try {
            file.getParentFile().mkdirs();
            if (file.isFile()) {
                if (file.exists()) {
                    long length = file.length();
                    // Above 2097152 bytes (2 MiB) the shared stream is closed and the file is
                    // recreated empty, so the next open starts at offset 0. The size is checked
                    // before this call's write, so the file can pass the limit by one batch.
                    if (length > 2097152) {
                        OutputStream old = writer;
                        // The field is cleared before close, so a failing close still forces a
                        // reopen below.
                        writer = null;
                        if (old != null) {
                            old.close();
                        }
                        file.delete();
                        file.createNewFile();
                    }
                }
            }
            // The stream is opened in append mode and reused for every later call until the file is
            // emptied, whichever file is passed.
            if (writer == null) {
                FileOutputStream fos = new FileOutputStream(file, true);
                writer = new BufferedOutputStream(fos);
            }
            // Plain text is written only when encryption failed
            if (data != null) {
                // getBytes without a charset uses the platform default, which is UTF-8 on Android.
                writer.write(data.getBytes());
            } else {
                writer.write(length_prefix);
                writer.write(encrypted_data);
                writer.write(new byte[]{10, 10});
            }
        } catch (Throwable th) {
        }
        // The flush sits outside the try, so buffered bytes are still pushed after a write error.
        OutputStream it = writer;
        if (it != null) {
            try {
                it.flush();
            } catch (Throwable th) {
            }
        }
    }
}
