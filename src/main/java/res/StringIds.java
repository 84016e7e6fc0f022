/*
 * Re-exports the introduction message string resource id as a constant.
 */
package res;

import com.lanrizo.theorytest.R;

public abstract class StringIds {

    public static final int introMessage = R.string.hpt_intro_message;
}
