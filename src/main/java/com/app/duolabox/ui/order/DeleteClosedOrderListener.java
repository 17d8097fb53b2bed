/*
 * Connects the delete button shown for closed orders to handleMenuAction(3), filtering repeated
 * clicks first. onClick builds an AspectJ join point around v and fetches the @SingleClick
 * annotation. checkClick applies the ignore list and click interval, and invokeClick reaches the
 * activity. Static fields hold the join point part and the cached annotation for all instances.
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

class DeleteClosedOrderListener implements View.OnClickListener {
    /**
     * Set once by initPointcut in the static block, before any instance can be clicked.
     */
    private static JoinPoint.StaticPart clickPointcut = null;
    /**
     * Fetched by reflection on the first click and cached for all instances.
     */
    private static Annotation clickAnnotation;
    final OrderDetailActivity activity;

    static {
        initPointcut();
    }

    DeleteClosedOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("OrderDetailActivity.java", DeleteClosedOrderListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.OrderDetailActivity$8", "android.view.View", "v", "", "void"), 304);
    }

    private static final void invokeClick(DeleteClosedOrderListener listener, View view, JoinPoint joinPoint) {
        // Action 3 shows a delete dialog. Confirming it sends operation 4 to updateOrderStatus,
        // and the activity closes after onOrderStatusUpdated(4).
        listener.activity.handleMenuAction(3);
    }

    // 防重复点击：忽略列表内的控件直接放行，其余按点击间隔过滤
    private static final void checkClick(DeleteClosedOrderListener listener, View view, JoinPoint joinPoint,
                                         SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Takes the last View argument, here v, and does nothing if none exists. An id in
        // ignoreView runs the action at once. Any other view runs it only if
        // ClickUtils.passesClickInterval accepts it under clickIntervals.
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
        // Join point with this listener as this and target, and v as the only argument.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        try {
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation clickAnnotation = DeleteClosedOrderListener.clickAnnotation;
            if (clickAnnotation == null) {
                clickAnnotation = DeleteClosedOrderListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                DeleteClosedOrderListener.clickAnnotation = clickAnnotation;
            }
            checkClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) clickAnnotation);
        } catch (Throwable throwable) {
            // Checked and unchecked failures alike leave through sneakyThrow unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because T is erased, the same throwable is rethrown. The RuntimeException return type
        // lets callers write throw.
        throw (T) throwable;
    }
}
