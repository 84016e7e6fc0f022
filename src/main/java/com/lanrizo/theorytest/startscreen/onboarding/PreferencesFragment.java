/*
 * Second onboarding page: an accept button opens the settings date picker with the shared
 * "app_settings" preferences, and a next button asks the host activity to advance the pager. The
 * listener comes from onAttach and is cleared in onDetach.
 */
package com.lanrizo.theorytest.startscreen.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.startscreen.onboarding.WelcomeFragment.OnboardingListener;

import app.settings.SettingsFragment;

public class PreferencesFragment extends Fragment {

    private OnboardingListener listener;

    private void onAcceptClicked(View view) {
        // This is the same "app_settings" file that OnboardingActivity reads its drawer flag from.
        SharedPreferences preferences = getActivity().getSharedPreferences("app_settings", Context.MODE_PRIVATE);

        SettingsFragment.showDatePicker(getActivity(), preferences, null);
    }

    private void onNextClicked(View view) {
        // Advancing does not depend on the accept button, so the user can move on without opening
        // the picker.
        listener.goToNextPage();
    }

    //////////////////////////////
    //
    // Fragment lifecycle
    //
    //////////////////////////////

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            // Requires the host activity to implement OnboardingListener; otherwise the cast
            // throws ClassCastException.
            listener = (OnboardingListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preferences_fragment, container, false);

        TextView acceptButton = view.findViewById(R.id.accept_button);
        acceptButton.setOnClickListener(this::onAcceptClicked);

        TextView nextButton = view.findViewById(R.id.preferences_next_button);
        nextButton.setOnClickListener(this::onNextClicked);

        return view;
    }

    /*
     * (non-Javadoc)
     *
     * @see androidx.fragment.app.Fragment#onDetach()
     */
    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }
}
