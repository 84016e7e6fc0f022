/*
 * Builds the settings screen. onCreateView wires each row to an action, and onResume refreshes the
 * toolbar, icon tint and voice-over label and applies pending analytics and crash-report changes.
 * Settings live in the "app_settings" SharedPreferences file, read through the prefs field that
 * onCreateView assigns, so onResume and the click handlers rely on the view having been created
 * first. The static helpers resetStatistics, resetFlags and showDatePicker take a Context and
 * preferences as parameters and need no fragment instance. Both resets clear local data, stamp a
 * reset time, mark settings for upload and, when signed in, send that timestamp to a cloud
 * function.
 */
package app.settings;

import account.AccountManager;

import data.AppDataStore;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import database.EntitlementChecker;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.lanrizo.theorytest.startscreen.MainActivity;
import com.lanrizo.theorytest.startscreen.settings.AccountStatusActivity;
import com.lanrizo.theorytest.startscreen.settings.PrivacyPolicySettingsActivity;
import com.lanrizo.theorytest.startscreen.settings.VoiceOverSettingsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.functions.FirebaseFunctions;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import navigation.NavigationCallbacks;

import paywall.PaywallDialog;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestConfiguration;

public class SettingsFragment extends Fragment
{
    private PaywallDialog.ShareCallbacks callbacks;
    /**
     * Activity navigation interface set in onAttach. The options-menu code, onResume and several
     * row handlers call it without a null check, so they assume the fragment is attached.
     */
    private NavigationCallbacks host;
    /**
     * Icon whose drawable is re-tinted with the saved theme colour on every onResume.
     */
    private ImageView tintIcon;
    /**
     * Assigned in onCreateView. onResume, pickTestDate and the social and share handlers read it,
     * so they depend on the view having been created.
     */
    private SharedPreferences prefs;
    private FirebaseAnalytics analytics;
    /**
     * Snapshot of analytics_enabled_current_value taken in onCreateView. analytics is obtained
     * only when this is true, and every use of analytics and of the Crashlytics logging below is
     * guarded by it.
     */
    private boolean analyticsEnabled;
    private RelativeLayout voiceOverRow;
    private TextView voiceOverStatus;
    
    public static SettingsFragment newInstance()
    {
        return new SettingsFragment();
    }

    /**
     * Clears answers, test results and stored statistics, then records the reset time and marks
     * settings for upload. commit() writes synchronously, so the timestamp and upload flag are on
     * disk before the remote call starts. A failed remote call is only logged; the local reset is
     * not rolled back.
     */
    public static void resetStatistics(final Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        EntitlementChecker checker = EntitlementChecker.getInstance(context);
        checker.setStatisticsReset(true);
        checker.resetAnswers();
        checker.resetTestResults();
        AppDataStore.getInstance(context).clearStatistics();
        // One timestamp is used both for the local preference and for the remote call, so both
        // sides record the same reset moment.
        long lastResetTime = AppUtils.getCurrentTime();
        prefs
                .edit()
                .putLong("statistics_last_reset_time", lastResetTime)
                .putBoolean("app_settings_need_upload", true)
                .commit();
        // Signed-out users get only the local reset; the stored time and upload flag stay in the
        // preferences.
        if (AppUtils.isSignedIn())
        {
            MainActivity.firebaseFunctionResetStatistics(FirebaseFunctions.getInstance(), lastResetTime).addOnCompleteListener(new OnCompleteListener()
                                                                          {
                                                                              @Override
                                                                              public void onComplete(Task task)
                                                                              {
                                                                                  if (!task.isSuccessful())
                                                                                  {
                                                                                      AppUtils.log(context, "firebaseFunctionResetStatistics() was not successful");
                                                                                      Log.w("firestore_tag", "firebaseFunctionResetStatistics() was not successful");
                                                                                  }
                                                                              }
                                                                          });
        }
    }

    /**
     * Follows the same steps as resetStatistics. Here the timestamp comes from
     * EntitlementChecker.resetFlags, which also receives the preferences, and it is stored under
     * flags_last_reset_time.
     */
    public static void resetFlags(final Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        EntitlementChecker checker = EntitlementChecker.getInstance(context);
        long lastFlagsResetTime = checker.resetFlags(prefs);
        prefs
                .edit()
                .putLong("flags_last_reset_time", lastFlagsResetTime)
                .putBoolean("app_settings_need_upload", true)
                .commit();
        if (AppUtils.isSignedIn())
        {
            MainActivity.firebaseFunctionResetFlags(FirebaseFunctions.getInstance(), lastFlagsResetTime).addOnCompleteListener(new OnCompleteListener()
                                                                           {
                                                                               @Override
                                                                               public void onComplete(Task task)
                                                                               {
                                                                                   if (!task.isSuccessful())
                                                                                   {
                                                                                       AppUtils.log(context, "firebaseFunctionResetFlags() was not successful");
                                                                                       Log.w("firestore_tag", "firebaseFunctionResetFlags() was not successful");
                                                                                   }
                                                                               }
                                                                           });
        }
    }

