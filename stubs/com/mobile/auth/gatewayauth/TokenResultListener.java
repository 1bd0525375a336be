/*
 * Stand-in for the one-click phone-number sign-in SDK (com.mobile.auth.gatewayauth), which no
 * registry serves. Receives each answer of PhoneNumberAuthHelper as a JSON TokenRet.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
