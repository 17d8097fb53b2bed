/*
 * Filters taps on an order row's button by the @SingleClick rule, then reports a cancel request
 * for that row. onClick builds an AspectJ join point from a static part that is prepared once per
 * class. It reads and caches the method's SingleClick annotation and passes both to
 * checkClickFilter. That method lets the tap through when the view id is listed in ignoreView or
 * when ClickUtils accepts the interval, and performClick then calls the adapter's listener. Any
 * exception raised on this path leaves onClick unchanged.
 */
package com.app.duolabox.ui.order.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelOrderClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final OrderListAdapter.ViewHolder holder;

    CancelOrderClickListener(OrderListAdapter adapter, OrderListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    static {
        initPointcut();
    }
    private static JoinPoint.StaticPart staticPart;
    private static void initPointcut() {
        Factory factory = new Factory("OrderListAdapter.java", CancelOrderClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.adapter.OrderListAdapter$1", "android.view.View", "v", "", "void"), 48);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) linkClosureAndJoinPoint;
            Annotation annotation = cachedAnnotation;
            // Reflection runs on the first tap only. Renaming onClick or changing its parameter
            // type makes getDeclaredMethod throw NoSuchMethodException, which then reaches the
            // caller.
            if (annotation == null) {
                annotation = CancelOrderClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                cachedAnnotation = annotation;
            }
            checkClickFilter(this, v, linkClosureAndJoinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static Annotation cachedAnnotation;

    /**
     * The binding adapter position is read twice. A click on a row that is no longer bound is
     * ignored.
     */
    private static final void performClick(CancelOrderClickListener listener, View view, JoinPoint thisJoinPoint) {
        if (listener.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
        // The listener is read on each tap, so one set after binding still receives it. With none
        // set, the tap is dropped.
        if (listener.adapter.listener != null) {
            listener.adapter.listener.cancelOrder(listener.holder.getBindingAdapterPosition(), listener.adapter.getItem(listener.holder.getBindingAdapterPosition()));
        }
    }

    private static final void checkClickFilter(CancelOrderClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        View v = null;
        // Keeps the last View among the arguments; for onClick(View) that is v.
        for (int i = 0; i < proceedingJoinPoint.getArgs().length; i++) {
            Object arg = proceedingJoinPoint.getArgs()[i];
            if (arg instanceof View) {
                v = (View) arg;
            }
        }
        // 参数中没有 View 时不处理
        if (v == null) return;

        // A listed id skips the interval check, so even a rapid second tap runs the action.
        if (singleClick.ignoreView().length > 0) {
            for (int id : singleClick.ignoreView()) {
                if (v.getId() == id) {
                    performClick(listener, view, proceedingJoinPoint);
                    return;
                }
            }
        }

        // 距上次点击超过间隔时才执行
        if (ClickUtils.passesClickInterval(v, singleClick.clickIntervals())) {
            performClick(listener, view, proceedingJoinPoint);
        }
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is.
        throw (T) thrown;
    }
}
