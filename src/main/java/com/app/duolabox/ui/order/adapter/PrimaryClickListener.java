/*
 * Handles taps on the first button of a return-list row, with repeated taps filtered by the
 * single-click rule. onClick builds an AspectJ join point and reads the @SingleClick annotation of
 * its own onClick method once, caching it in a static field. onClickAdvice then finds the View
 * argument and runs onClickBody only when the view's id is in the ignore list or ClickUtils says
 * the click interval has passed. onClickBody reads the holder's current position and passes it,
 * with the adapter item, to the adapter's listener.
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

class PrimaryClickListener implements View.OnClickListener {
    // Join point of onClick, handed to the single-click aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Filled by the first click on any instance and reused for every later click.
     */
    private static Annotation singleClickAnnotation;

    final OrderReturnListAdapter adapter;
    final OrderReturnListAdapter.ViewHolder holder;

    static {
        // The static part has to exist before any onClick builds a join point from it, so it is
        // set up when the class loads.
        initPointcuts();
    }

    PrimaryClickListener(OrderReturnListAdapter adapter, OrderReturnListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // The join point holds this listener as both this and target, and v as its only
            // argument, which onClickAdvice scans for a View.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = PrimaryClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            onClickAdvice(this, v, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions from the reflective lookup or the advice leave
            // onClick, which cannot declare them, without wrapping them.
            throw sneakyThrow(throwable);
        }
    }

    private static void initPointcuts() {
        Factory factory = new Factory("OrderReturnListAdapter.java", PrimaryClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.adapter.OrderReturnListAdapter$1", "android.view.View", "v", "", "void"), 77);
    }

    private static final void onClickBody(PrimaryClickListener clickListener, View v, JoinPoint joinPoint) {
        // Position comes from the holder at click time; it can be NO_POSITION while the row is
        // being removed, and the click is then ignored.
        int position = clickListener.holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (clickListener.adapter.listener != null) {
            // getItem uses the same position that was just checked, so the listener gets the item
            // the row shows at the moment of the tap.
            clickListener.adapter.listener.onPrimaryAction(position, clickListener.adapter.getItem(position));
        }
    }

    // Runs the click body only for ignored views or when the click interval has passed
    private static final void onClickAdvice(PrimaryClickListener clickListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        View view = null;
        // If several arguments were Views, the last one would win; onClick passes only v.
        for (int i = 0; i < proceedingJoinPoint.getArgs().length; i++) {
            Object arg = proceedingJoinPoint.getArgs()[i];
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        // With no View argument, the body never runs.
        if (view != null) {
            // A view whose id is listed in ignoreView skips the interval check and runs the body
            // at once.
            if (singleClick.ignoreView().length > 0) {
                int[] ignoredIds = singleClick.ignoreView();
                int length = ignoredIds.length;
                for (int j = 0; j < length; j++) {
                    if (view.getId() == ignoredIds[j]) {
                        onClickBody(clickListener, v, proceedingJoinPoint);
                        return;
                    }
                }
            }
            // Any other view runs the body only when passesClickInterval accepts it for the
            // configured interval; a rejected tap is dropped without notice.
            if (ClickUtils.passesClickInterval(view, singleClick.clickIntervals())) {
                onClickBody(clickListener, v, proceedingJoinPoint);
            }
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so Java lets any Throwable escape
     * without a throws clause. The method never returns; its RuntimeException return type only
     * lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
