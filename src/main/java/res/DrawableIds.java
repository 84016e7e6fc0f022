/*
 * Re-exports the badge background drawable resource id as a constant.
 */
package res;

import com.lanrizo.theorytest.R;

public abstract class DrawableIds {

    public static final int badgeBackground = R.drawable.hpt_badge;
}
