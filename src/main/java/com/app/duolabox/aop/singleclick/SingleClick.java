/*
 * Marks a method for click debouncing with a minimum gap in milliseconds and view IDs to exempt;
 * runtime retention lets it be read by reflection.
 */
package com.app.duolabox.aop.singleclick;

import androidx.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防止快速点击
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    long clickIntervals() default 1000;//点击间隔,单位毫秒
    @IdRes int[] ignoreView() default -1;//要忽略的View的ID
}
