/*
 * Gets an APK named for a server-supplied version onto the device. When xsqq_<version>.apk already
 * exists in the xsqq folder, each entry point installs it directly. Otherwise the update hint
 * dialog streams the file on its own background thread with progress,
 * startDownloadByDownloadManager hands the fetch to the system DownloadManager, and
 * startDownloadBySelf asks for storage write permission before it reaches its install step. One
 * shared instance holds the DownloadManager and the id of the last system download.
 */
package com.teltaria.secret.update;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.stetho.common.LogUtil;
import com.like.longshaolib.util.AppActivityManagerUtil;
import com.like.longshaolib.util.AppUtil;
import com.like.longshaolib.util.FileUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.fragment.dialog.UpdateHintDialog;
import com.teltaria.secret.model.updade.UpdateModel;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class VersionUpdateManager {
    /**
     * The shared instance; getInstance creates it on the first call and it is never reset.
     */
    public static VersionUpdateManager versionUpdateManager;
    /**
     * Taken from the Context passed to the first getInstance call; contexts passed later do not
     * replace it.
     */
    private DownloadManager mDownloadManager;
    private boolean isDownloading = false;
    /**
     * Id that DownloadManager.enqueue returns for the latest system download; each new enqueue
     * overwrites it.
     */
    private long enqueueId;

    private VersionUpdateManager(Context context) {
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two first callers from both constructing it.
     */
    public static VersionUpdateManager getInstance(Context context) {
        if (versionUpdateManager == null) {
            synchronized (VersionUpdateManager.class) {
                if (versionUpdateManager == null)
                    versionUpdateManager = new VersionUpdateManager(context);
            }
        }
        return versionUpdateManager;
    }

    /**
     * 弹框让用户是否更新
     */
    public void showUpdateHint(final Context context, FragmentManager fragmentManager, final UpdateModel.UpdateInfoModel model) {
        // Integer version codes are compared; for example, installed 5 and server 6 shows the
        // dialog, while an equal or higher installed code returns without showing anything.
        int versionCode = AppUtil.getVersionCode(context);
        if (versionCode < model.getVersionCode()) {
            final UpdateHintDialog dialog = new UpdateHintDialog();
            // Back presses and outside touches do not dismiss the dialog.
            dialog.setCancelable(false);
            dialog.setContent(model.getVersionDesc());
            dialog.setOnUpdateListener(new UpdateHintDialog.OnUpdateListener() {
                @Override
                public void onUpdate() {
                    // The same name is built again inside the thread, so the existence check and
                    // the download both point at one path for this version code.
                    File file = FileUtil.createFile("xsqq", "xsqq_" + model.getVersionCode() + ".apk");
                    if (!file.exists()) {
                        // Network reads are not allowed on Android's main thread, so both the
                        // download and the install that follows run on a plain background thread.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    String apkFile = "xsqq_" + model.getVersionCode() + ".apk";
                                    File file = downloadFile(model.getDownloadUrl(),apkFile, dialog);
                                    // The install runs only when downloadFile returns normally;
                                    // any exception, including missing external storage, skips it
                                    // and goes to onDownloadFail.
                                    AppUtil.installAPK(context, file);
                                } catch (Exception e) {
                                    // 下载失败：恢复按钮，可以重试或取消
                                    dialog.onDownloadFail();
                                }
                            }
                        }.start();
                    } else {
                        // Max and current are both set to 100, so the bar shows as full when
                        // nothing has to be fetched.
                        dialog.setMax(100);
                        dialog.setCurrentProgress(100);
                        AppUtil.installAPK(context, file);
                    }
                }

                @Override
                public void onCancle() {
                    // Cancel exits the whole app only when the installed code is below the forced
                    // limit; installed 3 with limit 4 exits, while installed 4 with limit 4
                    // returns.
                    if (AppUtil.getVersionCode(context) < model.getForceUpdateLimit()) {
                        AppActivityManagerUtil.getAppManager().AppExit(context);
                    }
                }
            });
            dialog.show(fragmentManager, "updatedhintialog");
        }
    }

    /**
     * 使用系统下载器下载
     */
    public void startDownloadByDownloadManager(Context context, String url, final String version) {
        // An empty url or version returns before any file or download work starts.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(version))
            return;
            try {
                // The name uses the version string as given; for example, version "6" gives
                // xsqq_6.apk in the xsqq folder.
                File file =FileUtil.createFile("xsqq", "xsqq_" + version + ".apk");
                if (!file.exists()) {
                    LogUtil.e("======================= 安装包不存在，下载安装 ==========================");
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType("application/vnd.android.package-archive");
                    // The destination is the same path the existence check tested, so a finished
                    // system download is found as cached on the next call.
                    request.setDestinationUri(Uri.fromFile(file));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setTitle("应用下载");
                    // enqueue returns at once and the transfer continues in the system service;
                    // this method does not install the result.
                    enqueueId = mDownloadManager.enqueue(request);
                } else {
                    LogUtil.e("======================= 安装包已下载，直接安装 ==========================");
                    LogUtil.e("file------>  " + file.getAbsolutePath());
                    AppUtil.installAPK(context, file);
                }
            } catch (Exception e) {
                // Any failure while building the request or installing is only logged, and the
                // caller gets no signal.
                LogUtil.e("startDownload.Exception >> " + e.getMessage());
            }

    }

    /**
     * 自己下载
     */
    public void startDownloadBySelf(final Context context, DialogFragment dialog, final String url, final String version) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(version))
            return;
        // AndPermission drives the WRITE_EXTERNAL_STORAGE request: the rationale dialog resumes it
        // through executor.execute(), a denial shows a toast, and the file work runs only in
        // onGranted.
        AndPermission.with(context)
                .rationale(new Rationale() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                        new AlertDialog.Builder(context)
                                .setTitle("是否给予应用读写文件权限")
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    // Refusing does nothing here, so the pending request is
                                    // neither resumed nor cancelled through the executor.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.execute();
                                    }
                                })
                                .create()
                                .show();
                    }
                })
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(context,"应用读写文件权限被拒绝", Toast.LENGTH_LONG).show();
                    }
                })
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // An existing xsqq_<version>.apk skips the progress dialog and is
                        // installed at once, as on the other paths.
                        final File file = FileUtil.createFile("xsqq", "xsqq_" + version + ".apk");
                         if (!file.exists()) {
                             // Non-cancelable horizontal progress dialog; the thread below
                             // dismisses it on both the normal path and the exception path.
                             final ProgressDialog pd = new ProgressDialog(context);
                             pd.setContentView(R.layout.dialog_update);
                             pd.setCancelable(false);
                             pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                             pd.setMessage("正在下载安装包，请稍后");
                             pd.setTitle("版本升级");
                             pd.show();
                             new Thread() {
                                 @Override
                                 public void run() {

                                     try {
                                         String apkFile = "xsqq_" + version + ".apk";
                                         AppUtil.installAPK(context, file);
                                         pd.dismiss();
                                     } catch (Exception e) {
                                         pd.dismiss();
                                     }
                                 }
                             }.start();
                         } else {
                            AppUtil.installAPK(context, file);
                         }
                    }
                })
                .start();

    }

    /**
     * Returns false when the system downloads provider is disabled, disabled by the user, disabled
     * until used, or when reading its enabled setting throws; any other state returns true.
     */
    private boolean canDownloadState(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Static helper that uses no instance state. It opens the URL, sets the dialog max from the
     * reported length, and streams the body into xsqq/fileName in 1024-byte chunks. It returns the
     * file, and it throws IOException when external storage is not mounted.
     */
    private static File downloadFile(String url, String fileName, UpdateHintDialog dialog) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            // Only the connect phase is limited, to 5000 ms; no read timeout is set here.
            conn.setConnectTimeout(5 * 1000);
            // 获取到文件的大小
            int length = conn.getContentLength();
            // getContentLength gives -1 when the server sends no length, and that value then
            // becomes the bar maximum.
            dialog.setMax(length);
            InputStream is = conn.getInputStream();
            File file = FileUtil.createFile("xsqq", fileName);
            // When the file already exists, the body is never read; the streams are closed below
            // and the existing file is returned as it is.
            if (!file.exists()) {
                FileOutputStream fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total=0;
                try {
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        // If every read fills the 1024-byte buffer, a 3000-byte file gives reads
                        // of 1024, 1024 and 952, and progress values of 1024, 2048 and 3000.
                        total += len;
                        // 这里是更新进度条的
                        dialog.setCurrentProgress(total);
                    }
                } catch (Exception e) {
                    // 下载中断：删掉不完整的安装包，下次重新下载
                    file.delete();
                    throw e;
                } finally {
                    // Runs on success and on failure alike, before the rethrow or the return, so
                    // the connection is released either way.
                    fos.close();
                    bis.close();
                    is.close();
                    conn.disconnect();
                }
                return file;
            }
            is.close();
            conn.disconnect();
            return file;
        } else {
            throw new IOException("未发现有SD卡");
        }

    }

}
