/*
 * Empty activity in the wxapi package; all behavior is inherited from BaseWXCallbackActivity.
 */
package com.obrerio.wxjk.wxapi;

import com.fenlaria.sport.utils.BaseWXCallbackActivity;

public class WXEntryActivity extends BaseWXCallbackActivity {
}
