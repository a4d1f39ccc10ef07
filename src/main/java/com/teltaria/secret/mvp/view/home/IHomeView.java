/*
 * Home callbacks for the cart count, the home data, hot-search keywords, and a nested
 * UpdateInfoModel of the type VersionUpdateManager.showUpdateHint takes.
 */
package com.teltaria.secret.mvp.view.home;

import com.teltaria.secret.model.home.HomeModel;
import com.teltaria.secret.model.updade.UpdateModel;

import java.util.List;

/**
 * 首页
 */

public interface IHomeView {
    void onGetShopCartNumber(int cartNumber);
    void getHomeDataSuccess(HomeModel model);

    void getUpdateSuccess(UpdateModel.UpdateInfoModel updateInfoModel);
    void getHotSearchListSuccess(List<String> keywords);
}
