/*
 * Loading dialog with the library's style and layout; touches outside do not dismiss it, though
 * the back key still can.
 */
package com.like.longshaolib.net.widget;

import android.app.Dialog;
import android.content.Context;

import com.like.longshaolib.R;

/**
 * 网络请求加载框
 */
public class HttpResultDialog extends Dialog {

    public HttpResultDialog(Context context) {
        super(context, R.style.LongshaoLoadingDialog);
        setContentView(R.layout.longshao_dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
