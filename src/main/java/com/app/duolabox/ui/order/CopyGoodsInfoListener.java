/*
 * Sends the click on the buy-again button to handleMenuAction(5), which opens the confirm-order
 * screen with the loaded order's goods. onClick packs the click into an AspectJ join point and
 * loads @SingleClick settings. checkClick filters repeat clicks before invokeClick calls the
 * activity. A static join point part and a lazily cached annotation are shared across instances.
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

class CopyGoodsInfoListener implements View.OnClickListener {
    /**
     * Built by initPointcut from the static block during class initialization, before any click
     * can reach onClick.
     */
    private static JoinPoint.StaticPart clickPointcut = null;
    /**
     * Looked up on the first click by reflection and kept for all later clicks of any instance.
     */
    private static Annotation clickAnnotation;
    final OrderDetailActivity activity;

    static {
        initPointcut();
    }

    CopyGoodsInfoListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("OrderDetailActivity.java", CopyGoodsInfoListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.OrderDetailActivity$7", "android.view.View", "v", "", "void"), 287);
    }

    private static final void invokeClick(CopyGoodsInfoListener listener, View view, JoinPoint joinPoint) {
        // Action 5 reads order.getConfirmGoods(), so it relies on showOrderDetail having stored an
        // order first.
        listener.activity.handleMenuAction(5);
    }

    // 防重复点击：忽略列表内的控件直接放行，其余按点击间隔过滤
    private static final void checkClick(CopyGoodsInfoListener listener, View view, JoinPoint joinPoint,
                                         SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Only the last View argument counts; for args {v} it is v. Without one, nothing runs. Ids
        // in ignoreView skip interval filtering and run immediately. Other views run when
        // ClickUtils.passesClickInterval returns true for clickIntervals.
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

        // Join point with this listener as this and target, and v as its one argument.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        try {
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation clickAnnotation = CopyGoodsInfoListener.clickAnnotation;
            if (clickAnnotation == null) {
                clickAnnotation = CopyGoodsInfoListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                CopyGoodsInfoListener.clickAnnotation = clickAnnotation;
            }
            checkClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) clickAnnotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is passed on through sneakyThrow without a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased, so this throws the same object. The RuntimeException return type lets the
        // caller write throw.
        throw (T) throwable;
    }
}
