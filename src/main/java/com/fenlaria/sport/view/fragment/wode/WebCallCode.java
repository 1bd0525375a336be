/*
 * Holds the event names shared with web pages. A fragment lists the ones it wants in getEvents and
 * compares WebDataRefresh.event against them in onWebEvent, as VerticalRowMenuFragment does with
 * BIND_YM. Matching is by exact, case-sensitive string, so each value must equal what the page
 * sends.
 */
package com.fenlaria.sport.view.fragment.wode;

public class WebCallCode {

    /**
     * OBD账号绑定
     */
    public static final String OBD_ACCOUNT_BINDING = "bind_obd";
    public static final String KAKA_FOLLOW_OR_UNFOLLOW = "kaka_rank";
    public static final String BALANCE_RECORD = "balance_record";
    public static final String OBD_MESSAGE_READING = "obd_message";
    public static final String MESSAGE_CENTER_CHANGES = "message_center_page";
    /**
     * Receiving this event makes VerticalRowMenuFragment query the YM binding again and refresh
     * its YM row.
     */
    public static final String BIND_YM = "bind_ym";
    public static final String X_MEMBER_PERSONAL_INFORMATION_UPDATE = "index_members_info";
    public static final String X_MEMBER_WEIGHT_GOAL_UPDATE = "my_goal";
    public static final String ADD_REMOVE_MEMBERS = "index_members";
    public static final String MEMBER_OF_FAMILY = "member_of_family";
    public static final String STEP_GOAL_ADJUSTMENT = "step_goal_manage";
    public static final String TARGET_ADJUSTMENT = "index_goal";
    public static final String UPDATE_OF_PERSONAL_INFORMATION = "user_message_info";
    public static final String PERSONAL_HEIGHT_INFORMATION_UPDATE = "user_message_height";
    public static final String UPDATE_OF_PERSONAL_WEIGHT_INFORMATION = "user_message_weight";


}
