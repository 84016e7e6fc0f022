/*
 * Signs in with an e-mail address and password through FirebaseAuth when the button is tapped. A
 * blank field is refused before any sign-in call is made. A failed sign-in shows the exception's
 * message in the error text and leaves the screen open for another try.
 */
package auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.lanrizo.theorytest.R;

/**
 * The sign-in screen that MainActivity.launchSignIn opens: an e-mail address and a password.
 * It answers RESULT_OK once signed in; leaving it with Back answers RESULT_CANCELED.
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        EditText email = findViewById(R.id.sign_in_email);
        EditText password = findViewById(R.id.sign_in_password);
        TextView error = findViewById(R.id.sign_in_error);
        findViewById(R.id.sign_in_button).setOnClickListener(v -> {
            // Trimmed so that spaces typed or pasted around the address don't fail the sign-in;
            // the password is kept exactly as typed.
            String address = email.getText().toString().trim();
            String secret = password.getText().toString();
            if (TextUtils.isEmpty(address) || TextUtils.isEmpty(secret)) {
                error.setText(R.string.sign_in_missing);
                return;
            }
            // Passing the activity scopes the listener to it, so the listener is removed when the
            // activity stops.
            FirebaseAuth.getInstance().signInWithEmailAndPassword(address, secret).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    error.setText(task.getException().getMessage());
                }
            });
        });
    }
}
