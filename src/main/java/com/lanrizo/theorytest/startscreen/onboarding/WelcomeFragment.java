/*
 * First onboarding page, and home of OnboardingListener, the callback interface every onboarding
 * page uses to reach its host activity. Its one button advances the pager; the listener is bound
 * on attach and cleared on detach.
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

public class WelcomeFragment extends Fragment {

    /**
     * Implemented by OnboardingActivity; each page casts its host context to it in onAttach.
     */
    public interface OnboardingListener {

        /**
         * OnboardingActivity implements this by delegating to MainActivity.openFromOnboarding.
         */
        void openMainScreen();

        /**
         * Start the main screen with or without its drawer open, then close onboarding.
         */
        void launchMainScreen(boolean openDrawer);

        /**
         * Move the pager one page forward.
         */
        void goToNextPage();
    }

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
            listener = (OnboardingListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.welcome_fragment, container, false);

        TextView understandButton = view.findViewById(R.id.understand_button);
        understandButton.setOnClickListener(new View.OnClickListener() {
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
