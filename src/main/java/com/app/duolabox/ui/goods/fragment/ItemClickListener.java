/*
 * Opens goods detail for a tapped grid item and filters repeated taps. onItemClick packs the
 * adapter, the view and the boxed position into an AspectJ join point. It reads its own
 * SingleClick annotation by reflection on first use, caches it statically and calls
 * aroundOnItemClick. That method takes the View from the join point arguments and lets ignoreView
 * ids pass at once. Any other view goes on only when ClickUtils approves the interval. doItemClick
 * then fetches the item at the tapped position from the fragment's adapter and navigates to its
 * id.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;
import com.app.duolabox.navigation.ActivityNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// Click on a goods item; onItemClick is routed through SingleClickAspect to filter repeated clicks.
class ItemClickListener implements OnItemClickListener {

    /**
     * Supplies doItemClick with the fragment's context and adapter; that adapter must be the one
     * the grid displays, so positions match.
     */
    final GoodsListFragment fragment;

    ItemClickListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * One static part shared by all instances, set once by the static initializer before any tap.
     */
    private static JoinPoint.StaticPart OP = null;
    private static Annotation cachedAnnotation;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("GoodsListFragment.java", ItemClickListener.class);
        OP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.app.duolabox.ui.goods.fragment.GoodsListFragment$2",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 130);
    }

    private static final void doItemClick(ItemClickListener itemClickListener, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i, JoinPoint o) {
        // i must be a valid index into the fragment's adapter, and the item found there supplies
        // the goods id.
        ActivityNavigator.openGoodsDetail(itemClickListener.fragment.context,
                itemClickListener.fragment.adapter.getItem(i).getId());
    }

    private static final void aroundOnItemClick(ItemClickListener itemClickListener, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i, JoinPoint o, SingleClickAspect aspect, ProceedingJoinPoint joinPoint, SingleClick singleClick) {
        View clickedView = null;
        // Of the three arguments only the view is a View: the adapter is not, and the position is
        // boxed as an Integer.
        for (int index = 0; index < joinPoint.getArgs().length; index++) {
            Object arg = joinPoint.getArgs()[index];
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        if (clickedView == null) {
            return;
        }
        // Views whose id is in ignoreView skip the interval check entirely.
        if (singleClick.ignoreView().length > 0) {
            for (int id : singleClick.ignoreView()) {
                if (clickedView.getId() == id) {
                    doItemClick(itemClickListener, baseQuickAdapter, view, i, joinPoint);
                    return;
                }
            }
        }
        // Otherwise the tap runs only when ClickUtils approves this view against clickIntervals; a
        // rejected tap is dropped without any callback.
        if (ClickUtils.passesClickInterval(clickedView, singleClick.clickIntervals())) {
            doItemClick(itemClickListener, baseQuickAdapter, view, i, joinPoint);
        }
    }

    @SingleClick
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        try {
            // Conversions.intObject boxes the position so it can sit in the Object[] argument
            // array.
            JoinPoint o = Factory.makeJP(OP, this, this, new Object[]{baseQuickAdapter, view, Conversions.intObject(i)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) o;
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                // The parameter types must match the declared signature exactly, with int.class
                // for the position. Otherwise getDeclaredMethod throws NoSuchMethodException,
                // which the catch below rethrows.
                annotation = ItemClickListener.class.getDeclaredMethod("onItemClick",
                        BaseQuickAdapter.class, View.class, int.class)
                        .getAnnotation(SingleClick.class);
                cachedAnnotation = annotation;
            }
            aroundOnItemClick(this, baseQuickAdapter, view, i, o, aspect, joinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves onItemClick as the same object without
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape undeclared. The RuntimeException return
     * type only lets the caller write throw and is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
