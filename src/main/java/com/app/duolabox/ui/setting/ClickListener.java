/*
 * Save-button listener for AccountInfoActivity's title bar, with SingleClickAspect's single-click
 * throttle applied in code. onClick builds an AspectJ join point from the static part prepared
 * once at class load. It then fetches and caches the @SingleClick annotation by reflection, and
 * passes both to checkClickInterval. That method finds the View argument and lets ignored ids
 * straight through; any other click goes ahead only when ClickUtils reports the interval has
 * passed. onClickAdvice then closes the screen when nothing changed, or starts either the
 * token-then-upload path or a nickname-only update.
 */
package com.app.duolabox.ui.setting;

import android.view.View;

import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;
import com.app.duolabox.util.StringUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

class ClickListener implements View.OnClickListener {

    /**
     * These two fields are shared by every instance. The static part is built once in the static
     * block, and the annotation is looked up on the first click.
     */
    private static JoinPoint.StaticPart staticPart;
    private static Annotation annotation;

    static {
        initJoinPoints();
    }

    final AccountInfoActivity activity;

    ClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 在静态代码块中进行切入点初始化工作
     */
    private static void initJoinPoints() {
        // Built once per class, so each click only creates the per-call join point.
        Factory factory = new Factory("AccountInfoActivity.java", ClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.setting.AccountInfoActivity$1"
                        , "android.view.View", "v", "", "void"), 82);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The join point from Factory.makeJP also implements ProceedingJoinPoint, so this cast
            // holds. Its only argument is v.
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation clickAnnotation = annotation;
            // Reflection runs on the first click only; later clicks reuse the cached annotation.
            if (clickAnnotation == null) {
                // 获得当前类的Method对象
                Method onClick = ClickListener.class.getDeclaredMethod("onClick", View.class);
                // 获取这个方法上面的注解对象
                clickAnnotation = onClick.getAnnotation(SingleClick.class);
                annotation = clickAnnotation;
            }
            checkClickInterval(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) clickAnnotation);
        } catch (Throwable e) {
            // rethrow lets a checked Throwable, such as one from getDeclaredMethod, escape
            // unchanged without being wrapped.
            throw rethrow(e);
        }
    }

    private static void checkClickInterval(ClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        View view = null;
        // Keeps the last View among the join point arguments. The only argument here is v, so view
        // ends up equal to v.
        for (int i = 0; i < proceedingJoinPoint.getArgs().length; i++) {
            Object arg = proceedingJoinPoint.getArgs()[i];
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        if (view == null) {
            return;
        }
        //需要忽略的view，也直接执行
        if (singleClick.ignoreView().length > 0) {
            for (int id : singleClick.ignoreView()) {
                //若是需要忽略的View，也直接执行onclick事务
                if (view.getId() == id) {
                    onClickAdvice(listener, v, joinPoint);
                    return;
                }
            }
        }

        // The advice runs only when ClickUtils reports that clickIntervals has elapsed for this
        // view; otherwise the click is dropped.
        boolean passesClickInterval = ClickUtils.passesClickInterval(view, singleClick.clickIntervals());
        if (passesClickInterval) {
            onClickAdvice(listener, v, joinPoint);
        }
    }

    /**
     * 处理点击的代码切面
     */
    private static final void onClickAdvice(ClickListener listener, View v, JoinPoint joinPoint) {
        // 校验和提交保存按钮
        if (!listener.activity.avatarChanged) {
            // With no avatar or nickname change, nothing is sent and the screen closes.
            listener.activity.finish();
        } else {
            // A picked image must be uploaded before saving, so the presenter is asked for an
            // upload token. Without a picked image, only the nickname is saved, with a null avatar
            // URL.
            if (StringUtils.allStringsNotEmpty(listener.activity.imagePath)) {
                // 先申请七牛token再做上传操作
                listener.activity.presenter.refreshToken();
            } else {
                listener.activity.presenter.updateProfile(null, listener.activity.mTvNickname.getText().toString());
            }
        }
    }

    /**
     * Generic erasure lets any Throwable be thrown as T without wrapping. The method never returns
     * normally; its RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
