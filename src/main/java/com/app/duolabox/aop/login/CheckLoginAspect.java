package com.app.duolabox.aop.login;

import org.aspectj.lang.NoAspectBoundException;

/**
 * 登录检查切面
 */
public class CheckLoginAspect {

    //---------------------- AspectJ 框架部分生成的代码 --------------------
    private static Throwable ajc$initFailureCause;
    /**
     * Singleton created in the static block. It stays null only if construction threw there.
     */
    public static CheckLoginAspect instance=null;
    static {
        try {
            ajc$postClinit();
        } catch (Throwable t) {
            ajc$initFailureCause =t;
        }
    }

    private static void ajc$postClinit() {
        instance = new CheckLoginAspect();
    }

    /**
     * Throws with the stored init failure as the cause, instead of returning null, when static
     * setup failed.
     */
    public static CheckLoginAspect aspectOf() {
        if(instance ==null) {
            throw new NoAspectBoundException("com.app.duolabox.aop.login.CheckLoginAspect", ajc$initFailureCause);
        } else {
            return instance ;
        }
    }
    //-------------------------------------------------------------------------------------

}
