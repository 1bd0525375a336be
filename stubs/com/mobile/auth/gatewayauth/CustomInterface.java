/*
 * Stand-in for the one-click phone-number sign-in SDK (com.mobile.auth.gatewayauth), which no
 * registry serves. Told when a custom view added to the sign-in page is clicked.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {

    void onClick(Context context);
}
