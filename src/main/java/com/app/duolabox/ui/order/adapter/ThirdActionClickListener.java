/*
 * Handles taps on the third button of an order row and turns each into pay, confirm receipt or buy
 * again, depending on the order status. onClick creates an AspectJ join point carrying the tapped
 * view and passes it to checkClickFilter, along with the @SingleClick annotation read once per
 * class. Taps pass when the view id is in ignoreView, or when ClickUtils accepts the interval.
 * performClick then looks up the row's current item and calls the matching callback on the
 * adapter's listener.
 */
package com.app.duolabox.ui.order.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;
import com.app.duolabox.bean.OrderBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ThirdActionClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final OrderListAdapter.ViewHolder holder;

    ThirdActionClickListener(OrderListAdapter adapter, OrderListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    static {
        // Static code runs in textual order, and staticPart has no initializer, so this call sets
        // it once before any join point is built from it.
        initPointcut();
    }
    private static JoinPoint.StaticPart staticPart;
    private static void initPointcut() {
        Factory factory = new Factory("OrderListAdapter.java", ThirdActionClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.adapter.OrderListAdapter$4", "android.view.View", "v", "", "void"), 130);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) linkClosureAndJoinPoint;
            Annotation annotation = cachedAnnotation;
            // The static cache means only the first tap on any row reflects on onClick. Renaming
            // it or changing its parameter throws NoSuchMethodException.
            if (annotation == null) {
                annotation = ThirdActionClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                cachedAnnotation = annotation;
            }
            checkClickFilter(this, v, linkClosureAndJoinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static Annotation cachedAnnotation;

    private static final void performClick(ThirdActionClickListener listener, View view, JoinPoint thisJoinPoint) {
        // A row that is no longer bound reports NO_POSITION, which is not a valid index for
        // getItem, so the tap is dropped.
        if (listener.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
        // The item is taken from the current binding position, so a row that moved after convert
        // still reports the order it now shows.
        OrderBean item = listener.adapter.getItem(listener.holder.getBindingAdapterPosition());
        // 立即付款
        // 确认收货
        // 再次购买
        switch (item.getOrderStatus()) {
            // Example: status 0 calls payNow, 1 calls confirmReceipt and 2 calls buyAgain. Status
            // 3, whose row hides this button, and any other value call nothing.
            case 0:
                // The listener is read at tap time, so setting it null in the adapter silences the
                // button.
                if (listener.adapter.listener != null) {
                    listener.adapter.listener.payNow(listener.holder.getBindingAdapterPosition(), item);
                }
                break;
            case 1:
                if (listener.adapter.listener != null) {
                    listener.adapter.listener.confirmReceipt(listener.holder.getBindingAdapterPosition(), item);
                }
                break;
            case 2:
                if (listener.adapter.listener != null) {
                    listener.adapter.listener.buyAgain(listener.holder.getBindingAdapterPosition(), item);
                }
                break;
        }
    }

    private static final void checkClickFilter(ThirdActionClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        View v = null;
        for (int i = 0; i < proceedingJoinPoint.getArgs().length; i++) {
            Object arg = proceedingJoinPoint.getArgs()[i];
            // Only View arguments count, and the last one wins; onClick passes just v.
            if (arg instanceof View) {
                v = (View) arg;
            }
        }
        // 参数中没有 View 时不处理
        if (v == null) return;

        // An empty ignoreView skips the loop, so every tap then depends on the interval check.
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
        // Erasure turns the cast into a no-op, so checked exceptions pass through onClick without
        // being wrapped.
        throw (T) thrown;
    }
}
