package navigation;

import androidx.appcompat.widget.Toolbar;

/**
 * Implemented by the main screen; the fragments it hosts cast their context to this type.
 */
public interface NavigationCallbacks {
    void setToolbarTitle(String title, boolean showSubtitle);

    void setOptionsMenuVisible(boolean visible);

    Toolbar getToolbar();

    void onTutorialStarted();

    void onTutorialFinished();

    void openOtherApps();

    void openTestFeedback();
}
