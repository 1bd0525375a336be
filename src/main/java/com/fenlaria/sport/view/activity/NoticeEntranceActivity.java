package com.fenlaria.sport.view.activity;

/**
 * Entry of the app's own notifications (the step notification, a WeChat subscription reply):
 * brings the app up, as SchemeEntranceActivity does.
 */
public class NoticeEntranceActivity extends SchemeEntranceActivity {
}
