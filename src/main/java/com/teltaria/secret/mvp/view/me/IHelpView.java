/*
 * Single callback that delivers a list of TitleModel entries.
 */
package com.teltaria.secret.mvp.view.me;

import com.teltaria.secret.model.common.TitleModel;

import java.util.List;

public interface IHelpView {
    void onGetContentListResult(List<TitleModel> list);
}
