/*
 * Static registry that maps component id strings to the Fragment class that renders each
 * component. The static block fills the map when the class is first loaded, and get looks a class
 * up by its id, logging an error when the id has no entry.
 */
package com.fenlaria.sport.view.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.fenlaria.sport.view.fragment.watch.HealthDataFragment;
import com.fenlaria.sport.view.fragment.watch.HealthSuggestFragment;
import com.fenlaria.sport.view.fragment.watch.KaKaLeaderBoardFragment;
import com.fenlaria.sport.view.fragment.watch.SportsGoalFragment;
import com.fenlaria.sport.view.fragment.watch.WeeklySportsFragment;
import com.fenlaria.sport.view.fragment.wode.KaKaFragment;

import java.util.HashMap;
import java.util.Map;

public class Components {
    public static final String APP_CODE = "HEALTH_NATIVE";


    public static final String MY_USER_DEVICE = "MY_USER_DEVICE";
    public static final String MY_USER_FAMILY_MEMBER = "MY_USER_FAMILY_MEMBER";


    // 运动与健康
    public static final String COMPONENT_HEALTH_DATA = "M_HEALTH_DATA_V1";
    public static final String COMPONENT_HEALTH_DATA2 = "M_HEALTH_DATA_V2";
    public static final String COMPONENT_WEEKLY = "M_CONF_WEEKLY_DATA_V1";
    public static final String COMPONENT_WEEKLY2 = "M_CONF_WEEKLY_DATA_V2";
    public static final String COMPONENT_HEALTH_GOAL = "M_CONF_HEALTH_GOAL_V1";
    public static final String COMPONENT_LEADER_BOARD = "M_LEADER_BOARD_V1";
    public static final String COMPONENT_KAKA_INFO = "M_KAKA_INFO_V1";
    public static final String COMPONENT_HEALTH_SUGGEST = "M_HEALTH_SUGGEST_V1";

    // 个人分组: 我的设备
    public static final String COMPONENT_DEVICES = "UserMyDevice";
    // 个人分组: 我的家庭成员
    public static final String COMPONENT_MEMBER_OF_FAMILY = "UserMyFamilyMember";

    /**
     * Keyed by component id; put replaces the class, so a later register with an existing id
     * overrides the earlier mapping.
     */
    private static final Map<String, Class<? extends Fragment>> FRAGMENTS = new HashMap<>();

    static {
        // The V1 and V2 ids for health data and for weekly sports each map to the same fragment
        // class, so either id renders the same screen.
        register(COMPONENT_HEALTH_DATA, HealthDataFragment.class);
        register(COMPONENT_HEALTH_DATA2, HealthDataFragment.class);
        register(COMPONENT_WEEKLY, WeeklySportsFragment.class);
        register(COMPONENT_WEEKLY2, WeeklySportsFragment.class);
        register(COMPONENT_HEALTH_GOAL, SportsGoalFragment.class);
        register(COMPONENT_LEADER_BOARD, KaKaLeaderBoardFragment.class);
        register(COMPONENT_KAKA_INFO, KaKaFragment.class);
        register(COMPONENT_HEALTH_SUGGEST, HealthSuggestFragment.class);
    }

    /**
     * Accepts only ModuleFragment subclasses, while the map itself is typed to plain Fragment.
     */
    public static void register(String componentId, Class<? extends ModuleFragment> fragment) {
        FRAGMENTS.put(componentId, fragment);
    }

    /**
     * For an id with no entry the caller gets null; the error log is the only other sign of the
     * miss.
     */
    public static Class<? extends Fragment> get(String componentId) {
        Class<? extends Fragment> fragment = FRAGMENTS.get(componentId);
        if (fragment == null) {
            Log.e("Components: ", "Component "+"\"" + componentId + "\" is not registered");
        }
        return FRAGMENTS.get(componentId);
    }
}
