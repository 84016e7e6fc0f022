package com.lanrizo.hptlibrary.actualtest;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import common.DownloadItem;
import media.UriSupplier;

/**
 * Plays the chosen hazard-perception videos one after another, each opened through the UriSupplier
 * it is given, and closes after the last. A video that cannot be played is passed over.
 */
public class VideosTestActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    protected static final String EXTRA_URI_SUPPLIER = "uri_supplier";
    protected static final String EXTRA_VIDEO_NAMES = "video_names";

    private UriSupplier uriSupplier;
    private String[] names;
    private int current;
    private final MediaPlayer player = new MediaPlayer();

    public static Intent createIntent(Context context, UriSupplier uriSupplier, ArrayList<DownloadItem> videos) {
        String[] names = new String[videos.size()];
        for (int i = 0; i < names.length; i++) names[i] = videos.get(i).getFileName();
        return new Intent(context, VideosTestActivity.class)
                .putExtra(EXTRA_URI_SUPPLIER, uriSupplier).putExtra(EXTRA_VIDEO_NAMES, names);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surface = new SurfaceView(this);
        setContentView(surface);
        surface.getHolder().addCallback(this);
        uriSupplier = getIntent().getParcelableExtra(EXTRA_URI_SUPPLIER);
        names = getIntent().getStringArrayExtra(EXTRA_VIDEO_NAMES);
        player.setOnPreparedListener(MediaPlayer::start);
        // after an error too, since the error listener leaves it unhandled
        player.setOnCompletionListener(mp -> play(current + 1));
        play(0);
    }

    private void play(int index) {
        current = index;
        if (index >= names.length) {
            finish();
            return;
        }
        player.reset();
        try {
            Uri uri = uriSupplier.getVideoUri(this, names[index]);
            if (uri != null) {
                player.setDataSource(this, uri);
            } else {
                try (AssetFileDescriptor fd = uriSupplier.openVideoFile(this, names[index])) {
                    player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            }
            player.prepareAsync();
        } catch (IOException e) {
            play(index + 1);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
