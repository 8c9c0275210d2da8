/* Stand-in for the Zendesk support SDK (not served by any registry): the contact screen of the feedback SDK */
package com.zendesk.sdk.feedback.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.network.impl.ZendeskConfig;

/**
 * The contact screen: the user writes a message and sends it; the request (subject and extra
 * info from the configuration the app passed) goes to ZendeskConfig, which keeps it.
 */
public class ContactZendeskActivity extends Activity {
    public static final String EXTRA_CONTACT_CONFIGURATION = "extra_contact_configuration";

    EditText message;
    Button send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ZendeskFeedbackConfiguration configuration =
                (ZendeskFeedbackConfiguration) getIntent().getSerializableExtra(EXTRA_CONTACT_CONFIGURATION);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        message = new EditText(this);
        send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = message.getText().toString().trim();
            if (configuration == null || text.isEmpty()) {
                message.setError("Write a message first");
                return;
            }
            ZendeskConfig.INSTANCE.submitRequest(configuration, text);
            finish();
        });
        layout.addView(message);
        layout.addView(send);
        setContentView(layout);
    }
}
