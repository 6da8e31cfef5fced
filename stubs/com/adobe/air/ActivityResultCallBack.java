// Stand-in for the AIR runtime's activity result listener type.
package com.adobe.air;

import android.content.Intent;

public interface ActivityResultCallBack {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
