/*
 * Base fragment that mirrors BaseActivity. The view is inflated and bound in onCreateView;
 * onViewCreated then sets context to the host activity, creates and attaches the presenter, starts
 * the optional subscription and calls initWidgets before initData. onDestroyView releases the
 * presenter, subscription and bindings, so a fragment whose view is rebuilt, as in a pager, gets a
 * fresh presenter each time.
 */
package com.app.duolabox.base.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.duolabox.dialog.LoadingDialog;
import com.app.duolabox.util.ScreenUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    public P presenter;
    public Context context;
    protected Unbinder unbinder;
    private Disposable eventDisposable;

    public abstract int getLayoutId();

    public abstract void initWidgets();

    public abstract void initData();

    public abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // Binds to the root just inflated; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context stays null until this point, so anything that uses it must run from
        // onViewCreated on.
        context = getActivity();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        eventDisposable = createDisposable();
        //initWidgets中读取的状态在initData中使用
        initWidgets();
        initData();
    }

    protected Disposable createDisposable() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        unbinder.unbind();
        // Swapping in the empty Unbinder makes a second unbind before the next binding do nothing.
        unbinder = Unbinder.EMPTY;
    }

    /**
     * 顶部留出状态栏高度
     */
    public void adjustViewPadding(View view) {
        // Reads context, so it works only after onViewCreated; it adds the status bar height to
        // the current top padding.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtils.getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Both this and initTitleBar only call adjustViewPadding.
     */
    public void adjustTopPadding(View view) {
        adjustViewPadding(view);
    }

    public void initTitleBar(View title) {
        adjustViewPadding(title);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(context, null);
    }
}
