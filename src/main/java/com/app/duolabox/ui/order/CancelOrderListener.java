/*
 * Handles the cancel-order button on the order detail screen by calling handleMenuAction(2) on the
 * activity it was built with. A click runs onClick, then checkClick, then invokeClick. onClick
 * wraps the click in an AspectJ join point and fetches the @SingleClick settings. checkClick drops
 * repeated clicks, and invokeClick forwards to the activity. The join point's static part and the
 * annotation are static, so every instance shares them.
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

class CancelOrderListener implements View.OnClickListener {
    /**
     * Describes execution of onClick(View). initPointcut sets it while the class initializes, so
     * it is already set before any instance can receive a click.
     */
    private static JoinPoint.StaticPart clickPointcut = null;
    /**
     * Null until the first click, which looks it up by reflection and stores it for later clicks.
     */
    private static Annotation clickAnnotation;
    final OrderDetailActivity activity;

    static {
        initPointcut();
    }

    CancelOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("OrderDetailActivity.java", CancelOrderListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.OrderDetailActivity$1", "android.view.View", "v", "", "void"), 217);
    }

    private static final void invokeClick(CancelOrderListener listener, View view, JoinPoint joinPoint) {
        // Action 2 opens a confirmation dialog. Confirming it calls updateOrderStatus with
        // operation 3 for the loaded order.
        listener.activity.handleMenuAction(2);
    }

    // 防重复点击：忽略列表内的控件直接放行，其余按点击间隔过滤
    private static final void checkClick(CancelOrderListener listener, View view, JoinPoint joinPoint,
                                         SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // The last View among the join point arguments is the one tested; here the arguments are
        // just {v}. With no View the click is dropped silently. A view whose id is in ignoreView
        // runs the action at once. Any other view runs it only when ClickUtils.passesClickInterval
        // accepts it for clickIntervals.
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
        // The join point carries this listener as both this and target, and v as the only
        // argument, which is what checkClick searches.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        try {
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation clickAnnotation = CancelOrderListener.clickAnnotation;
            if (clickAnnotation == null) {
                clickAnnotation = CancelOrderListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                CancelOrderListener.clickAnnotation = clickAnnotation;
            }
            checkClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) clickAnnotation);
        } catch (Throwable throwable) {
            // Covers the checked NoSuchMethodException from getDeclaredMethod and anything thrown
            // by the action, rethrown without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }

}
