/*
 * Keeps a static registry from component codes to ModuleFragment classes.
 */
package com.fenlaria.sport.view.widget;

import com.fenlaria.sport.view.fragment.ModuleFragment;

import java.util.HashMap;
import java.util.Map;

public class ModuleWrapper {

    /**
     * 组件池<br/>
     * Key为组件Code，用于唯一标识组件<br/>
     * Value为<tt>ModuleFragment</tt>的Class对象
     */
    private static final Map<String, Class<? extends ModuleFragment>> POOL = new HashMap<>();

    public static void registerModule(String componentCode, Class<? extends ModuleFragment> clazz) {
        // Registering an existing code again replaces its earlier class.
        POOL.put(componentCode, clazz);
    }

}
