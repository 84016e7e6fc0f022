// Stand-in for the Zendesk support SDK's help centre (the SDK is not served here): a plain screen
// listing the request fields it was given.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;
import zendesk.support.request.RequestConfiguration;

/**
 * Lists only what it was handed, unlike Zendesk's help centre, which loads the account's articles:
 * the conversations menu button appears as the plain text line "[Conversations]", and each request
 * custom field as "id: value".
 */
public class HelpCenterActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean showConversationsMenuButton = true;

        public Builder withShowConversationsMenuButton(boolean show) {
            showConversationsMenuButton = show;
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, HelpCenterActivity.class)
                    .putExtra("show_conversations_menu_button", showConversationsMenuButton)
                    .putExtra("configurations", new ArrayList<>(Arrays.asList(configurations)));
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("Help centre\n");
        if (getIntent().getBooleanExtra("show_conversations_menu_button", true)) text.append("[Conversations]\n");
        ArrayList<?> configurations = (ArrayList<?>) getIntent().getSerializableExtra("configurations");
        for (Object configuration : configurations) {
            if (!(configuration instanceof RequestConfiguration)) continue;
            for (CustomField field : ((RequestConfiguration) configuration).getCustomFields()) {
                text.append(field.getId()).append(": ").append(field.getValue()).append('\n');
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
