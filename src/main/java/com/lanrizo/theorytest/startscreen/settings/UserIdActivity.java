package com.lanrizo.theorytest.startscreen.settings;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrizo.theorytest.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Opened by a long press on the user id in AccountStatusActivity. Shows currentUser.getUid() in an
 * EditText, or a fixed placeholder message when nobody is signed in.
 */
public class UserIdActivity extends AppCompatActivity {
    private EditText userIdField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_id);

        userIdField = findViewById(R.id.user_id_field);

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser != null) {
            String uid = currentUser.getUid();
            userIdField.setText(uid);
        } else {
            userIdField.setText("currentUser is null");
        }
    }
}
