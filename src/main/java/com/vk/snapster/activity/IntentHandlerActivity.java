/*
 * Reads the two int extras, using -1 when one is absent, and starts MainActivity with them
 * converted to strings. It then finishes so it keeps no screen of its own.
 */
package com.vk.snapster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vk.snapster.main.App;

/** Forwards the secret message ids of the incoming intent to MainActivity */
public class IntentHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra reaches MainActivity as the string "-1".
			int messageId = intent.getIntExtra("SECRET_MESSAGE_ID", -1);
			int fromId = intent.getIntExtra("SECRET_MESSAGE_OWNER_ID", -1);
			Intent openVkSnapster = new Intent(App.getContext(), MainActivity.class);
			openVkSnapster.putExtra("SECRET_MESSAGE_ID", String.valueOf(messageId));
			openVkSnapster.putExtra("SECRET_MESSAGE_OWNER_ID", String.valueOf(fromId));
			startActivity(openVkSnapster);
			finish();
		}
	}
}
