/*
 * Single callback that carries a TitleModel for title content.
 */
package com.teltaria.secret.mvp.view.common;

import com.teltaria.secret.model.common.TitleModel;

/**
 * 获取标题内容
 */

public interface ITitleView {
    void onGetTilteCommonResult(TitleModel model);
}
