/*
 * Listener for an activity result, kept in WoYunWebHelper's list and added or removed there.
 */
package com.syrotro.sdk.callback;

import android.app.Activity;
import android.content.Intent;

public interface OnWebActResultListener {
     void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
