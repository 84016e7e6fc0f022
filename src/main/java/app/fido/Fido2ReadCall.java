/*
 * Runs one FIDO2 request against the connected service. accept receives the Play services client
 * and completion source as Object, casts them, wraps the source together with the owning
 * Fido2Client in a Fido2Callback, and passes that callback with the stored creation options to the
 * service's zzc call.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Fido2ReadCall implements RemoteCall {
  public final Fido2Client client;
  public final PublicKeyCredentialCreationOptions request;

  public Fido2ReadCall(Fido2Client client, PublicKeyCredentialCreationOptions request) {
    this.client = client;
    this.request = request;
  }

  @Override
  public final void accept(Object gmsClient, Object completionSource) throws RemoteException {
    // The casts throw ClassCastException if accept is given any other client or completion-source
    // type.
    zzp fidoGmsClient = (zzp) gmsClient;
    TaskCompletionSource source = (TaskCompletionSource) completionSource;
    Fido2Callback callback = new Fido2Callback(client, source);
    ((zzs) fidoGmsClient.getService()).zzc(callback, request);
  }
}
