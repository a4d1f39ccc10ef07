/*
 * Presenter typed on IGoodsTypeFragment that adds nothing to the behavior it inherits from
 * APPresenter.
 */
package com.teltaria.secret.mvp.presenter.type;

import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.type.IGoodsTypeFragment;

public class GoodsTypePresenter extends APPresenter<IGoodsTypeFragment> {

}
