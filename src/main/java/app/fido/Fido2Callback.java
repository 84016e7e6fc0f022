package app.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The service's callback for a Fido2ReadCall: completes the task with the service's result, or
 * fails it with an ApiException built from the status.
 */
public final class Fido2Callback extends zzq {
  public final Fido2Client client;
  private final TaskCompletionSource source;

  public Fido2Callback(Fido2Client client, TaskCompletionSource source) {
    this.client = client;
    this.source = source;
  }

  @Override
  public final void zzb(Status status, PendingIntent result) {
    TaskUtil.setResultOrApiException(status, result, source);
  }
}
