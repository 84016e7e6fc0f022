/*
 * Exposes the Google Play services FIDO2 API as a GoogleApi client bound to an Activity. read
 * wraps a Fido2ReadCall in a task call and hands it to doRead, which returns a Task for the
 * service to complete later. The static block builds the client key and Api descriptor before any
 * constructor passes fido2Api to the superclass.
 */
package app.fido;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.fido.zzo;
import com.google.android.gms.tasks.Task;

/**
 * Client for the FIDO2 API.
 */
public class Fido2Client extends GoogleApi {
  private static final Api.ClientKey clientKey;
  private static final Api fido2Api;

  public Task read(com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions request) {
    // Each call creates a new Fido2ReadCall, so the request is captured per Task rather than
    // stored on the client.
    return doRead(TaskApiCall.builder()
                     .run(new Fido2ReadCall(this, request))
                     .setMethodKey(5407).build());
  }

  public Fido2Client(Activity activity) {
    super(activity, fido2Api, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
  }

  static {
    clientKey = new Api.ClientKey();
    fido2Api = new Api("Fido.FIDO2_API", new zzo(), clientKey);
  }
}
