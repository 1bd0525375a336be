/*
 * Declares integer codes for reminder categories. The values 0 to 9 are each used exactly once,
 * with custom at 7 and bills and personal after it at 8 and 9.
 */
package com.fenlaria.watch.adapter.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Remind {
    // 自定义类型
    int REMIND_TYPE_CUSTOM = 7;
    // 约会
    int REMIND_TYPE_MEET = 6;
    // 体育运动
    int REMIND_TYPE_SPORT = 5;
    // 起床
    int REMIND_TYPE_AWAKE = 4;
    // 睡眠
    int REMIND_TYPE_SLEEP = 3;
    // 喝水
    int REMIND_TYPE_DRINK = 2;
    // 吃药
    int REMIND_TYPE_PILLS = 1;
    // 吃饭
    int REMIND_TYPE_EAT = 0;
    // 账单
    int REMIND_TYPE_BILLS = 8;
    // 个人事务
    int REMIND_TYPE_PERSONAL = 9;
}
