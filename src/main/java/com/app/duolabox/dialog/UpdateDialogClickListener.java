/*
 * Handles taps on the update button. Each tap builds a join point, looks up the SingleClick
 * annotation on onClick and runs onClickAdvice, which decides whether onClickBody runs.
 * onClickBody calls the dialog listener's update and closes the dialog unless the version forces
 * the update. The join point's static part and the annotation are static fields shared by all
 * instances.
 */
package com.app.duolabox.dialog;

import android.view.View;

import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 更新按钮点击监听，已织入 SingleClick 防重复点击切面
 */
class UpdateDialogClickListener implements View.OnClickListener {

    /**
     * Built once by the static initializer and passed to every makeJP call.
     */
    private static JoinPoint.StaticPart staticPart = null;
    /**
     * Filled by the first onClick that finds it null; later clicks reuse it.
     */
    private static Annotation singleClickAnnotation;
    final UpdateDialog dialog;

    static {
        initStaticPart();
    }

    UpdateDialogClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory;
        staticPart = (factory = new Factory("UpdateDialog.java", UpdateDialogClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.duolabox.dialog.UpdateDialog$1", "android.view.View", "v", "", "void"),
                53);
    }

    // 原始点击逻辑
    private static final void onClickBody(UpdateDialogClickListener clickListener, View view, JoinPoint joinPoint) {
        if (clickListener.dialog.listener != null) {
            clickListener.dialog.listener.update();
        }
        if (!clickListener.dialog.version.isForceUpdate()) {
            clickListener.dialog.dismiss();
        }
    }

    // 忽略列表中的控件直接放行，否则仅在超过点击间隔时执行
    private static final void onClickAdvice(UpdateDialogClickListener clickListener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        View clickedView = null;
        // If several arguments are Views, the last one wins; here the only argument is the clicked
        // view.
        for (int i = 0; i < proceedingJoinPoint.getArgs().length; i++) {
            Object arg = proceedingJoinPoint.getArgs()[i];
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        // Without a View argument the click is dropped and the body never runs.
        if (clickedView == null) {
            return;
        }
        // Views whose id appears in ignoreView skip the interval check and run the body at once.
        if (singleClick.ignoreView().length > 0) {
            int[] ignoredIds = singleClick.ignoreView();
            for (int ignoredId : ignoredIds) {
                if (clickedView.getId() == ignoredId) {
                    onClickBody(clickListener, view, proceedingJoinPoint);
                    return;
                }
            }
        }
        // Otherwise the body runs only when ClickUtils reports that clickIntervals has passed for
        // this view.
        if (ClickUtils.passesClickInterval(clickedView, singleClick.clickIntervals())) {
            onClickBody(clickListener, view, proceedingJoinPoint);
        }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                // Reflection on onClick(View) gives the SingleClick annotation that the method
                // carries.
                annotation = UpdateDialogClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow has a RuntimeException return type only so that this line can be written as
            // a throw; the original throwable escapes unwrapped.
            throw rethrow(throwable);
        }
    }

    // 不包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so checked exceptions pass through without being
        // declared.
        throw (T) thrown;
    }
}
