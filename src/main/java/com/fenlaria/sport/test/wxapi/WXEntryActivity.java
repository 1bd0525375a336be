/*
 * Exposes the shared WeChat callback handling from this package without adding behaviour.
 */
package com.fenlaria.sport.test.wxapi;

import com.fenlaria.sport.utils.BaseWXCallbackActivity;

public class WXEntryActivity extends BaseWXCallbackActivity {
}
