package common;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;

import media.UriSupplier;

/** Colours and dialogs for the video list. */
public class DialogHelper {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Asks for a rating in the store the app came from; rating sets "rate_done", so the list does
     * not ask again. The video source plays no part in it.
     */
    public static AlertDialog createRateDialog(Activity activity, UriSupplier uriSupplier) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.hpt_rate_title)
                .setMessage(R.string.hpt_rate_message)
                .setPositiveButton(R.string.rate_the_app, (dialog, which) -> {
                    activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                            .putBoolean("rate_done", true).apply();
                    AppUtils.openStoreListing(activity, activity.getPackageName(), AppUtils.getVariation(activity));
                })
                .setNegativeButton(R.string.hpt_later, null)
                .create();
    }
}
