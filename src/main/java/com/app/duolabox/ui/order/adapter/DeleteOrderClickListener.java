/*
 * Filters taps on the first button of an order row and reports a delete request, but only for
 * orders with status 2 or 3. onClick wraps the tap in an AspectJ join point and looks up the
 * @SingleClick annotation once per class. checkClickFilter runs the action for ids listed in
 * ignoreView, or when ClickUtils accepts the interval. performClick looks up the row's current
 * item and calls deleteOrder on the adapter's listener. Exceptions come out of onClick as they
 * were thrown, without wrapping.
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

class DeleteOrderClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final OrderListAdapter.ViewHolder holder;

    DeleteOrderClickListener(OrderListAdapter adapter, OrderListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    static {
        // Java runs static code in textual order, and staticPart below has no initializer, so the
        // factory result set here stays in place.
        initPointcut();
    }
    private static JoinPoint.StaticPart staticPart;
    private static void initPointcut() {
        Factory factory = new Factory("OrderListAdapter.java", DeleteOrderClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.adapter.OrderListAdapter$2", "android.view.View", "v", "", "void"), 87);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) linkClosureAndJoinPoint;
            Annotation annotation = cachedAnnotation;
            // The result is kept in a static field and shared by every instance of this listener
            // class.
            if (annotation == null) {
                annotation = DeleteOrderClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                cachedAnnotation = annotation;
            }
            checkClickFilter(this, v, linkClosureAndJoinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static Annotation cachedAnnotation;

    private static final void performClick(DeleteOrderClickListener listener, View view, JoinPoint thisJoinPoint) {
        // NO_POSITION means the row was removed or is not bound, and it is not a valid index for
        // getItem.
        if (listener.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
        // The status comes from the item at the current binding position, not from the one bound
        // in convert. If rows were inserted above, the item now shown is the one checked.
        int orderStatus = listener.adapter.getItem(listener.holder.getBindingAdapterPosition()).getOrderStatus();
        // 交易完成或交易关闭
        if (orderStatus == 2 || orderStatus == 3) {
            // A null listener leaves the tap without effect, even for a deletable order.
            if (listener.adapter.listener != null) {
                listener.adapter.listener.deleteOrder(listener.holder.getBindingAdapterPosition(), listener.adapter.getItem(listener.holder.getBindingAdapterPosition()));
            }
        }
    }

    private static final void checkClickFilter(DeleteOrderClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        View v = null;
        for (int i = 0; i < proceedingJoinPoint.getArgs().length; i++) {
            Object arg = proceedingJoinPoint.getArgs()[i];
            if (arg instanceof View) {
                v = (View) arg;
            }
        }
        // 参数中没有 View 时不处理
        if (v == null) return;

        // Matching ids run performClick at once and return, skipping the interval check.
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
        throw (T) thrown;
    }
}
