/*
 * Re-exports the layout ids of the video list fragment, its header and its rows as constants.
 */
package res;

import com.lanrizo.theorytest.R;

public abstract class LayoutIds {

    public static final int fragmentVideoList = R.layout.fragment_video_list;
    public static final int videoListHeader = R.layout.video_list_header;
    public static final int videoListItem = R.layout.video_list_item;
}
