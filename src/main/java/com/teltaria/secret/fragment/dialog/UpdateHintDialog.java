/*
 * Update prompt that shows release text with confirm and cancel buttons, then a progress bar
 * during the download. Confirm swaps the buttons for the bar and calls onUpdate; cancel dismisses
 * and calls onCancle. The progress setters may run on any thread: they store values in volatile
 * fields and post a main-thread refresh. onCreateView applies the stored values, so updates made
 * before the view exists are kept.
 */
package com.teltaria.secret.fragment.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.secret.R;

/**
 * 版本更新提示框，setMax/setCurrentProgress可在下载线程中调用
 */
public class UpdateHintDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Tied to the main looper, so posts from the download thread run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mContent = "";
    /**
     * volatile, so a value written by the download thread is seen by the runnable posted to the
     * main thread.
     */
    private volatile int mMax = 100;
    private volatile int mProgress = 0;
    private ProgressBar update_progress;
    private View update_btn_layout;
    private OnUpdateListener mListener;

    public void setContent(String content) {
        mContent = content;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        mListener = listener;
    }

    public void setMax(int max) {
        mMax = max;
        postProgress();
    }

    public void setCurrentProgress(int progress) {
        mProgress = progress;
        postProgress();
    }

    private void postProgress() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Before onCreateView the bar is null; the values stay in the fields and are
                // applied there.
                if (update_progress != null) {
                    update_progress.setMax(mMax);
                    update_progress.setProgress(mProgress);
                }
            }
        });
    }

    /**
     * 下载失败：提示并恢复按钮，可在下载线程中调用
     */
    public void onDownloadFail() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checks getContext because the dialog may be detached when the post runs; then no
                // toast is shown.
                if (update_progress != null && getContext() != null) {
                    update_progress.setVisibility(View.GONE);
                    update_btn_layout.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature is requested before the content view is set, as
            // requestWindowFeature requires.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_update_hint, container, false);
        ((TextView) view.findViewById(R.id.update_content_tv)).setText(mContent);
        update_progress = (ProgressBar) view.findViewById(R.id.update_progress);
        update_btn_layout = view.findViewById(R.id.update_btn_layout);
        view.findViewById(R.id.update_sure_btn).setOnClickListener(this);
        view.findViewById(R.id.update_cancel_btn).setOnClickListener(this);
        update_progress.setMax(mMax);
        update_progress.setProgress(mProgress);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_sure_btn) {
            update_btn_layout.setVisibility(View.GONE);
            update_progress.setVisibility(View.VISIBLE);
            if (mListener != null) {
                mListener.onUpdate();
            }
        } else {
            dismiss();
            if (mListener != null) {
                mListener.onCancle();
            }
        }
    }

    public interface OnUpdateListener {
        void onUpdate();

        void onCancle();
    }
}
