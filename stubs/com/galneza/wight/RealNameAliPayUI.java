// Stand-in for the SDK's real-name verification screen (not rebuilt): an empty Activity.
package com.galneza.wight;

import android.app.Activity;

public class RealNameAliPayUI extends Activity {
}
