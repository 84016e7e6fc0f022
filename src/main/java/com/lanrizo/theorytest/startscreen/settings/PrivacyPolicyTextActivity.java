/*
 * Shows the privacy policy as an HTML page bundled in the app's assets, loaded into a WebView. The
 * screen uses the same theme choice and back-navigating toolbar as the other settings screens, and
 * sets the toolbar title on every resume.
 */
package com.lanrizo.theorytest.startscreen.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;

public class PrivacyPolicyTextActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the layout inflates with it.
        if (AppUtils.isHighContrast(this)) {
            setTheme(R.style.HighContrastTheme);
        } else {
            setTheme(AppUtils.getThemeRes(this));
        }
        setContentView(R.layout.activity_privacy_policy_text);

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        WebView webView = findViewById(R.id.privacy_policy_web_view);
        webView.loadUrl("file:///android_asset/privacy.html");
    }

    @Override
    protected void onResume() {
        super.onResume();

        toolbar.setTitle("Privacy Policy");
    }
}
