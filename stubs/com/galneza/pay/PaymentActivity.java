// Stand-in for the SDK's billing screen (not rebuilt): its static activity is the running instance.
package com.galneza.pay;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {
	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
	}
}
