/*
 * Member-less annotation kept only in source, so it is gone at run time.
 */
package com.fenlaria.watch.adapter.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Delete {

}