    /**
     * Chains a date picker into a time picker. Preferences are written only in onTimeSet, so
     * cancelling the time picker leaves the stored date unchanged. Each stored part defaults to -1
     * and falls back to today's value on its own: a stored month of 3 with no stored year opens at
     * month 3 of the current year.
     */
    public static void showDatePicker(final Context context, final SharedPreferences prefs, final TextView testDate)
    {
        int year, month, dayOfMonth;
        year = prefs.getInt("test_date_year",-1);
        month = prefs.getInt("test_date_month",-1);
        dayOfMonth = prefs.getInt("test_date_day_of_month",-1);

        Calendar calendar = Calendar.getInstance();
        // Year and day are one-based, so zero or less means no value has been stored.
        if (year <= 0)
        {
            year = calendar.get(Calendar.YEAR);
        }
        // Months are zero-based, so January (0) is a stored value.
        if (month < 0)
        {
            month = calendar.get(Calendar.MONTH);
        }
        if (dayOfMonth <= 0)
        {
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,new DatePickerDialog.OnDateSetListener()
                                                                 {
                                                                     @Override
                                                                     public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth)
                                                                     {
                                                                         int hour, minute;
                                                                         // With no saved time, the time picker opens at hour
                                                                         // 9, minute 0.
                                                                         hour = prefs.getInt("test_date_hour_of_day",9);
                                                                         minute = prefs.getInt("test_date_minute",0);
                                                                         TimePickerDialog timePickerDialog = new TimePickerDialog(context,new TimePickerDialog.OnTimeSetListener()
                                                                                                                                  {
                                                                                                                                      @Override
                                                                                                                                      public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                                                                                                                                      {
                                                                                                                                          // All five parts are saved together with apply(),
                                                                                                                                          // which writes to disk asynchronously. The label
                                                                                                                                          // shows only the date part, never the chosen time.
                                                                                                                                          prefs.edit()
                                                                                                                                          .putInt("test_date_year",year)
                                                                                                                                          .putInt("test_date_month",month)
                                                                                                                                          .putInt("test_date_day_of_month",dayOfMonth)
                                                                                                                                          .putInt("test_date_hour_of_day",hourOfDay)
                                                                                                                                          .putInt("test_date_minute",minute)
                                                                                                                                          .apply();
                                                                                                                                          String testDateValue = formatTestDate(year, month, dayOfMonth);
                                                                                                                                          // A null label only skips the display update; the
                                                                                                                                          // preferences are still saved.
                                                                                                                                          if (testDate != null)
                                                                                                                                          {
                                                                                                                                              testDate.setText(testDateValue);
                                                                                                                                          }
                                                                                                                                      }
                                                                                                                                  },
                                                                                                                                  hour, minute, true);
                                                                         timePickerDialog.show();
                                                                     }
                                                                 },year, month, dayOfMonth);
        datePickerDialog.show();
    }

    /**
     * Joins the day, the short month name from the default locale, and the year. month is
     * zero-based, so in an English locale month 0 with day 5 gives "5 Jan" followed by the year.
     */
    private static String formatTestDate(int year, int month, int dayOfMonth)
    {
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
        return dayOfMonth + " " + dateFormatSymbols.getShortMonths()[month] + " " + year;
    }


    private void openAccountStatus(View view)
    {
        startActivity(new Intent(getActivity(), AccountStatusActivity.class));
    }

    /**
     * Delegates to the static picker with this fragment's preferences, so prefs must already have
     * been set by onCreateView.
     */
    private void pickTestDate(final TextView testDate, View view)
    {
        showDatePicker(getActivity(), prefs, testDate);
    }

    private void openVoiceOverSettings(View view)
    {
        startActivity(new Intent(getActivity(), VoiceOverSettingsActivity.class));
    }

    private void showResetDialog(View view)
    {
        Dialog dialog = createResetDialog();
        dialog.show();
    }

    private void showClearDialog(View view)
    {
        Dialog dialog = createClearDialog();
        dialog.show();
    }

    /**
     * Confirmation for resetFlags: only the Clear button performs the reset, while Cancel and a
     * normal cancel leave everything untouched. Button colours are set in the show listener
     * because AlertDialog.getButton returns null until the dialog is shown.
     */
    private AlertDialog createClearDialog()
    {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.clear_warning)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                })
                .setPositiveButton("Clear", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Runs the reset synchronously on the main thread before
                                        // the dialog closes; the remote part completes later.
                                        resetFlags(getActivity());
                                        dialog.dismiss();
                                    }
                                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener()
                                 {
                                     @Override
                                     public void onShow(DialogInterface dialogInterface) {
                                         dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(AppUtils.getDialogButtonColor(getActivity()));
                                         dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppUtils.getDialogButtonColor(getActivity()));
                                     }
                                 }
        );
        return dialog;
    }

    /**
     * Same structure as createClearDialog, but Reset runs resetStatistics through
     * onResetConfirmed, and Cancel goes through dismissDialog.
     */
    private AlertDialog createResetDialog()
    {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.reset_statistics_warning)
                .setNegativeButton("Cancel", (dialog1, which) -> SettingsFragment.dismissDialog(dialog1,which))
                .setPositiveButton("Reset", (dialog1, which) -> onResetConfirmed(dialog1, which))
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener()
                                 {
                                     @Override
                                     public void onShow(DialogInterface dialogInterface)
                                     {
                                         dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(AppUtils.getDialogButtonColor(getActivity()));
                                         dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppUtils.getDialogButtonColor(getActivity()));
                                     }
                                 }
        );
        return dialog;
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onResetConfirmed(DialogInterface dialog, int which)
    {
        // Local statistics are cleared before the dialog is dismissed, so the warning stays on
        // screen until the reset has been written.
        resetStatistics(getActivity());
        dialog.dismiss();
    }

    private void openPrivacyPolicy(View view)
    {
        startActivity(new Intent(getActivity(), PrivacyPolicySettingsActivity.class));
    }

    /**
     * The host activity must implement both NavigationCallbacks and PaywallDialog.ShareCallbacks,
     * or the casts throw ClassCastException. A non-Activity context leaves both fields null.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof Activity)
        {
            host = (NavigationCallbacks) context;
            callbacks = (PaywallDialog.ShareCallbacks) context;
        }
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this flag onPrepareOptionsMenu is not called for the fragment, and the
        // activity's menu items would stay visible on this screen.
        setHasOptionsMenu(true);
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);

        // Every later reader of prefs, in the click handlers and in onResume, relies on this
        // assignment having run.
        prefs = getActivity().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        analyticsEnabled = prefs.getBoolean("analytics_enabled_current_value",true);
        // analytics stays null when analytics is disabled; onResume checks analyticsEnabled before
        // touching it.
        if (analyticsEnabled)
        {
            analytics = FirebaseAnalytics.getInstance(getActivity());
        }

        final RelativeLayout accountStatus = root.findViewById(R.id.account_status_row);
        tintIcon = root.findViewById(R.id.tint_icon);
        accountStatus.setOnClickListener(v -> openAccountStatus(v));

        RelativeLayout testDate = root.findViewById(R.id.test_date_row);
        final TextView testDateValue = root.findViewById(R.id.test_date_value);
        int storedYear, storedMonth, storedDayOfMonth;
        storedYear = prefs.getInt("test_date_year",-1);
        storedMonth = prefs.getInt("test_date_month",-1);
        storedDayOfMonth = prefs.getInt("test_date_day_of_month",-1);
        // Months are zero-based, so January (0) is a stored value.
        if ((storedYear > 0) && (storedMonth >= 0) && (storedDayOfMonth > 0))
        {
            testDateValue.setText(formatTestDate(storedYear, storedMonth, storedDayOfMonth));
        }
        testDate.setOnClickListener(v -> pickTestDate(testDateValue, v));

        voiceOverRow = root.findViewById(R.id.voice_over_row);
        voiceOverStatus = root.findViewById(R.id.voice_over_status);
        voiceOverRow.setOnClickListener(v -> openVoiceOverSettings(v));

        TextView reset = root.findViewById(R.id.reset_button);
        reset.setOnClickListener(v -> showResetDialog(v));

        TextView clear = root.findViewById(R.id.clear_button);
        clear.setOnClickListener(v -> showClearDialog(v));

        TextView app = root.findViewById(R.id.app_name);
        // When other apps are not enabled for this package name, the row and the divider above it
        // are hidden together, so no stray divider is left.
        if (AppUtils.isOtherAppsEnabled(getActivity().getPackageName()))
        {
            app.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    host.openOtherApps();
                }
            });
        }
        else
        {
            app.setVisibility(View.GONE);
            View divider = root.findViewById(R.id.divider_before_app_name);
            divider.setVisibility(View.GONE);
        }

        LinearLayout rateOnGooglePlay = root.findViewById(R.id.rate_on_google_play_button);
        TextView googlePlaySettingLabel = rateOnGooglePlay.findViewById(R.id.google_play_setting_label);
        String store = null;
        // The label and the tap target use the same build check, so the text names the store the
        // tap opens.
        if (MainActivity.isAmazonBuild(getActivity()))
        {
            store = "Amazon";
            googlePlaySettingLabel.setText("Rate on " + store);
        }
        else
        {
            store = "Google Play";
            googlePlaySettingLabel.setText("Rate on " + store);
        }
        rateOnGooglePlay.setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(final View v)
                                                {
                                                    // Crashlytics log entries and keys are written only
                                                    // if analytics was enabled when this view was built.
                                                    if (analyticsEnabled)
                                                    {
                                                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                                        crashlytics.log("Rating");
                                                        crashlytics.setCustomKey("Platform", "Google Play");
                                                        crashlytics.setCustomKey("Incentivized","NO");
                                                        crashlytics.setCustomKey("integrated_prompt","NO");
                                                    }
                                                    if (MainActivity.isAmazonBuild(getActivity()))
                                                    {
                                                        AppUtils.openAmazonRating(getActivity());
                                                    }
                                                    else
                                                    {
                                                        AppUtils.openGooglePlayRating(getActivity());
                                                    }
                                                }
                                            });

        LinearLayout provideTestFeedback = root.findViewById(R.id.provide_test_feedback);
        provideTestFeedback.setOnClickListener(new View.OnClickListener()
                                              {
                                                  @Override
                                                  public void onClick(final View v)
                                                  {
                                                      host.openTestFeedback();
                                                  }
                                              });

        //Zendesk help section:
        LinearLayout help = root.findViewById(R.id.help);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v)
            {
                // The fields are rebuilt on every tap, so the user id and app version reflect the
                // moment the help screen opens. Each CustomField pairs a fixed numeric field id
                // with its value, and the two must stay together.
                List<CustomField> customFields = new ArrayList<CustomField>();
                customFields.add(new CustomField(360000011493L, getActivity().getPackageName()));
                customFields.add(new CustomField(360000011473L, Build.MANUFACTURER + " " + Build.MODEL));
                customFields.add(new CustomField(360000008814L, "Android google version: " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")"));
                FirebaseUser firebaseUser = AccountManager.Companion.getCurrentUser();
                String userId = null;
                if (firebaseUser != null)
                {
                    userId = firebaseUser.getUid();
                }
                // The user id field is added only for a signed-in user with a non-empty id.
                if ((userId != null) && (!TextUtils.isEmpty(userId)))
                {
                    customFields.add(new CustomField(14682024172572L, userId));
                }
                String appVersion = null;
                // If the package lookup throws, the app-version field is left out and the help
                // screen still opens.
                try
                {
                    PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    appVersion = packageInfo.versionName;
                    customFields.add(new CustomField(360000011513L, appVersion));
                }
                catch (Exception e)
                {
                }
                // The endpoints field is always added; it is empty if appendEndpoints appends
                // nothing.
                StringBuilder endPointsString = new StringBuilder();
                AppUtils.appendEndpoints(getActivity(), endPointsString);
                customFields.add(new CustomField(360000011154L, endPointsString.toString()));

                // The custom fields travel in a request configuration passed to the help centre
                // screen, which is opened with its conversations menu button shown.
                Configuration config = new RequestConfiguration.Builder().withCustomFields(customFields).config();
                HelpCenterActivity.builder()
                        .withShowConversationsMenuButton(true)
                        .show(getActivity(), config);
            }
        });

        LinearLayout privacy = root.findViewById(R.id.privacy);
        privacy.setOnClickListener(v -> openPrivacyPolicy(v));

        LinearLayout termsOfService = root.findViewById(R.id.terms_of_service);
        termsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view)
            {
                AppUtils.openTermsOfService(getActivity());
            }
        });
        
        LinearLayout follow = root.findViewById(R.id.follow_us_on_facebook_button);
        follow.setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(final View v)
                                                {
                                                    if (analyticsEnabled)
                                                    {
                                                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                                        crashlytics.log("Social");
                                                        crashlytics.setCustomKey("Platform", "Google Play");
                                                        crashlytics.setCustomKey("Type", "FB page like");
                                                        crashlytics.setCustomKey("Incentivized","NO");
                                                    }
                                                    PaywallDialog.followOnFacebook(getActivity(),prefs);
                                                }
                                            });

        LinearLayout share = root.findViewById(R.id.share_app);
        share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // Sharing receives host as well as prefs, so it needs the fragment to be attached.
                AppUtils.shareApp(getActivity(), host, prefs);
            }
        });

        LinearLayout instagram = root.findViewById(R.id.instagram);
        instagram.setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(final View v)
                                                {
                                                    if (analyticsEnabled)
                                                    {
                                                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                                        crashlytics.log("Social");
                                                        crashlytics.setCustomKey("Platform", "Google Play");
                                                        crashlytics.setCustomKey("Type", "Instagram");
                                                        crashlytics.setCustomKey("Incentivized","NO");
                                                    }
                                                    AppUtils.openInstagram(getActivity());
                                                }
                                            });

        return root;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Both activity references are dropped, so the fragment no longer holds the activity after
        // detaching.
        host = null;
        callbacks = null;
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu)
    {
        // findItem returns null for an id absent from the menu, so the activity's menu must
        // contain all four items or the setVisible calls throw.
        MenuItem paywall = menu.findItem(R.id.premium_content);
        MenuItem settings = menu.findItem(R.id.settings);
        MenuItem store = menu.findItem(R.id.app_store);
        MenuItem rate = menu.findItem(R.id.rate_the_app);
        paywall.setVisible(false);
        settings.setVisible(false);
        store.setVisible(false);
        rate.setVisible(false);
        // The host is also told to hide its own options menu while this screen is shown.
        host.setOptionsMenuVisible(false);
        super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Runs each time the screen becomes active again, including on return from the account,
        // voice-over and privacy activities, so the label values below are refreshed.
        host.setToolbarTitle("Settings",false);
        int colorReference = AppUtils.getThemeColor(prefs);
        // The tint colour comes from the theme saved in prefs, so a theme change made elsewhere
        // shows on return.
        DrawableCompat.setTint(tintIcon.getDrawable(), ContextCompat.getColor(getActivity(),colorReference));
        if (analyticsEnabled)
        {
            analytics.setCurrentScreen(getActivity(), "Settings View", this.getClass().getSimpleName());
        }
        AppUtils.log(getActivity(), "Settings View");
        // Re-read on every resume so the ON/OFF label follows any change made while another screen
        // was open.
        boolean isVoiceOverSet = prefs.getBoolean("voice_over_enabled",false);
        if (isVoiceOverSet)
        {
            voiceOverStatus.setText("ON");
        }
        else
        {
            voiceOverStatus.setText("OFF");
        }

        // Pending values (_new_value) are compared with applied ones (_current_value); all four
        // default to true, so unset keys mean no change.
        boolean newAnalyticsValue = prefs.getBoolean("analytics_enabled_new_value",true);
        boolean currentAnalyticsValue = prefs.getBoolean("analytics_enabled_current_value",true);
        boolean newCrashReportsValue = prefs.getBoolean("crash_reports_enabled_new_value",true);
        boolean currentCrashReportsValue = prefs.getBoolean("crash_reports_enabled_current_value",true);
        // If either setting differs, the new values become current before the dialog appears, so
        // dismissing it does not bring it back on the next resume. analyticsEnabled in this
        // fragment keeps the value read in onCreateView.
        if ((newAnalyticsValue != currentAnalyticsValue) || (newCrashReportsValue != currentCrashReportsValue))
        {
            prefs.edit()
                    .putBoolean("analytics_enabled_current_value",newAnalyticsValue)
                    .putBoolean("crash_reports_enabled_current_value",newCrashReportsValue)
                    .apply();
            AlertDialog.Builder builder = AppUtils.createRestartDialog(getActivity(), new DialogInterface.OnClickListener()
                                                                 {
                                                                     @Override
                                                                     public void onClick(DialogInterface dialog, int which)
                                                                     {
                                                                         // Finishing the activity and then exiting the
                                                                         // process forces a fresh start, which reads the
                                                                         // updated current values.
                                                                         getActivity().finish();
                                                                         Runtime.getRuntime().exit(0);
                                                                     }
                                                                 }
                   ,
                                                                 new DialogInterface.OnClickListener()
                                                                 {
                                                                      @Override
                                                                      public void onClick(DialogInterface dialog, int which)
                                                                      {
                                                                          // Dismissing skips the restart; the values were
                                                                          // already copied above, so the prompt does not
                                                                          // reappear.
                                                                          dialog.dismiss();
                                                                      }
                                                                 }
            );
            builder.show();
        }
    }
}
