/*
 * Forwards clicks on the after-sale button to handleMenuAction(7) after a repeat-click check.
 * Control goes onClick → checkClick → invokeClick. onClick wraps the click in an AspectJ join
 * point and fetches the @SingleClick annotation. checkClick filters by ignore list and click
 * interval, and invokeClick calls the activity. The static join point part and cached annotation
 * are common to all instances.
 */
package com.app.duolabox.ui.order;

import android.view.View;

import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CopyOrderNoListener implements View.OnClickListener {
    /**
     * Set during class initialization by initPointcut, so it is already in place when onClick
     * first runs.
     */
    private static JoinPoint.StaticPart clickPointcut = null;
    private static Annotation clickAnnotation;
    final OrderDetailActivity activity;

    static {
        initPointcut();
    }

    CopyOrderNoListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("OrderDetailActivity.java", CopyOrderNoListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.OrderDetailActivity$6", "android.view.View", "v", "", "void"), 280);
    }

    private static final void invokeClick(CopyOrderNoListener listener, View view, JoinPoint joinPoint) {
        // Action 7 opens the after-sale screen with the loaded order's goods order number.
        listener.activity.handleMenuAction(7);
    }

    // 防重复点击：忽略列表内的控件直接放行，其余按点击间隔过滤
    private static final void checkClick(CopyOrderNoListener listener, View view, JoinPoint joinPoint,
                                         SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Picks the last View among the join point arguments, here v. No View means no action. A
        // matching id in ignoreView runs the action without timing. Otherwise
        // ClickUtils.passesClickInterval and clickIntervals decide.
        View clickedView = null;

        for (int i = 0; i < proceedingJoinPoint.getArgs().length; ++i) {
            Object arg = proceedingJoinPoint.getArgs()[i];
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }

        if (clickedView != null) {
            if (singleClick.ignoreView().length > 0) {
                int[] ignoreIds = singleClick.ignoreView();
                int length = ignoreIds.length;

                for (int j = 0; j < length; ++j) {
                    int ignoreId = ignoreIds[j];
                    if (clickedView.getId() == ignoreId) {
                        invokeClick(listener, view, proceedingJoinPoint);
                        return;
                    }
                }
            }

            if (ClickUtils.passesClickInterval(clickedView, singleClick.clickIntervals())) {
                invokeClick(listener, view, proceedingJoinPoint);
            }
        }

    }

    @Override
    @SingleClick
    public void onClick(View v) {

        // Carries this listener as this and target, and v as the sole argument for checkClick to
        // find.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        try {
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation clickAnnotation = CopyOrderNoListener.clickAnnotation;
            if (clickAnnotation == null) {
                clickAnnotation = CopyOrderNoListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                CopyOrderNoListener.clickAnnotation = clickAnnotation;
            }
            checkClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) clickAnnotation);
        } catch (Throwable throwable) {
            // Rethrows whatever failed, including the checked exception getDeclaredMethod can
            // raise, unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast vanishes at run time, so the original throwable propagates. The
        // return type only serves the throw at the call site.
        throw (T) throwable;
    }

}
