/*
 * Reads the count straight from the given NoticeSettings, without changing it.
 */
package com.fenlaria.sport.channel.util;

import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;

public class NotificationCounter {
    public int count(NoticeSettings reminder) {
        return reminder.getCount();
    }
}
