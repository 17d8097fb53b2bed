/*
 * Empty presenter with an untyped view; it adds nothing to BasePresenter.
 */
package com.app.duolabox.ui.kf.presenter;

import com.app.duolabox.base.core.BasePresenter;

public class KfPresenter extends BasePresenter<Object>{

}
