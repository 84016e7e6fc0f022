package com.lanrizo.hptlibrary.actualtest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import common.DownloadItem;
import data.AppDataStore;
import media.UriSupplier;

/**
 * The hazard perception test: plays the chosen videos one after another, each opened through the
 * UriSupplier it is given, and closes after the last. A video that cannot be played is passed over
 * and scores 0. Each clip has one scoring window (assets/hazard_windows.csv: name, start and end in
 * ms; sample values). The first tap on the playing video inside the window scores 5 to 1 by the
 * fifth of the window it falls in. A clip's score becomes its level when higher; the test passes
 * with 44 of every 75 points available. The introduction has no window, so it only plays.
 */
public class VideosTestActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    protected static final String EXTRA_URI_SUPPLIER = "uri_supplier";
    protected static final String EXTRA_VIDEO_NAMES = "video_names";

    private UriSupplier uriSupplier;
    private String[] names;
    private int current;
    private final MediaPlayer player = new MediaPlayer();
    private final HashMap<String, int[]> windows = new HashMap<>();
    private int score;
    private int total;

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
        surface.setOnClickListener(v -> onTap());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("hazard_windows.csv")))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] field = line.split(",");
                windows.put(field[0], new int[] {Integer.parseInt(field[1]), Integer.parseInt(field[2])});
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        uriSupplier = getIntent().getParcelableExtra(EXTRA_URI_SUPPLIER);
        names = getIntent().getStringArrayExtra(EXTRA_VIDEO_NAMES);
        player.setOnPreparedListener(MediaPlayer::start);
        // after an error too, since the error listener leaves it unhandled
        player.setOnCompletionListener(mp -> {
            AppDataStore.getInstance(this).raiseLevel(names[current], score);
            total += score;
            play(current + 1);
        });
        play(0);
    }

    /** Only the first tap inside the playing clip's window scores. */
    private void onTap() {
        if (!player.isPlaying() || score > 0) return;
        int[] window = windows.get(names[current]);
        int position = player.getCurrentPosition();
        if (window == null || position < window[0] || position > window[1]) return;
        score = 5 - Math.min(4, (position - window[0]) * 5 / (window[1] - window[0]));
    }

    private void play(int index) {
        current = index;
        if (index >= names.length) {
            if (total * 75 >= 44 * 5 * names.length) {
                SharedPreferences prefs = getSharedPreferences("app_settings", MODE_PRIVATE);
                prefs.edit().putInt("passed_count", prefs.getInt("passed_count", 0) + 1)
                        .putBoolean("passed_test_in_current_session", true).apply();
            }
            finish();
            return;
        }
        score = 0;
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
