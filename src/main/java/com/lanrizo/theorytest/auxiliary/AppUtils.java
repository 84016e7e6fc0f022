package com.lanrizo.theorytest.auxiliary;

/**
 * Static helpers that the screens share.
 */
public final class AppUtils {

    private AppUtils() {
    }

    // settings, account, privacy, voice-over and onboarding


    // practice and the question pager


    // hazard perception

}
