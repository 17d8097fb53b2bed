/*
 * Opens logistics for the order when its button is clicked, via handleMenuAction(6), after a
 * repeat-click check. onClick creates an AspectJ join point holding v and reads the @SingleClick
 * annotation. checkClick uses them to let a click through or drop it. invokeClick calls the
 * activity. The join point part and the cached annotation are static, one for all instances.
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

class ViewLogisticsListener implements View.OnClickListener {
    /**
     * Built during class initialization by initPointcut, so it is in place for every click.
     */
    private static JoinPoint.StaticPart clickPointcut = null;
    /**
     * Stays null until the first click looks it up; cached from then on.
     */
    private static Annotation clickAnnotation;
    final OrderDetailActivity activity;

    static {
        initPointcut();
    }

    ViewLogisticsListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("OrderDetailActivity.java", ViewLogisticsListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.OrderDetailActivity$3", "android.view.View", "v", "", "void"), 245);
    }

    private static final void invokeClick(ViewLogisticsListener listener, View view, JoinPoint joinPoint) {
        // Action 6 calls openLogistics, which shows a toast until a logistics reply has been
        // stored.
        listener.activity.handleMenuAction(6);
    }

    // 防重复点击：忽略列表内的控件直接放行，其余按点击间隔过滤
    private static final void checkClick(ViewLogisticsListener listener, View view, JoinPoint joinPoint,
                                         SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // The last View argument, v here, is checked. A missing View means no action. Ids in
        // ignoreView run the action unfiltered. Others run only when
        // ClickUtils.passesClickInterval approves them under clickIntervals.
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


        // This listener is both this and target, with v as the single argument that checkClick
        // picks out.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        try {
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation clickAnnotation = ViewLogisticsListener.clickAnnotation;
            if (clickAnnotation == null) {
                clickAnnotation = ViewLogisticsListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                ViewLogisticsListener.clickAnnotation = clickAnnotation;
            }
            checkClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) clickAnnotation);
        } catch (Throwable throwable) {
            // Any failure, including the checked lookup exception, propagates unwrapped via
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased, so the original throwable is thrown. The return type exists only for the
        // throw at the call site.
        throw (T) throwable;
    }

}
