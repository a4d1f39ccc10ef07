package com.teltaria.secret.mvp.presenter.cart;

import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.cart.IAddAddressView;

/**
 * 添加地址任务执行者
 */

public class AddAddressPresenter extends APPresenter<IAddAddressView> {






}
