/*
 * Shows the current Firebase user's account state and offers sign-in, a verification-email resend,
 * a Firestore load-and-sync action and sign-out. onCreate only binds views, while onResume reads
 * getCurrentUser() again on every resume and sets each row's visibility and listener from that one
 * snapshot. Sign-out takes one of two paths. An unverified user is signed out directly and handled
 * by handleSignOutResult. A verified user confirms in a dialog, which runs deleteAccount, and the
 * result goes to handleSignOutFinished, which also clears saved keys and resets
 * EntitlementChecker. Both success handlers call recreate(), so onResume rebuilds the screen from
 * the new auth state.
 */
package com.lanrizo.theorytest.startscreen.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import auth.AuthClient;
import database.EntitlementChecker;
import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.lanrizo.theorytest.startscreen.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import app.billing.FirestoreLoader;

public class AccountStatusActivity extends AppCompatActivity {
    private TextView userIdText;
    private ImageView statusIcon;

    private RelativeLayout signInRow;
    private View signInDivider;

    private RelativeLayout emailRow;
    private View emailDivider;
    private TextView emailText;

    private RelativeLayout providerRow;
    private View providerDivider;
    private TextView providerText;

    private TextView verificationText;

    private RelativeLayout resendVerificationRow;

    private RelativeLayout deleteAccountRow;

    private View signOutDivider;
    private RelativeLayout signOutRow;

