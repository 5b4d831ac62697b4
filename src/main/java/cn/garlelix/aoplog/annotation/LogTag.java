/*
 * Method annotation kept at runtime, so reflection can read its action type, object name and key
 * fields; only messages may be omitted.
 */
package cn.garlelix.aoplog.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志标记
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LogTag {
	int actionType();

	String objectName();

	String messages() default "";

	String objectKeyAndName();
}
