/*
 * Empty activity in the test wxapi package; all behavior is inherited from BaseWXCallbackActivity.
 */
package com.obrerio.wxjk.test.wxapi;

import com.fenlaria.sport.utils.BaseWXCallbackActivity;

public class WXEntryActivity extends BaseWXCallbackActivity {
}
