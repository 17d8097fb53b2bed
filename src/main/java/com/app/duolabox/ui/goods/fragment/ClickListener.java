/*
 * Handles taps on the exchange-zone search box by opening goods search for whichever pager page is
 * showing. onClick wraps the call in an AspectJ join point. It reads the SingleClick annotation
 * from its own method once, caches it in a static field and passes everything to aroundOnClick.
 * That method picks the clicked View out of the join point arguments. Ids listed in ignoreView go
 * straight through, and any other view reaches doClick only when ClickUtils approves the click
 * interval.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;

import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;
import com.app.duolabox.navigation.ActivityNavigator;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click on the search box; onClick is routed through SingleClickAspect to filter repeated clicks.
class ClickListener implements View.OnClickListener {

    /**
     * doClick reads this fragment's context and mVpGoods on every tap, so both must be set before
     * a tap can arrive.
     */
    final ExchangeZoneFragment fragment;

    ClickListener(ExchangeZoneFragment fragment) {
        this.fragment = fragment;
    }

    private static JoinPoint.StaticPart OP = null;
    private static Annotation cachedAnnotation;

    static {
        initPointcut();
    }

    /**
     * Runs once from the static initializer, so OP is set before the first onClick hands it to
     * Factory.makeJP as the static part.
     */
    private static void initPointcut() {
        Factory factory = new Factory("ExchangeZoneFragment.java", ClickListener.class);
        OP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.goods.fragment.ExchangeZoneFragment$1",
                        "android.view.View", "v", "", "void"), 76);
    }

    private static final void doClick(ClickListener clickListener, View view, JoinPoint o) {
        // Page 0 of the goods pager maps to search type 3 and every other page maps to 4. For
        // example, with the second tab showing, getCurrentItem returns 1 and type 4 is opened.
        ActivityNavigator.openSearchGoodsByType(clickListener.fragment.context,
                clickListener.fragment.mVpGoods.getCurrentItem() == 0 ? 3 : 4);
    }

    private static final void aroundOnClick(ClickListener clickListener, View view, JoinPoint o, SingleClickAspect aspect, ProceedingJoinPoint joinPoint, SingleClick singleClick) {
        View clickedView = null;
        // If several arguments were Views the last would win, but onClick passes exactly one View,
        // so that is the one timed.
        for (int index = 0; index < joinPoint.getArgs().length; index++) {
            Object arg = joinPoint.getArgs()[index];
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        // With no View there is nothing to time against, so the tap is dropped silently.
        if (clickedView == null) {
            return;
        }
        if (singleClick.ignoreView().length > 0) {
            for (int id : singleClick.ignoreView()) {
                if (clickedView.getId() == id) {
                    doClick(clickListener, view, joinPoint);
                    return;
                }
            }
        }
        // A tap that ClickUtils rejects against clickIntervals is dropped without any callback.
        if (ClickUtils.passesClickInterval(clickedView, singleClick.clickIntervals())) {
            doClick(clickListener, view, joinPoint);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint o = Factory.makeJP(OP, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) o;
            // Reflection runs only while the cache is empty, and later taps reuse the stored
            // SingleClick.
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                annotation = ClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                cachedAnnotation = annotation;
            }
            aroundOnClick(this, view, o, aspect, joinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown as the same object without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none. The
     * RuntimeException return type is never produced and only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
