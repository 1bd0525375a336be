/*
 * Adds no behavior of its own; all of it is inherited from BaseWXCallbackActivity.
 */
package com.fenlaria.yxd.wxapi;

import com.fenlaria.sport.utils.BaseWXCallbackActivity;

public class WXEntryActivity extends BaseWXCallbackActivity {

}
