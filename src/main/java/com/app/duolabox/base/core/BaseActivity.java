/*
 * Base screen that ties layout inflation, view binding, an optional presenter and an optional
 * event subscription to the activity lifecycle. onCreate runs in a fixed order: window flags,
 * content view, ButterKnife binding, presenter creation and attach, createDisposable, then the
 * subclass's initData, so initData can rely on bound views and the presenter. onDestroy undoes
 * these in turn: it detaches the presenter, disposes the subscription, unbinds views and dismisses
 * the shared loading dialog. A permission helper is created on first request and is sent the
 * permission results the activity receives.
 */
package com.app.duolabox.base.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.duolabox.dialog.LoadingDialog;
import com.app.duolabox.permissions.PermissionHelper;
import com.app.duolabox.util.ScreenUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    public P presenter;
    public Context context;
    private Unbinder unbinder;
    private Disposable eventDisposable;
    private PermissionHelper permissionHelper;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏，内容延伸到状态栏下
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(getLayoutId());
        // Binding needs the content view set just above; the Unbinder is kept so onDestroy can
        // release the views.
        unbinder = ButterKnife.bind(this);
        context = this;
        // createPresenter may return null for screens without one, so every later use of presenter
        // is guarded.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Subclasses override createDisposable to start a subscription. It runs after the
        // presenter exists so it may use it, and onDestroy disposes it.
        eventDisposable = createDisposable();
        initData(savedInstanceState);
    }

    protected Disposable createDisposable() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        unbinder.unbind();
        // Dismisses the shared loading dialog so it does not outlive this activity.
        LoadingDialog.dismissLoading();
        super.onDestroy();
    }

    /**
     * Created lazily; permission results reach it only after this has been called once.
     */
    protected PermissionHelper getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }
        return permissionHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 顶部留出状态栏高度
     */
    public void adjustViewPadding(View view) {
        // Adds the status bar height on top of the current top padding, so calling this twice on
        // one view doubles the offset.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtils.getStatusBarHeight(this),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public void onBack(View view) {
        finish();
    }

    protected void switchFragment(@IdRes int containerId, Fragment fragment) {
        // An already added fragment is only shown, and others are added to the container; nothing
        // is hidden here. The commit allows state loss so a switch after state is saved does not
        // throw.
        if (fragment.isAdded()) {
            showFragment(fragment);
        } else {
            getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        }
    }

    protected void showFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    protected void hideFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showLoading() {
        // Shows the shared loading dialog with no message; BaseView's default hideLoading
        // dismisses it.
        LoadingDialog.showLoading(this, null);
    }
}
