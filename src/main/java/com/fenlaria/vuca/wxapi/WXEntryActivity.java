/*
 * Gives the com.fenlaria.vuca package an empty WXEntryActivity inheriting all behavior.
 */
package com.fenlaria.vuca.wxapi;

import com.fenlaria.sport.utils.BaseWXCallbackActivity;

public class WXEntryActivity extends BaseWXCallbackActivity {


}
