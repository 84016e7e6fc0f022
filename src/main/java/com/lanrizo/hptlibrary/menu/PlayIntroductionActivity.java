package com.lanrizo.hptlibrary.menu;

import android.content.Context;
import android.content.Intent;

import com.lanrizo.hptlibrary.actualtest.VideosTestActivity;

import media.UriSupplier;

/** Plays the DVSA introduction to the hazard perception test, the archive's "introduction" video. */
public class PlayIntroductionActivity extends VideosTestActivity {

    public static Intent createIntent(Context context, UriSupplier uriSupplier) {
        return new Intent(context, PlayIntroductionActivity.class)
                .putExtra(EXTRA_URI_SUPPLIER, uriSupplier).putExtra(EXTRA_VIDEO_NAMES, new String[] {"introduction"});
    }
}
