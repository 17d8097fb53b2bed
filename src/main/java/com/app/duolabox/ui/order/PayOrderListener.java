/*
 * Turns a click on the pay-now button into handleMenuAction(1) on the owning activity, provided
 * the repeat-click filter allows it. onClick wraps the click in an AspectJ join point and fetches
 * the @SingleClick annotation. checkClick chooses between the ignore list and the interval check.
 * invokeClick then makes the call. Static fields hold the join point part and the annotation cache
 * for every instance.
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

class PayOrderListener implements View.OnClickListener {
    /**
     * initPointcut sets this in the static block, so it is set before the first onClick.
     */
    private static JoinPoint.StaticPart clickPointcut = null;
    /**
     * Read by reflection on the first click and kept for later ones.
     */
    private static Annotation clickAnnotation;
    final OrderDetailActivity activity;

    static {
        initPointcut();
    }

    PayOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("OrderDetailActivity.java", PayOrderListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.OrderDetailActivity$2", "android.view.View", "v", "", "void"), 224);
    }

    private static final void invokeClick(PayOrderListener listener, View view, JoinPoint joinPoint) {
        // Action 1 fetches buy info. showBuyInfo then opens the cashier.
        listener.activity.handleMenuAction(1);
    }

    // 防重复点击：忽略列表内的控件直接放行，其余按点击间隔过滤
    private static final void checkClick(PayOrderListener listener, View view, JoinPoint joinPoint,
                                         SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Keeps the last View found in the join point arguments, here v. Without a View the click
        // does nothing. An id in ignoreView runs the action without timing. Other ids need
        // ClickUtils.passesClickInterval to accept clickIntervals.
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

        // Join point with this listener as this and target, and v as the one argument.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        try {
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation clickAnnotation = PayOrderListener.clickAnnotation;
            if (clickAnnotation == null) {
                clickAnnotation = PayOrderListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                PayOrderListener.clickAnnotation = clickAnnotation;
            }
            checkClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) clickAnnotation);
        } catch (Throwable throwable) {
            // Rethrows the checked exception from getDeclaredMethod, or any other failure,
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast throws the same object. The RuntimeException return type only lets the
        // caller write throw.
        throw (T) throwable;
    }

}
