/*
 * Drives the confirm-receipt button: a click that survives the repeat-click filter calls
 * handleMenuAction(4) on the owning OrderDetailActivity. onClick builds an AspectJ join point
 * holding v and reads the @SingleClick annotation of its own onClick. checkClick then picks the
 * clicked view from that join point and decides whether invokeClick runs. The static join point
 * part and the cached annotation are shared by all instances.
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

class ConfirmReceiptListener implements View.OnClickListener {
    /**
     * Assigned once in the static block through initPointcut, so onClick never sees it null.
     */
    private static JoinPoint.StaticPart clickPointcut = null;
    /**
     * Filled on the first click by reflection on this class's onClick, then reused.
     */
    private static Annotation clickAnnotation;
    final OrderDetailActivity activity;

    static {
        initPointcut();
    }

    ConfirmReceiptListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("OrderDetailActivity.java", ConfirmReceiptListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.OrderDetailActivity$4", "android.view.View", "v", "", "void"), 252);
    }

    private static final void invokeClick(ConfirmReceiptListener listener, View view, JoinPoint joinPoint) {
        // Action 4 shows a toast and stops when the order has no express number. Otherwise a
        // dialog leads to confirmReceipt, which picks the blind-box or ordinary request by
        // sourceType.
        listener.activity.handleMenuAction(4);
    }

    // 防重复点击：忽略列表内的控件直接放行，其余按点击间隔过滤
    private static final void checkClick(ConfirmReceiptListener listener, View view, JoinPoint joinPoint,
                                         SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Scans every join point argument and keeps the last View; with args {v} that is v. A null
        // result skips the action. An id listed in ignoreView bypasses the interval check.
        // Otherwise ClickUtils.passesClickInterval with clickIntervals decides.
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

        // This listener is passed as both this and target, and v is the single argument that
        // checkClick will look for.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        try {
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation clickAnnotation = ConfirmReceiptListener.clickAnnotation;
            if (clickAnnotation == null) {
                // The lookup can throw NoSuchMethodException. The catch below rethrows it
                // unchecked.
                clickAnnotation = ConfirmReceiptListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                ConfirmReceiptListener.clickAnnotation = clickAnnotation;
            }
            checkClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) clickAnnotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure makes the cast a no-op, so the throwable is rethrown as is. The declared return
        // type exists only so the call can follow throw.
        throw (T) throwable;
    }

}
