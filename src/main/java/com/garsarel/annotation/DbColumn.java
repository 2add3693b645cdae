/*
 * Runtime-visible marker for fields that carries four column flags (primary key, auto-increment,
 * not-null, exclude), each false unless set where the annotation is applied.
 */
package com.garsarel.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**This annotation to mark a field for column
 * primaryKey,autoIncrement,notNull,exclude
 *
 */

    @Documented
    @Inherited
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})

public @interface DbColumn {

    boolean primaryKey() default false;
    boolean autoIncrement() default false;
    boolean notNull() default false;
    boolean exclude() default false;


}
