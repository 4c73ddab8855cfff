/*
 * Runtime-retained annotation that tags a type with a version string, which defaults to 0.
 */
package com.dorrarex.SDK;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SdkVersion
{
  String version() default "0";
}
