package com.app.duolabox.aop.login;

import android.view.View;

import com.app.duolabox.app.App;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.PrefUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;

/**
 * 登录检查切面
 */
public class CheckLoginAspect {

    /**
     * The advice around a {@link LoginRequired} method, woven by hand at each one (no weaver runs): the method
     * proceeds (true) only for a logged-in user; otherwise the login chooser opens, from the clicked view's screen.
     */
    public boolean checkLogin(JoinPoint joinPoint) {
        if (PrefUtils.hasAccessToken()) {
            return true;
        }
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        ActivityNavigator.openSelectLoginMethod(clickedView != null ? clickedView.getContext() : App.getContext());
        return false;
    }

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
