/*
 * Routes the delete button shown for completed ordinary orders to handleMenuAction(3), behind a
 * repeat-click filter. onClick wraps the click in an AspectJ join point and loads the @SingleClick
 * annotation. checkClick uses the ignore list and interval to decide whether invokeClick may call
 * the activity. The join point part and the annotation are static and shared by all instances.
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

class DeleteCompletedOrderListener implements View.OnClickListener {
    /**
     * Prepared by initPointcut while the class initializes, so onClick can use it without a null
     * check.
     */
    private static JoinPoint.StaticPart clickPointcut = null;
    /**
     * Cached after the first click's reflective lookup.
     */
    private static Annotation clickAnnotation;
    final OrderDetailActivity activity;

    static {
        initPointcut();
    }

    DeleteCompletedOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("OrderDetailActivity.java", DeleteCompletedOrderListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.OrderDetailActivity$5", "android.view.View", "v", "", "void"), 273);
    }

    private static final void invokeClick(DeleteCompletedOrderListener listener, View view, JoinPoint joinPoint) {
        // Action 3 shows the delete dialog. A confirmed delete closes the screen through
        // onOrderStatusUpdated.
        listener.activity.handleMenuAction(3);
    }

    // 防重复点击：忽略列表内的控件直接放行，其余按点击间隔过滤
    private static final void checkClick(DeleteCompletedOrderListener listener, View view, JoinPoint joinPoint,
                                         SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Keeps the last View argument; for args {v} that is v. A missing View cancels the click.
        // Ids found in ignoreView run the action without timing. The rest depend on
        // ClickUtils.passesClickInterval with clickIntervals.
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

        // Built with this listener as this and target and v as its single argument, which
        // checkClick later extracts.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        try {
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation clickAnnotation = DeleteCompletedOrderListener.clickAnnotation;
            if (clickAnnotation == null) {
                // May throw NoSuchMethodException, a checked exception that the catch passes
                // through sneakyThrow.
                clickAnnotation = DeleteCompletedOrderListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                DeleteCompletedOrderListener.clickAnnotation = clickAnnotation;
            }
            checkClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) clickAnnotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erased cast: the original throwable is thrown as is. The return type exists only to let
        // the caller write throw.
        throw (T) throwable;
    }

}
