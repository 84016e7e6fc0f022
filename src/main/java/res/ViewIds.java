/*
 * Re-exports the view ids of the video list, its selection overlay, and the introduction and
 * start-test buttons.
 */
package res;

import com.lanrizo.theorytest.R;

public abstract class ViewIds {

    public static final int selectionOverlay = R.id.selection_overlay;
    public static final int videoList = R.id.video_list;
    public static final int introButton = R.id.intro_button;
    public static final int startTestButton = R.id.start_test_button;
}
