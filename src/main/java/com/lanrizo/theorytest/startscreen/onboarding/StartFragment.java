/*
 * Last onboarding page: a yes button and a no button both leave onboarding through the host's
 * launchMainScreen, and they differ only in the openDrawer flag they pass. The listener is bound
 * in onAttach and cleared in onDetach, so clicks depend on the fragment being attached to the
 * onboarding activity.
 */
package com.lanrizo.theorytest.startscreen.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.startscreen.onboarding.WelcomeFragment.OnboardingListener;

public class StartFragment extends Fragment {

    private OnboardingListener listener;

    //////////////////////////////
    //
    // Fragment lifecycle
    //
    //////////////////////////////

    /*
     * (non-Javadoc)
     *
     * @see androidx.fragment.app.Fragment#onAttach(android.content.Context)
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            // Throws ClassCastException here if the host activity does not implement
            // OnboardingListener.
            listener = (OnboardingListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.start_fragment, container, false);

        TextView drawerButton = view.findViewById(R.id.yes_button);
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true asks for the main screen to open with its navigation drawer open; the host
                // then finishes onboarding.
                listener.launchMainScreen(true);
            }
        });

        TextView noButton = view.findViewById(R.id.no_button);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit path, with the drawer left closed.
                listener.launchMainScreen(false);
            }
        });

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
