/*
 * Reaches into a PriorityQueue through reflection, reading its private backing array named queue,
 * to find or overwrite elements by equals. getQueue returns null when the field cannot be read,
 * and the other methods then treat the element as absent.
 */
package com.fenlaria.watch.adapter.scheduler;

import java.lang.reflect.Field;
import java.util.PriorityQueue;

public class QueueUtil {

    public static Object[] getQueue(PriorityQueue queue) {
        try {
            Field elementData = queue.getClass().getDeclaredField("queue");
            elementData.setAccessible(true);
            return (Object[]) elementData.get(queue);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int indexOf(PriorityQueue queue, Object o) {
        Object[] objects = getQueue(queue);
        if (objects == null || objects.length == 0 || (o == null))
            return -1;
        // Scans the whole backing array, including empty slots past the element count; equals
        // against those nulls is false.
        for (int i = 0; i < objects.length; i++) {
            if (o.equals(objects[i])) {
                return i;
            }
        }
        return -1;
    }

    public static Object get(PriorityQueue queue, Object o) {
        Object[] objects = getQueue(queue);
        if (objects == null || objects.length == 0) return null;
        int index = indexOf(queue, o);
        return index == -1 ? null : objects[index];
    }

    public static void replace(PriorityQueue queue, Object o) {
        Object[] objects = getQueue(queue);
        int index = indexOf(queue, o);
        if (index == -1) {
            // With no equal element, o is inserted through the normal queue path.
            queue.offer(o);
            return;
        }
        // Writes into the backing array directly, so the element count stays the same.
        objects[index] = o;
    }
}
