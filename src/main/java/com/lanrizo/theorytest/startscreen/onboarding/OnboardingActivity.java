/*
 * Runs the onboarding flow: a ViewPager2 with four fragment pages, a back arrow, a next arrow and
 * four indicator dots. The pages and arrows call back into this activity through
 * OnboardingListener, which either moves the pager or leaves for MainActivity. Each page change
 * re-tints the dots and shows or hides the back arrow. onCreate must run first, since it fills
 * every field the callbacks read. It also starts the main screen at once when the stored
 * drawer-learned flag is true.
 */
package com.lanrizo.theorytest.startscreen.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.lanrizo.theorytest.startscreen.MainActivity;

import pager.FragmentListAdapter;

public class OnboardingActivity extends androidx.appcompat.app.AppCompatActivity implements WelcomeFragment.OnboardingListener {

    private ViewPager2 viewPager;
    private FragmentListAdapter pagerAdapter;
    private ImageView backButton;
    /**
     * Page indicators, one per pager page: dot1 marks index 0, through dot4 for index 3.
     */
    private ImageView dot1, dot2, dot3, dot4;
    /**
     * Colour ints resolved in onCreate; applyIndicatorTint reads them, so it must not run earlier.
     */
    private int activeColor;
    private int inactiveColor;

    /**
     * Creates an adapter for our view pager.
     *
     * @return Our pager adapter.
     */
    private FragmentListAdapter createPagerAdapter() {
        // Insertion order fixes the page indices: 0 welcome, 1 preferences, 2 choice, 3 start,
        // matching the four dots; the titles are left empty.
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), getLifecycle());
        pagerAdapter.addFragment(new WelcomeFragment(), "");
        pagerAdapter.addFragment(new PreferencesFragment(), "");
        pagerAdapter.addFragment(new ChoiceFragment(), "");
        pagerAdapter.addFragment(new StartFragment(), "");

        return pagerAdapter;
    }

    /**
     * Determines if we need to show or hide the 'Back' button.
     */
    private void setBackButtonVisibility(int position) {
        // Only the first page hides the arrow; INVISIBLE keeps its layout space, so the other
        // controls do not shift.
        if (position == 0) {
            backButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colours the page indicator in order to highlight the current page.
     *
     * @param position The page position.
     */
    private void applyIndicatorTint(int position) {
        // Start by dimming all dots
        dot1.setColorFilter(inactiveColor);
        dot2.setColorFilter(inactiveColor);
        dot3.setColorFilter(inactiveColor);
        dot4.setColorFilter(inactiveColor);

        // Positions outside 0..3 match no case and leave every dot dimmed; for example, position 2
        // first dims all four, then lights dot3.
        switch (position) {
            case 0:
                dot1.setColorFilter(activeColor);
                break;
            case 1:
                dot2.setColorFilter(activeColor);
                break;
            case 2:
                dot3.setColorFilter(activeColor);
                break;
            case 3:
                dot4.setColorFilter(activeColor);
                break;
        }
    }

    //////////////////////////////
    //
    // From Onboarding listeners
    //
    //////////////////////////////

    @Override
    public void goToNextPage() {
        int pagePosition = viewPager.getCurrentItem();
        // Animated move to the following index, e.g. from the choice page (2) to the start page
        // (3); the pages' buttons and the next arrow all use it.
        viewPager.setCurrentItem(pagePosition + 1, true);
    }

    @Override
    public void openMainScreen() {
        MainActivity.openFromOnboarding(this);
    }

    @Override
    public void launchMainScreen(boolean openDrawer) {
        Intent intent = MainActivity.createIntent(this, openDrawer);

        startActivity(intent);
        // Finishing takes onboarding off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    //////////////////////////////////
    //
    // End of onboarding listeners
    //
    //////////////////////////////////

    /* (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3004 is handled here. resetPendingFlags runs whatever the result code;
        // markSignedIn runs only on RESULT_OK.
        if (requestCode == 3004) {
            if (resultCode == RESULT_OK) {
                AppUtils.markSignedIn(this);
            }

            AppUtils.resetPendingFlags();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //////////////////////////////
    //
    // Activity lifecycle
    //
    //////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.onboarding_activity);

        // Go straight to the main screen if the navigation drawer has already been learned
        SharedPreferences preferences = getSharedPreferences("app_settings", MODE_PRIVATE);
        // The flag is stored as a string, not a boolean; Boolean.valueOf gives true only for
        // "true" in any letter case, so a missing key (default "false") or any other text keeps
        // onboarding.
        String navDrawerLearnedString = preferences.getString("navigation_drawer_learned", "false");

        boolean navDrawerLearned = Boolean.valueOf(navDrawerLearnedString);

        if (navDrawerLearned) {
            // This only starts MainActivity and finishes; onCreate carries on, so the pager and
            // listeners below are still set up.
            launchMainScreen(false);
        }

        viewPager = findViewById(R.id.onboarding_view_pager);

        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // Init indicator dots
        dot1 = findViewById(R.id.active_dot1);
        dot2 = findViewById(R.id.active_dot2);
        dot3 = findViewById(R.id.active_dot3);
        dot4 = findViewById(R.id.active_dot4);

        activeColor = ContextCompat.getColor(this, R.color.blue_text);
        inactiveColor = ContextCompat.getColor(this, R.color.light_gray);

        // Set click listeners
        backButton = findViewById(R.id.onboarding_previous_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPage = viewPager.getCurrentItem();

                // Guard stops a move below index 0; the arrow is hidden there anyway.
                if (currentPage > 0) {
                    viewPager.setCurrentItem(currentPage - 1, true);
                }
            }
        });

        ImageView nextButton = findViewById(R.id.onboarding_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on one page, as the pages' own buttons do.
                goToNextPage();
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Both updates run on every selection, so the arrow and dots follow swipes as well
                // as button moves.
                setBackButtonVisibility(position);
                applyIndicatorTint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // No implementation needed
            }

            @Override
            public void onPageScrolled(int position, float ratio, int pixels) {
                // No implementation needed
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the arrow's visibility for the current page each time the activity resumes,
        // e.g. hidden again at position 0.
        setBackButtonVisibility(viewPager.getCurrentItem());
    }

    //////////////////////////////
    //
    // End of activity lifecycle and other overrides
    //
    //////////////////////////////
}
