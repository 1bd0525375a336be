/*
 * Member-less annotation type; with no @Retention it is kept in class files.
 */
package com.fenlaria.watch.adapter.anno;

public @interface ButtonIds {
}
