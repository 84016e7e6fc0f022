/*
 * Tests the ZipArchive reader and the VideoSource that serves videos from prepared archives. Test
 * archives are written uncompressed, with extra fields of differing lengths so that each entry's
 * data sits at a different offset. One test loads a main and an extra archive into one ZipArchive
 * and reads entries back through asset file descriptors. The other writes archives to the app's
 * video paths, sets the preparation flags in preferences, and reads through both the provider URI
 * and the direct file route.
 */
package com.lanrizo.theorytest.hpt.zipfile;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import app.hazard.VideoSource;
import com.lanrizo.theorytest.auxiliary.AppUtils;

import java.io.*;
import java.util.zip.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZipArchiveTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments come in name and content pairs; STORED entries need size and CRC set before
     * putNextEntry, or ZipOutputStream rejects them.
     */
    private static String zip(File file, String... entries) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                byte[] data = entries[i + 1].getBytes("UTF-8");
                ZipEntry e = new ZipEntry(entries[i]);
                e.setMethod(ZipEntry.STORED);
                e.setSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                e.setCrc(crc.getValue());
                // The extra field length is i*2 bytes: 0 for the first pair and 4 for the second.
                e.setExtra(new byte[i * 2]); // extra fields of other lengths move the data
                out.putNextEntry(e);
                out.write(data);
            }
        }
        return file.getPath();
    }

    private static String read(AssetFileDescriptor fd) throws IOException {
        try (InputStream in = fd.createInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[64];
            // Copies in 64-byte chunks until read reports end of stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    @Test
    public void opensEntriesOfBothArchives() throws IOException {
        ZipArchive archive = new ZipArchive(zip(tmp.newFile("all.zip"), "cgi1.mp4", "first video", "clip21.mp4", "second"));
        // load adds a second archive to the same instance, after which entries from either are
        // found by name.
        archive.load(zip(tmp.newFile("extra.zip"), "cgi11.mp4", "extra video bytes"));

        assertEquals("first video", read(archive.open("cgi1.mp4")));
        assertEquals("second", read(archive.open("clip21.mp4")));
        AssetFileDescriptor fd = archive.open("cgi11.mp4");
        // The length is the entry's own stored size, 17 bytes for "extra video bytes", not the
        // archive's size.
        assertEquals(17, fd.getLength());
        assertEquals("extra video bytes", read(fd));
        // A name found in neither archive gives null, not an exception.
        assertNull(archive.open("cgi2.mp4"));
    }

    @Test
    public void videoSourceOpensThePreparedArchivesAndTheProviderServesThem() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        zip(new File(AppUtils.allVideosPath(context)), "cgi1.mp4", "first video");
        // not prepared yet: no file, and the same source tries again once it is
        VideoSource source = new VideoSource();
        assertNull(source.openVideoFile(context, "cgi1"));
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("all_prepared", true).apply();

        Uri uri = source.getVideoUri(context, "cgi1");
        // The URI is the provider authority followed by the video name with .mp4 added.
        assertEquals("content://com.lanrizo.theorytest.provider.apez/cgi1.mp4", uri.toString());
        assertEquals("first video", read(context.getContentResolver().openAssetFileDescriptor(uri, "r")));

        // the extra archive, prepared after that first playback, plays through the provider too
        zip(new File(AppUtils.cgiExtraPath(context)), "cgi11.mp4", "extra video");
        prefs.edit().putBoolean("cgi_extra_prepared", true).apply();
        assertEquals("extra video", read(context.getContentResolver().openAssetFileDescriptor(source.getVideoUri(context, "cgi11"), "r")));
        assertEquals("extra video", read(source.openVideoFile(context, "cgi11")));

        // Both flags must be removed, not just set to false, which contains checks.
        source.resetPreparation(context);
        assertFalse(prefs.contains("all_prepared") || prefs.contains("cgi_extra_prepared"));
    }
}
