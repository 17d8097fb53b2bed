/*
 * Opens the goods detail for one adapter position when its view is clicked, but only after a
 * single-click check. onClick builds a join point for the call, reads the SingleClick annotation
 * of onClick once and caches it, then hands both to the advice method. The advice decides whether
 * onItemClickInternal runs, which looks up the GoodsBean at the stored position and navigates by
 * its id. A static block prepares the join point's static part before any click.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;

import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.navigation.ActivityNavigator;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ExchangeZoneImageClickListener implements View.OnClickListener {
  final ExchangeZoneChildClickListener childClickListener;
  final int position;

  ExchangeZoneImageClickListener(ExchangeZoneChildClickListener childClickListener, int position) {
    this.childClickListener = childClickListener;
    this.position = position;
  }

  /**
   * The item is read through the fragment's adapter at click time, so it comes from whatever list
   * the adapter holds then, not when the listener was made.
   */
  private static final void onItemClickInternal(ExchangeZoneImageClickListener inst,
      View view, JoinPoint joinPoint) {
    ActivityNavigator.openGoodsDetail(inst.childClickListener.fragment.context,
        ((GoodsBean) inst.childClickListener.fragment.adapter.getItem(inst.position)).getId());
  }

  // Single-click advice: runs the click only for ignored views or when the click interval has passed
  private static final void onItemClickInternal$advice(
      ExchangeZoneImageClickListener inst, View view, JoinPoint joinPoint,
      SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick annotation) {
    // Every argument of the join point is scanned; if several are views the last one wins, and
    // with no view the click is dropped.
    View clickedView = null;
    int i = 0;
    while (true) {
      if (i < proceedingJoinPoint.getArgs().length) {
        Object obj = proceedingJoinPoint.getArgs()[i];
        if (obj instanceof View) {
          clickedView = (View) obj;
        }
        i++;
      } else {
        break;
      }
    }
    if (clickedView != null) {
      boolean hasOneIgnoreId = false;
      if (annotation.ignoreView().length > 0) {
        int length = (annotation.ignoreView()).length;
        int j = 0;
        while (true) {
          if (j >= length) {
            break;
          } else if (clickedView.getId() == (annotation.ignoreView())[j]) {
            hasOneIgnoreId = true;
            break;
          } else {
            j++;
          }
        }
        if (hasOneIgnoreId) {
          onItemClickInternal(inst, view, proceedingJoinPoint);
          return;
        }
      }
      // Reached only when the id is not in ignoreView; whether enough time has passed is decided
      // entirely by ClickUtils from the view and the annotation's clickIntervals.
      if (ClickUtils.passesClickInterval(clickedView, annotation.clickIntervals())) {
        onItemClickInternal(inst, view, proceedingJoinPoint);
      }
    }

  }

  private static Annotation ajc$anno$0;
  @SingleClick
  @Override
  public void onClick(View view) {
    try {
      JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      ProceedingJoinPoint linkClosureAndJoinPoint = (ProceedingJoinPoint) makeJP;
      // The annotation is looked up by reflection on the first click only and kept in the static
      // field for later clicks.
      Annotation preInitAnnotation = ajc$anno$0;
      if (preInitAnnotation == null) {
        preInitAnnotation = ExchangeZoneImageClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
        ajc$anno$0 = preInitAnnotation;
      }
      onItemClickInternal$advice(this,view, makeJP, aspect, linkClosureAndJoinPoint, (SingleClick) preInitAnnotation);
    } catch (Throwable thrown) {
      // rethrow$ lets any Throwable leave onClick unwrapped, including checked ones such as
      // NoSuchMethodException from the reflective lookup.
      throw rethrow$(thrown);
    }
  }

  private static final void ajc$preClinit() {
    Factory factory = new Factory("NewExchangeZoneFragment.java", ExchangeZoneImageClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.goods.fragment.NewExchangeZoneFragment$1$1", "android.view.View", "v", "", "void"), 63);
  }

  static {
    ajc$preClinit();
  }
  /**
   * Must keep no initializer: static initializers run in textual order, so one here would
   * overwrite the value the static block above already set.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
