/*
 * Lazily created singleton, through the holder class, that keeps a mutable map from table name to
 * entity class; getENTITY_MAP returns that same live map.
 */
package im.dino.dbinspector.adapters;

import java.util.HashMap;
import java.util.Map;

public class EntityHolder {

    private EntityHolder() {
    }

    private static class SingletonHolder {
        private static final EntityHolder INSTANCE = new EntityHolder();
    }

    public static EntityHolder getInstance() {
        return EntityHolder.SingletonHolder.INSTANCE;
    }

    private final Map<String, Class<?>> ENTITY_MAP = new HashMap<>();

    public Map<String, Class<?>> getENTITY_MAP() {
        return ENTITY_MAP;
    }

    /**
     * Registering the same table name again replaces the earlier class.
     */
    public void register(String tableName, Class<?> clazz) {
        ENTITY_MAP.put(tableName, clazz);
    }
}
