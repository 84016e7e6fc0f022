/*
 * Third onboarding page: its two buttons call the host activity through OnboardingListener, one to
 * skip straight to the main screen and one to advance the pager. The listener is taken from the
 * context in onAttach and dropped in onDetach, so the buttons work only while the fragment is
 * attached.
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

public class ChoiceFragment extends Fragment {

    /**
     * The host activity, seen as its listener; null before onAttach, after onDetach, and when the
     * context is not an Activity.
     */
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
            // The cast throws ClassCastException unless the host activity implements
            // OnboardingListener.
            listener = (OnboardingListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.choice_fragment, container, false);

        TextView hideButton = view.findViewById(R.id.hide_button);
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the remaining pages through openMainScreen, not launchMainScreen as the
                // start page's buttons do.
                listener.openMainScreen();
            }
        });

        TextView nextButton = view.findViewById(R.id.choice_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.goToNextPage();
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
