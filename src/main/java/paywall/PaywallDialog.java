package paywall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrizo.theorytest.R;
import com.revenuecat.purchases.Package;

import java.util.List;

import app.billing.SubscriptionManager;

/**
 * The paywall: a dialog-styled screen offering the combined package with its price and a buy
 * button. It is an activity so that show() can open it from any context, the application's too.
 */
public class PaywallDialog extends AppCompatActivity {

    /** Implemented by the main screen: buys the combined package and refreshes what is unlocked. */
    public interface PurchaseListener {
        void startPurchase(Activity activity);

        void updatePurchaseState(boolean notify);
    }

    /** Implemented by the screens that host the share and follow rows. */
    public interface ShareCallbacks {
    }

    static final String FACEBOOK_PAGE = "https://www.facebook.com/theorytestapp";

    public static void show(Context context) {
        Intent intent = new Intent(context, PaywallDialog.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Forgets that the video archives were prepared, so they are checked again before playing. */
    public static void clearState(Context context, SharedPreferences prefs) {
        prefs.edit().remove("all_prepared").remove("cgi_extra_prepared").apply();
    }

    public static void followOnFacebook(Activity activity, SharedPreferences prefs) {
        prefs.edit().putBoolean("followed_on_facebook", true).apply();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE)));
    }

    /** Buys the first combined package and tells the user how it ended. */
    public static void startPurchase(Activity activity) {
        Package combined = combinedPackage();
        if (combined == null) {
            Toast.makeText(activity, R.string.purchase_unavailable, Toast.LENGTH_LONG).show();
            return;
        }
        SubscriptionManager.INSTANCE.purchase(activity, combined, new SubscriptionManager.PurchaseResultListener() {
            @Override
            public void onSuccess() {
                Toast.makeText(activity, R.string.purchase_success, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, R.string.purchase_cancelled, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(activity, activity.getString(R.string.purchase_error, message), Toast.LENGTH_LONG).show();
            }
        });
    }

    public static Package combinedPackage() {
        List<Package> packages = SubscriptionManager.INSTANCE.getPackages().getValue();
        return packages == null || packages.isEmpty() ? null : packages.get(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paywall);
        TextView price = findViewById(R.id.paywall_price);
        SubscriptionManager.INSTANCE.getPackages().observe(this, packages -> {
            Package combined = combinedPackage();
            price.setText(combined == null ? getString(R.string.purchase_unavailable)
                    : combined.getProduct().getPrice().getFormatted());
        });
        Button buy = findViewById(R.id.paywall_buy);
        buy.setOnClickListener(v -> startPurchase(this));
    }
}
