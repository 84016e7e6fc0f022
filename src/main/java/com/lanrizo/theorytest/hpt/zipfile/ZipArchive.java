package com.lanrizo.theorytest.hpt.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Stored (uncompressed) zip archives whose entries are handed out as file descriptors over the
 * archive file itself, so a player can read an entry in place.
 */
public class ZipArchive {

    private static class Entry {
        File file;
        long offset;
        long length;
    }

    private final HashMap<String, Entry> entries = new HashMap<>();

    public ZipArchive(String path) throws IOException {
        load(path);
    }

    /** Adds the entries of another archive; an entry of the same name replaces the earlier one. */
    public void load(String path) throws IOException {
        File file = new File(path);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // The end of central directory record sits in the last 22 bytes plus up to 64 KB of comment.
            int tail = (int) Math.min(raf.length(), 22 + 0xFFFF);
            ByteBuffer end = read(raf, raf.length() - tail, tail);
            int eocd = tail - 22;
            while (eocd >= 0 && end.getInt(eocd) != 0x06054b50)
                eocd--;
            if (eocd < 0)
                throw new IOException("Not a zip archive: " + path);
            int count = end.getShort(eocd + 10) & 0xFFFF;
            ByteBuffer dir = read(raf, end.getInt(eocd + 16) & 0xFFFFFFFFL, end.getInt(eocd + 12));

            for (int i = 0; i < count; i++) {
                int p = dir.position();
                if (dir.getInt(p) != 0x02014b50)
                    throw new IOException("Bad central directory in " + path);
                if (dir.getShort(p + 10) != 0)
                    throw new IOException("Compressed entry in " + path);
                int nameLength = dir.getShort(p + 28) & 0xFFFF;
                byte[] name = new byte[nameLength];
                dir.position(p + 46);
                dir.get(name);
                dir.position(p + 46 + nameLength + (dir.getShort(p + 30) & 0xFFFF) + (dir.getShort(p + 32) & 0xFFFF));

                // The data follows the local header, whose extra field may differ from the central one.
                long header = dir.getInt(p + 42) & 0xFFFFFFFFL;
                ByteBuffer local = read(raf, header, 30);
                Entry entry = new Entry();
                entry.file = file;
                entry.offset = header + 30 + (local.getShort(26) & 0xFFFF) + (local.getShort(28) & 0xFFFF);
                entry.length = dir.getInt(p + 20) & 0xFFFFFFFFL;
                entries.put(new String(name, StandardCharsets.UTF_8), entry);
            }
        }
    }

    /** Returns a descriptor over the named entry's bytes, or null when there is no such entry. */
    public AssetFileDescriptor open(String name) {
        Entry entry = entries.get(name);
        if (entry == null)
            return null;
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(entry.file, ParcelFileDescriptor.MODE_READ_ONLY);
            return new AssetFileDescriptor(fd, entry.offset, entry.length);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile raf, long position, int length) throws IOException {
        byte[] bytes = new byte[length];
        raf.seek(position);
        raf.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
