/*
 * Field annotation, kept at runtime so reflection can read it, that gives a field a description
 * and a database column name defaulting to empty.
 */
package im.dino.dbinspector.columnname;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldTrans {
    /**
     * 字段的含义
     */
    String description();

    /**
     * 列名（在数据库中的字段名）
     * 如果和字段名相同的话就不用赋值
     */
    String columnName() default "";
}
