/*
 * Shows the hazard perception premium info screen. onCreateView inflates the layout, swaps two
 * texts when extra content should show, fills in a price passed in the arguments, and wires one
 * button to the host's purchase flow and another to a store listing. The host Activity must
 * implement NavigationCallbacks and PaywallDialog.PurchaseListener, and the references are held
 * only between onAttach and onDetach. Analytics is used only when a stored preference allows it,
 * and onResume reports the screen and pushes purchase state back to the host.
 */
package app.hazard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import database.EntitlementChecker;
import navigation.NavigationCallbacks;
import paywall.PaywallDialog;
import data.AppDataStore;

public class HazardInfoFragment extends Fragment {

    private NavigationCallbacks navigator;
    private PaywallDialog.PurchaseListener purchaseListener;
    private boolean analyticsEnabled;
    private FirebaseAnalytics analytics;
    private AppDataStore billing;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The casts throw ClassCastException unless the host Activity implements both interfaces;
        // a non-Activity context leaves both fields null.
        if(context instanceof Activity){
            navigator = (NavigationCallbacks) context;
            purchaseListener = (PaywallDialog.PurchaseListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onPrepareOptionsMenu is not invoked for this fragment, so the menu
        // items would stay visible.
        setHasOptionsMenu(true);
        billing = AppDataStore.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences prefs = getActivity().getSharedPreferences("app_settings", Context.MODE_PRIVATE);

        // A missing key counts as enabled; onResume checks the same flag, so analytics is read
        // there only when it was set here.
        analyticsEnabled = prefs.getBoolean("analytics_enabled_current_value", true);
        if (analyticsEnabled) {
            analytics = FirebaseAnalytics.getInstance(getActivity());
        }

        prefs.getBoolean("are_primary_categories_chosen", true);

        // The entitlement state decides whether the two replacement texts below are applied.
        final boolean showExtra = AppUtils.shouldShowExtra(EntitlementChecker.getEntitlementState(requireContext()));

        View rootFragView = inflater.inflate(R.layout.fragment_info_premium_hpt, container, false);

        String variation = AppUtils.getVariation(getActivity());

        if (showExtra) {
            TextView offTxtView = rootFragView.findViewById(R.id.percentOff);
            offTxtView.setText(R.string.num_points_under_18s);
            TextView travelInfoTxtView = rootFragView.findViewById(R.id.travelInformation);
            travelInfoTxtView.setText(R.string.travel_cat_intervention);
        }

        // Assumes the fragment was created with an arguments bundle; a null or empty price keeps
        // the text already in the layout.
        String priceTxt = getArguments().getString("combined_price");

        if(!TextUtils.isEmpty(priceTxt)){
            TextView priceText = rootFragView.findViewById(R.id.priceTextView);
            priceText.setText(priceTxt);
        }

        LinearLayout getItNowButton = rootFragView.findViewById(R.id.getItNowButton);
        getItNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseListener.startPurchase(getActivity());
            }
        });

        LinearLayout extensionButton = rootFragView.findViewById(R.id.showExtensionButton);
        extensionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The variation read earlier is passed along unchanged with the package name of
                // the listing to open.
                AppUtils.openStoreListing(getActivity(), "com.example.hazardperceptiontest", variation);
            }
        });

        return rootFragView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the Activity; the click handlers
        // and menu callbacks expect them to be set again on the next attach.
        navigator = null;
        purchaseListener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Each findItem result is used directly, so these four ids must exist in the menu the host
        // inflates.
        menu.findItem(R.id.power_menu_item).setVisible(false);
        menu.findItem(R.id.action_categories).setVisible(false);
        menu.findItem(R.id.action_faq).setVisible(false);
        menu.findItem(R.id.action_donate).setVisible(false);
        navigator.setOptionsMenuVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        navigator.setToolbarTitle("Hazard Perception", false);
        if (analyticsEnabled) {
            analytics.setCurrentScreen(getActivity(), "HPT Info", getClass().getSimpleName());
        }
        AppUtils.logScreen(getActivity(), "HPT Info");
        // Only an unlocked premium state reaches the host, so resuming without it leaves the
        // purchase state as it was.
        if (AppUtils.isPremiumUnlocked(billing)) {
            purchaseListener.updatePurchaseState(false);
        }
    }
}
