/*
 * Inherits all behaviour from Umeng's WXCallbackActivity unchanged, adding no members of its own.
 */
package com.example.test_umeng.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
