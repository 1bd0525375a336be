/*
 * Treats a null list and a list of size zero alike as empty.
 */
package com.obrerio.skbluetooth.util;

import java.util.List;

public class CollectionHelper {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
