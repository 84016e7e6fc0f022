package com.lanrizo.theorytest.hpt.zipfile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;

import app.hazard.VideoSource;

/**
 * Serves the videos inside the prepared archives as content://{authority}/{name}.mp4, opening them
 * the way the app does, through VideoSource: a new one for each request, so archives prepared or
 * replaced since the last request are opened as they are now.
 */
public class APEZProvider extends ContentProvider {

    public static String authority(Context context) {
        return context.getPackageName() + ".provider.apez";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String name = uri.getLastPathSegment();
        if (name != null && name.endsWith(".mp4"))
            name = name.substring(0, name.length() - 4);
        AssetFileDescriptor fd = new VideoSource().openVideoFile(getContext(), name);
        if (fd == null)
            throw new FileNotFoundException(uri.toString());
        return fd;
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
