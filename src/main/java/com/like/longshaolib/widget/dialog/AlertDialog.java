/*
 * Wraps a platform Dialog around an inflated layout holding a title, a message and two buttons; it
 * is configured through chained setters and then shown. The constructor builds the whole dialog,
 * so the setters may be called in any order before show. Both buttons dismiss the dialog first and
 * then call the optional listener.
 */
package com.like.longshaolib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.like.longshaolib.R;
import com.like.longshaolib.util.DensityUtil;

/**
 * 提示对话框：标题、内容、取消与确定按钮
 */
public class AlertDialog {

    private Dialog dialog;
    private TextView titleTv, msgTv, negativeBtn, positiveBtn;

    public AlertDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.longshao_view_alertdialog, null);
        titleTv = (TextView) view.findViewById(R.id.longshao_dialog_title);
        msgTv = (TextView) view.findViewById(R.id.longshao_dialog_msg);
        negativeBtn = (TextView) view.findViewById(R.id.longshao_dialog_negative);
        positiveBtn = (TextView) view.findViewById(R.id.longshao_dialog_positive);
        dialog = new Dialog(context, R.style.LongshaoAlertDialogStyle);
        // The content width is fixed at 280dp converted to pixels, and the height wraps the
        // content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(DensityUtil.dpTopx(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Gives both buttons their default labels and a dismiss-only action, so a dialog with no
        // buttons configured can still be closed.
        setNegativeButton(null, null);
        setPositiveButton(null, null);
    }

    /**
     * 构造时已创建好对话框，这里只为链式调用
     */
    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleTv.setText(title);
        // The title view is made visible whenever setTitle is called, even for an empty string.
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgTv.setText(msg);
        // As with the title, the message view is made visible whenever a message is set.
        msgTv.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        // Passed to the Dialog, which decides whether the back key can close it.
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 文字为空时显示"取消"，listener为空时只关闭对话框
     */
    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeBtn, TextUtils.isEmpty(text) ? "取消" : text, listener);
        return this;
    }

    /**
     * 文字为空时显示"确定"，listener为空时只关闭对话框
     */
    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveBtn, TextUtils.isEmpty(text) ? "确定" : text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // Each call replaces the button's previous click handler.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed on every click, before any listener code runs.
                dialog.dismiss();
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    public void show() {
        dialog.show();
    }

}
