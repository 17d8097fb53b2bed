/*
 * Opens the goods search page when the search bar's content is clicked, behind a single-click
 * check. onClick wraps the call in a join point, reads and caches its SingleClick annotation, and
 * passes both to the advice, which decides whether onSearchClickInternal runs.
 * onSearchClickInternal uses only the owning fragment's context for navigation. The static block
 * prepares the join point's static part before the first click.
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

class ShoppingMallSearchClickListener implements View.OnClickListener {
  final ShoppingMallFragment fragment;

  ShoppingMallSearchClickListener(ShoppingMallFragment fragment) {
    this.fragment = fragment;
  }

  private static final void onSearchClickInternal(ShoppingMallSearchClickListener inst, View view,
      JoinPoint joinPoint) {
    ActivityNavigator.openSearchGoods(inst.fragment.context);
  }

  // Single-click advice: runs the click only for ignored views or when the click interval has passed
  private static final void onSearchClickInternal$advice(
      ShoppingMallSearchClickListener inst, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick annotation) {
    // The last View among the join point's arguments is the one checked; if there is none, nothing
    // happens.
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
      // An id found in ignoreView runs the search at once without consulting the interval.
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
          onSearchClickInternal(inst, view, proceedingJoinPoint);
          return;
        }
      }
      // Otherwise ClickUtils decides from the view and the annotation's clickIntervals; a click it
      // rejects is dropped, not delayed.
      if (ClickUtils.passesClickInterval(clickedView, annotation.clickIntervals())) {
        onSearchClickInternal(inst, view, proceedingJoinPoint);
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
      Annotation preInitAnnotation = ajc$anno$0;
      // Reflection runs only on the first click; later clicks reuse the static field.
      if (preInitAnnotation == null) {
        preInitAnnotation = ShoppingMallSearchClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
        ajc$anno$0 = preInitAnnotation;
      }
      onSearchClickInternal$advice(this, view, makeJP, aspect, linkClosureAndJoinPoint, (SingleClick) preInitAnnotation);
    } catch (Throwable thrown) {
      // Checked exceptions from the reflective lookup leave through rethrow$ unwrapped, since its
      // cast to T is unchecked.
      throw rethrow$(thrown);
    }
  }

  private static final void ajc$preClinit() {
    Factory factory = new Factory("ShoppingMallFragment.java", ShoppingMallSearchClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.goods.fragment.ShoppingMallFragment$1", "android.view.View", "v", "", "void"), 72);
  }

  static {
    ajc$preClinit();
  }

  /**
   * No initializer here: static initializers run in textual order, so one would overwrite what the
   * static block above has set.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
