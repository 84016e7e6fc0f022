/*
 * Checks the two outcomes of Fido2Callback through zzb. A success status completes the given
 * TaskCompletionSource with the same PendingIntent instance. A failure status fails it with an
 * ApiException carrying that status code, here TIMEOUT. The first constructor argument is null in
 * both cases, so neither outcome depends on it.
 */
package app.fido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Fido2CallbackTest {

    @Test
    public void completesTaskWithResultOrFailsWithStatus() {
        // A real PendingIntent, so that the result can be compared by identity with assertSame.
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(),
                PendingIntent.FLAG_IMMUTABLE);
        TaskCompletionSource<PendingIntent> ok = new TaskCompletionSource<>();
        new Fido2Callback(null, ok).zzb(Status.RESULT_SUCCESS, intent);
        assertSame(intent, ok.getTask().getResult());

        TaskCompletionSource<PendingIntent> failed = new TaskCompletionSource<>();
        new Fido2Callback(null, failed).zzb(new Status(CommonStatusCodes.TIMEOUT), null);
        assertTrue(failed.getTask().getException() instanceof ApiException);
        assertEquals(CommonStatusCodes.TIMEOUT, ((ApiException) failed.getTask().getException()).getStatusCode());
    }
}
