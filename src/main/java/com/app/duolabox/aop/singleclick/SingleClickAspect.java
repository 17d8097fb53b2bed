/*
 * Keeps one eagerly created instance; if creating it throws, the throwable is kept and aspectOf
 * reports it inside NoAspectBoundException instead of returning null.
 */
package com.app.duolabox.aop.singleclick;

import org.aspectj.lang.NoAspectBoundException;

/**
 * 防抖动的动态代理
 */
public class SingleClickAspect {

    //---------------------- AspectJ 框架部分生成的代码 --------------------
    private static Throwable ajc$initFailureCause;
    public static SingleClickAspect instance = null;
    static {
        try {
            ajc$postClinit();
        } catch (Throwable t) {
            // Swallowed here so the failure does not break class initialization; it surfaces later
            // through aspectOf.
            ajc$initFailureCause =t;
        }
    }

    private static void ajc$postClinit() {
        instance = new SingleClickAspect();
    }

    public static SingleClickAspect aspectOf() {
        if(instance ==null) {
            throw new NoAspectBoundException("com.app.duolabox.aop.singleClick.SingleClickAspect", ajc$initFailureCause);
        } else {
            return instance ;
        }
    }
    //-------------------------------------------------------------------------------------
}