    /**
     * The "app_settings" store is shared with AppUtils calls (icon color, sync flag) and is pruned
     * by handleSignOutFinished. It is opened in onCreate, so it is ready before the first
     * onResume.
     */
    private SharedPreferences prefs;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener((v) -> onBackPressed());
        }

        // The name must match the store the other settings screens open, or the icon color and
        // sync flag would be read from a different file.
        prefs = getSharedPreferences("app_settings", MODE_PRIVATE);

        userIdText = findViewById(R.id.user_id_text);
        statusIcon = findViewById(R.id.status_icon_image);
        signInRow = findViewById(R.id.click_sign_in_row);
        signInDivider = findViewById(R.id.sign_in_divider);
        emailRow = findViewById(R.id.email_row);
        emailDivider = findViewById(R.id.email_row_divider);
        emailText = findViewById(R.id.email_text);
        providerRow = findViewById(R.id.provider_row);
        providerDivider = findViewById(R.id.provider_row_divider);
        providerText = findViewById(R.id.provider_text);
        verificationText = findViewById(R.id.verification_text);
        resendVerificationRow = findViewById(R.id.click_resend_verification_email_row);
        deleteAccountRow = findViewById(R.id.click_delete_account_row);
        signOutDivider = findViewById(R.id.sign_out_divider);
        signOutRow = findViewById(R.id.click_sign_out_row);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Stays false when there is no user. It is read once here, so every block below works from
        // the same value even if verification changes while the screen is open.
        boolean verifiedByEmail = false;

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            verifiedByEmail = user.isEmailVerified();
        }

        // Set on each resume, after the support action bar is attached in onCreate.
        toolbar.setTitle("Account");

        // openUserId returns true, which marks the long press as consumed.
        userIdText.setOnLongClickListener(this::openUserId);

        // The tint is applied again on every resume, so a color setting changed on another screen
        // shows when the user returns.
        int iconColorRes = AppUtils.getIconColorRes(prefs);
        DrawableCompat.setTint(statusIcon.getDrawable(),
                ContextCompat.getColor(AccountStatusActivity.this, iconColorRes));

        // Every block below is gated by this same condition, user == null || user.isAnonymous(). The sign-in
        // row is shown exactly when all the other rows are hidden, so changing the condition means
        // changing every block together.
        if (user == null || user.isAnonymous()) {
            signInRow.setVisibility(View.VISIBLE);
            signInDivider.setVisibility(View.VISIBLE);
            // The click listener is only attached here. In the other branch the row is GONE, so a
            // listener left from an earlier resume can't be reached.
            signInRow.setOnClickListener(this::openSignIn);
        } else {
            signInRow.setVisibility(View.GONE);
            signInDivider.setVisibility(View.GONE);
        }

        if (user == null || user.isAnonymous()) {
            emailRow.setVisibility(View.GONE);
            emailDivider.setVisibility(View.GONE);
        } else {
            emailRow.setVisibility(View.VISIBLE);
            emailDivider.setVisibility(View.VISIBLE);
            // getEmail() is written unchanged into the text view.
            emailText.setText(user.getEmail());
        }

        if (user == null || user.isAnonymous()) {
            providerRow.setVisibility(View.GONE);
            providerDivider.setVisibility(View.GONE);
        } else {
            providerRow.setVisibility(View.VISIBLE);
            providerDivider.setVisibility(View.VISIBLE);
            providerText.setText(user.getProviderId());
        }

        // Three messages: sync off with isEmailVerified() true, sync off with isEmailVerified() false, and sync on whatever
        // isEmailVerified() returns.
        if (user == null || user.isAnonymous()) {
            verificationText.setVisibility(View.GONE);
        } else {
            verificationText.setVisibility(View.VISIBLE);
            // With sync on, the message does not depend on verifiedByEmail, which matches the
            // existing note above the block.
            if (! AppUtils.isSyncEnabled(prefs)) {
                if (verifiedByEmail) {
                    verificationText.setText(R.string.sync_off_email_confirmed);
                } else {
                    verificationText.setText(R.string.sync_off_confirm_email);
                }
            } else {
                verificationText.setText(R.string.sync_on_confirm_email);
            }
        }

        if (user == null || user.isAnonymous()) {
            resendVerificationRow.setVisibility(View.GONE);
        } else {
            if (verifiedByEmail) {
                resendVerificationRow.setVisibility(View.GONE);
            } else {
                resendVerificationRow.setVisibility(View.VISIBLE);
                // A new listener replaces the old one on each resume, so it always holds the user
                // read in this call.
                resendVerificationRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request is asynchronous. On success the result is logged and a toast
                        // is shown. On failure it is only logged, and the user sees nothing.
                        user.sendEmailVerification()
                                .addOnCompleteListener(new OnCompleteListener() {
                                    @Override
                                    public void onComplete(Task task) {
                                        if (task.isSuccessful()) {
                                            AppUtils.logEvent(AccountStatusActivity.this,
                                                    "Verification email resent");
                                            Toast.makeText(AccountStatusActivity.this,
                                                    "Verification email resent",
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            AppUtils.logEvent(AccountStatusActivity.this,
                                                    "Resend verification email: error");
                                        }
                                    }
                                });
                    }
                });
            }
        }

        if (user == null || user.isAnonymous()) {
            deleteAccountRow.setVisibility(View.GONE);
        } else {
            // This row shows only when isEmailVerified() is true, and the resend row only when it is false, so
            // at most one of the two is visible.
            if (verifiedByEmail) {
                deleteAccountRow.setVisibility(View.VISIBLE);
                // Each click builds a new FirestoreLoader on this activity and the shared
                // Firestore instance, then calls loadData(null) and syncData() in that order.
                deleteAccountRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FirebaseFirestore db = FirebaseFirestore.getInstance();
                        FirestoreLoader loader = new FirestoreLoader(AccountStatusActivity.this, db);
                        loader.loadData(null);
                        loader.syncData();
                    }
                });
            } else {
                deleteAccountRow.setVisibility(View.GONE);
            }
        }

        if (user == null || user.isAnonymous()) {
            signOutDivider.setVisibility(View.GONE);
            signOutRow.setVisibility(View.GONE);
        } else {
            signOutDivider.setVisibility(View.VISIBLE);
            signOutRow.setVisibility(View.VISIBLE);
            // The user captured here is passed on, so onSignOutClick checks isEmailVerified() on this same
            // instance.
            signOutRow.setOnClickListener((v) -> onSignOutClick(user, v));
        }
    }

    /**
     * Returning true tells the long-click dispatch the event was handled.
     */
    private boolean openUserId(View view) {
        Intent userIdIntent = new Intent(this, UserIdActivity.class);
        startActivity(userIdIntent);
        return true;
    }

    /**
     * The sign-in flow is started through MainActivity's static helper, with this activity passed
     * as the host.
     */
    private void openSignIn(View view) {
        MainActivity.launchSignIn(this);
    }

    /**
     * The short success path only clears the user cache before recreate(). Unlike
     * handleSignOutFinished, it keeps the stored reset times, the stored Firestore version, the
     * sharing URL and the entitlement state. A failure is only logged and the screen stays as it
     * was.
     */
    private void handleSignOutResult(Task<Void> task) {
        if (task.isSuccessful()) {
            AppUtils.logEvent(this, "Sign out: success");
            AppUtils.clearUserCache(this);
            recreate();
        } else {
            AppUtils.logEvent(this, "Sign out: error");
        }
    }

    /**
     * There are two sign-out paths. When isEmailVerified() is false, sign-out starts at once. When it is true, a
     * confirmation dialog comes first, and its confirm button runs deleteAccount with the fuller
     * cleanup.
     */
    private void onSignOutClick(final FirebaseUser user, View view) {
        if (! user.isEmailVerified()) {
            AuthClient.getInstance()
                .signOut(this)
                .addOnCompleteListener(this::handleSignOutResult);
        } else {
            buildSignOutDialog(this)
                    .show();
        }
    }

    /**
     * The full cleanup after the dialog path. The four key removals are staged on the editor and
     * written only by apply(). apply() comes before recreate(), so the rebuilt screen already sees
     * them. EntitlementChecker is cleared, enabled, refreshed and saved in that order between the
     * two.
     */
    private void handleSignOutFinished(Task<Void> task) {
        if (task.isSuccessful()) {
            AppUtils.logEvent(this, "Sign out: success");
            AppUtils.clearUserCache(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("statistics_last_reset_time")
                    .remove("flags_last_reset_time");
            editor.remove("max_firestore_version");
            editor.remove("sharing_url");

            EntitlementChecker entitlementChecker = EntitlementChecker.getInstance(this);
            entitlementChecker.clearCache();
            entitlementChecker.setEnabled(true);
            entitlementChecker.refresh();
            entitlementChecker.save();

            editor.apply();
            recreate();
        } else {
            AppUtils.logEvent(this, "Sign out: error");
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task and makes MainActivity its only
     * activity, so this screen goes too without calling finish().
     */
    private void returnToMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * syncData() is called before the sign-out is requested, so it starts while the user is still
     * signed in. The sign-out result then goes to the full-cleanup handler.
     */
    private void deleteAccount() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FirestoreLoader loader = new FirestoreLoader(this, db);
        loader.syncData();
        AuthClient.getInstance()
                .signOut(this)
                .addOnCompleteListener(this::handleSignOutFinished);
    }

    /**
     * Returns the dialog without showing it. The caller shows it.
     */
    public AlertDialog buildSignOutDialog(final Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Sign out")
                .setMessage("All of your progress will be removed from this app, and you will need to sign in again to restore it.")
                .setPositiveButton("Sign out", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // deleteAccount only starts asynchronous work, so the dialog closes at
                        // once and the sign-out finishes later in handleSignOutFinished.
                        deleteAccount();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
        // AlertDialog buttons are created only when the dialog is shown, so getButton would return
        // null earlier. Coloring them in the show listener avoids that.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(AppUtils.getDialogButtonColor(context));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(AppUtils.getDialogButtonColor(context));
            }
        });
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 3004, only RESULT_OK marks the user signed in. The pending-flag reset,
        // the return to MainActivity and loadData(null) run for any result code, including a
        // cancelled sign-in. Other request codes go to the superclass.
        if (requestCode == 3004) {
            if (resultCode == Activity.RESULT_OK) {
                AppUtils.markSignedIn(this);
            }
            AppUtils.resetPendingFlags();
            // MainActivity is started before loadData(null). The loader is still built on this
            // activity's context, even though this activity's task is being cleared.
            returnToMainScreen();
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            FirestoreLoader loader = new FirestoreLoader(this, db);
            loader.loadData(null);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
