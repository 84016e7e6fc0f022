/*
 * Re-exports the accent colour resource id as a named constant.
 */
package res;

import com.lanrizo.theorytest.R;

public abstract class ColorIds {

    public static final int accent = R.color.accent;
}
