/*
 * Wires NavFragment's five NavigationButton fields to views in the given layout and sends clicks
 * on each of them to onViewClicked. Each view is a required lookup, so a missing id or a view of
 * the wrong type throws at bind time instead of leaving a null field. The binder keeps its own
 * reference to each view, so unbind can remove the click listeners after it has cleared the
 * fragment's fields. unbind can run only once.
 */
package com.app.duolabox.ui.main.nav;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class NavFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value here marks the bindings as already released.
   */
  private NavFragment target;

  /**
   * These view references are kept apart from the target's fields, so unbind can still reach the
   * views after setting those fields to null.
   */
  private View viewHome;

  private View viewShoppingMall;

  private View viewTransaction;

  private View viewMe;

  private View viewExchangeZone;

  @UiThread
  public NavFragment_ViewBinding(final NavFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent. The description string names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.nav_item_home, "field 'mNavItemHome' and method 'onViewClicked'");
    // Throws when the found view is not a NavigationButton.
    target.mNavItemHome = Utils.castView(view, R.id.nav_item_home, "field 'mNavItemHome'", NavigationButton.class);
    viewHome = view;
    // The debouncing listener drops a click that comes in before the previous one has been
    // handled, so a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so onViewClicked can tell which tab was tapped.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_shopping_mall, "field 'mNavItemShoppingMall' and method 'onViewClicked'");
    target.mNavItemShoppingMall = Utils.castView(view, R.id.nav_item_shopping_mall, "field 'mNavItemShoppingMall'", NavigationButton.class);
    viewShoppingMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_transaction, "field 'mNavItemTransaction' and method 'onViewClicked'");
    target.mNavItemTransaction = Utils.castView(view, R.id.nav_item_transaction, "field 'mNavItemTransaction'", NavigationButton.class);
    viewTransaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_me, "field 'mNavItemMe' and method 'onViewClicked'");
    target.mNavItemMe = Utils.castView(view, R.id.nav_item_me, "field 'mNavItemMe'", NavigationButton.class);
    viewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_exchange_zone, "field 'mNavItemExchangeZone' and method 'onViewClicked'");
    target.mNavItemExchangeZone = Utils.castView(view, R.id.nav_item_exchange_zone, "field 'mNavItemExchangeZone'", NavigationButton.class);
    viewExchangeZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavFragment target = this.target;
    // A second call fails here instead of running into already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavItemHome = null;
    target.mNavItemShoppingMall = null;
    target.mNavItemTransaction = null;
    target.mNavItemMe = null;
    target.mNavItemExchangeZone = null;

    // Removes each listener, because each one holds the fragment, so the views no longer keep it
    // reachable.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewShoppingMall.setOnClickListener(null);
    viewShoppingMall = null;
    viewTransaction.setOnClickListener(null);
    viewTransaction = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
    viewExchangeZone.setOnClickListener(null);
    viewExchangeZone = null;
  }
}
