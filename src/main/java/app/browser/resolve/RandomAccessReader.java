/*
 * Reads primitive values and byte-wide characters from a file opened read-only, with an optional
 * byte-order swap. Set bigEndian before reading: when it is true, each short, int and long has its
 * bytes reversed from RandomAccessFile's big-endian order, so the file is read as little-endian.
 * Callers seek first and then read. Every mode behaves the same except close, which in mode 0
 * prints an IOException and otherwise closes through FileUtils.closeQuietly.
 */
package app.browser.resolve;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.util.FileUtils;

public final class RandomAccessReader implements Closeable {
    /**
     * Defaults to false, so values come back in RandomAccessFile's big-endian order unchanged.
     */
    public boolean bigEndian;
    public final int mode;
    /**
     * Eight-byte scratch space that readLong refills on each swapped read; sharing it makes
     * concurrent readLong calls on one reader interfere.
     */
    public final byte[] buffer;
    public final RandomAccessFile file;

    /**
     * Opens in "r" mode, so a missing file throws FileNotFoundException here.
     */
    public RandomAccessReader(File file, int mode) throws FileNotFoundException {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.buffer = new byte[8];
                this.file = new RandomAccessFile(file, "r");
                return;
            default:
                this.buffer = new byte[8];
                this.file = new RandomAccessFile(file, "r");
                return;
        }
    }

    public final short readShort() throws IOException {
        switch (this.mode) {
            case 0:
                short v = this.file.readShort();
                if (this.bigEndian) {
                    // Swaps the two bytes, so 0x1234 becomes 0x3412; the masks stop the sign
                    // extension of a negative short from leaking into the result.
                    return (short) (((v & 65280) >>> 8) | ((v & 255) << 8));
                }
                return v;
            default:
                short v2 = this.file.readShort();
                if (this.bigEndian) {
                    return (short) (((v2 & 65280) >>> 8) | ((v2 & 255) << 8));
                }
                return v2;
        }
    }

    public final void seek(long position) throws IOException {
        switch (this.mode) {
            case 0:
                this.file.seek(position);
                return;
            default:
                this.file.seek(position);
                return;
        }
    }

    public final void readChars(char[] chars) throws IOException {
        switch (this.mode) {
            case 0:
                byte[] b = new byte[chars.length];
                // The cast sign-extends each byte, so bytes 0x80 to 0xFF become chars U+FF80 to
                // U+FFFF.
                this.file.read(b);
                for (int i = 0; i < chars.length; i++) {
                    chars[i] = (char) b[i];
                }
                return;
            default:
                byte[] b2 = new byte[chars.length];
                this.file.read(b2);
                for (int i2 = 0; i2 < chars.length; i2++) {
                    chars[i2] = (char) b2[i2];
                }
                return;
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        switch (this.mode) {
            case 0:
                try {
                    this.file.close();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                FileUtils.closeQuietly(this.file);
                return;
        }
    }

    public final int readInt() throws IOException {
        switch (this.mode) {
            case 0:
                int v = this.file.readInt();
                if (this.bigEndian) {
                    // Reverses the four bytes, so 0x11223344 becomes 0x44332211; the top byte
                    // moves down with >>>, so no sign bits are pulled in.
                    return ((v & 255) << 24) | (((-16777216) & v) >>> 24) | (16711680 & v) >>> 8 | (65280 & v) << 8;
                }
                return v;
            default:
                int v2 = this.file.readInt();
                if (this.bigEndian) {
                    return ((v2 & 255) << 24) | (((-16777216) & v2) >>> 24) | (16711680 & v2) >>> 8 | (65280 & v2) << 8;
                }
                return v2;
        }
    }

    public final long readLong() throws IOException {
        int currentMode = this.mode;
        byte[] buf = this.buffer;
        switch (currentMode) {
            case 0:
                if (this.bigEndian) {
                    this.file.readFully(buf, 0, 8);
                    // Builds the long with buf[0] least significant and buf[7] most significant,
                    // so bytes 01 02 … 08 give 0x0807060504030201. Only buf[7] is left unmasked,
                    // because its sign belongs in the top bits.
                    return ((long) buf[7] << 56) | ((long) (buf[6] & 255) << 48) | ((long) (buf[5] & 255) << 40) | ((long) (buf[4] & 255) << 32) | ((long) (buf[3] & 255) << 24) | ((long) (buf[2] & 255) << 16) | ((long) (buf[1] & 255) << 8) | (buf[0] & 255);
                }
                return this.file.readLong();
            default:
                if (this.bigEndian) {
                    this.file.readFully(buf, 0, 8);
                    return ((long) buf[7] << 56) | ((long) (buf[6] & 255) << 48) | ((long) (buf[5] & 255) << 40) | ((long) (buf[4] & 255) << 32) | ((long) (buf[3] & 255) << 24) | ((long) (buf[2] & 255) << 16) | ((long) (buf[1] & 255) << 8) | (buf[0] & 255);
                }
                return this.file.readLong();
        }
    }
}
