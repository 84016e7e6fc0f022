/*
 * Re-exports the column width and spacing dimension ids as constants.
 */
package res;

import com.lanrizo.theorytest.R;

public abstract class DimenIds {

    public static final int columnWidth = R.dimen.hpt_column_width;
    public static final int spacing = R.dimen.hpt_spacing;
}
