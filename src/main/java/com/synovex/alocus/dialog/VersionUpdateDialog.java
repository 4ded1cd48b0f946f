/*
 * Shows a dialog describing a newer app version. The user can skip it, which records the version
 * as ignored, or download it once storage permission is granted. A background thread streams the
 * APK into an "apkDownload" folder on external storage and posts progress messages to a Handler.
 * The Handler updates the bar and, at end of stream, asks for storage permissions again and opens
 * the package installer. The worker writes mProgress and the Handler reads it. mVersion_code is
 * set in onCreate and names the APK file in both the download and install steps, so onCreate must
 * run before either.
 */
package com.synovex.alocus.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.VerSionBean;
import com.synovex.alocus.utils.CustomProvider;
import com.synovex.alocus.utils.PreferenceUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class VersionUpdateDialog extends Dialog {
    private Context mContext;

    /**
     * Supplied by the constructor and read for the version string, release note, forced-update
     * flag and download URL.
     */
    private VerSionBean.GetTheLatestVersionRequestBean.VersionBean versionBean;

    // 是否取消下载
    private boolean mIsCancel = false;
    // 进度条
    private ProgressBar mProgressBar;
    // 正在下载
    private final static int DOWNLOADING = 1;
    // 下载完成
    private final static int DOWNLOAD_FINISH = 2;
    // 进度信息
    private int mProgress;
    private TextView mTVProcess;
    // 存放最新版本软件apk的文件路径名
    private String mSavePath;
    /**
     * Copied from versionBean in onCreate. downloadAPK and installAPK each build the file name
     * from it, so both point at the same file only while this value is unchanged.
     */
    private String mVersion_code;

    public VersionUpdateDialog(Context context, VerSionBean.GetTheLatestVersionRequestBean.VersionBean verSionBean) {
        super(context, R.style.dialog);
        mContext = context;
        this.versionBean = verSionBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_new_version);
        TextView tv_version_num = (TextView) findViewById(R.id.tv_version_num);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        mVersion_code = versionBean.getVersion();
        LinearLayout mLL = (LinearLayout) findViewById(R.id.ll_button);
        RelativeLayout mRlProgress = (RelativeLayout) findViewById(R.id.rl_progress);

        mProgressBar = (ProgressBar) findViewById(R.id.id_progress);
        mTVProcess = (TextView) findViewById(R.id.tv_process);
        tv_version_num.setText(versionBean.getVersion());
        tv_content.setText(versionBean.getNote());
        Log.e("fb_verbean", GsonUtil.GsonString(versionBean));
        // A forced update hides the skip button. Together with setCancelable(false), this leaves
        // download as the only way out of the dialog.
        if(versionBean.isIs_enforce_update()){
            tv_left.setVisibility(View.GONE);
        }else {
            tv_left.setVisibility(View.VISIBLE);
        }
        // 设置为不可取消
        setCancelable(false);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records this version as ignored before closing, so the choice outlives the
                // dialog.
                PreferenceUtil.getInstance().setIgnoreVersion(mVersion_code);
                VersionUpdateDialog.this.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Acp.getInstance(VersionUpdateDialog.this.getContext()).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Swaps the button row for the progress area before the download
                                // thread starts.
                                mLL.setVisibility(View.GONE);
                                mRlProgress.setVisibility(View.VISIBLE);

                                downloadAPK(versionBean.getUrl());

                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showToast(mContext, "您已禁止文件读取权限，需要重新开启");
                            }
                        });
            }
        });
    }

    /**
     * Runs the network and file I/O on a new thread and reports back only through
     * mUpdateProgressHandler. It also sets mSavePath, which installAPK does not read; installAPK
     * rebuilds the same path itself.
     */
    private void downloadAPK(final String version_path) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 判断是否挂载了SD卡
                    String storageState = Environment.getExternalStorageState();
                    if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                        String savePath = Environment.getExternalStorageDirectory() + "/";
                        mSavePath = savePath + "apkDownload";
                        File file = new File(mSavePath);
                        if (!file.exists()) {
                            // mkdir creates only the last folder, which is enough here because the
                            // storage root already exists.
                            file.mkdir();
                        }

                        // 连接服务器
                        HttpURLConnection conn = null;
                        URL url = new URL(version_path);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // The reported length is the denominator for the percentage below.
                        int length = conn.getContentLength();
                        // APK存放路径+文件名
                        File apkFile = new File(mSavePath, "oodsolock_" + mVersion_code + ".apk");
                        Log.e("TAG", "installAPK: 00-->"+apkFile.getAbsolutePath());
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        int count = 0;
                        byte[] buffer = new byte[1024];
                        // Loops until mIsCancel is set or the stream ends.
                        while (!mIsCancel) {
                            // While offline, nothing is read; the thread shows a toast and sleeps
                            // one second per pass, then checks again.
                            if (NetUtil.isNetWorkAvailable(mContext)) {
                                int numread = is.read(buffer);
                                count += numread;
                                // 计算当前下载进度
                                mProgress = (int) (((float) count / length) * 100);
                                mUpdateProgressHandler.sendEmptyMessage(DOWNLOADING);
                                // read returns -1 at end of stream. This check comes before write,
                                // so -1 is never passed as a length; DOWNLOAD_FINISH then hands
                                // over to installAPK.
                                if (numread < 0) {
                                    mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                    break;
                                }
                                fos.write(buffer, 0, numread);
                            } else {
                                ToastUtils.showToast(mContext, "网络断开");
                                Thread.sleep(1000); // 每秒看一次网络是否恢复，不连发提示
                            }

                        }
                        fos.close();
                        is.close();
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(mContext, "下载失败");
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the dialog, so
     * handleMessage runs there and not on the download thread.
     */
    private Handler mUpdateProgressHandler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    // 更新进度条
                    mProgressBar.setProgress(mProgress);
                    mTVProcess.setText(mProgress + "%");
                    break;

                case DOWNLOAD_FINISH:
                    // 安装文件
                    installAPK();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rebuilds the path from the storage root and mVersion_code rather than using mSavePath, and
     * returns silently if no file exists.
     */
    protected void installAPK() {
        File apkDownload = new File(Environment.getExternalStorageDirectory(), "apkDownload");
        final File apkFile = new File(apkDownload, "oodsolock_" + mVersion_code + ".apk");
        if (!apkFile.exists()) {
            return;
        }
        Log.e("TAG", "installAPK: 11-->"+apkFile.getAbsolutePath());
        // Requests read and write storage access before the installer opens the file; on denial
        // only a toast is shown.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE
                        ,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        install(apkFile);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToast(mContext, "拒绝权限");
                    }
                });
    }


    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.w("CCCCCCC", "版本大于 N ，开始使用 fileProvider 进行安装");
            // setFlags replaces every flag, so it must come before the addFlags call below or it
            // would clear FLAG_ACTIVITY_NEW_TASK. The read grant lets the installer open the
            // content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Log.e("TAG", "installAPK: 11-->"+apkFile.getPath());
            // The authority string selects the provider, so it has to match the authority that
            // provider is declared with.
            Uri  contentUri=CustomProvider.getUriForFile(mContext,"com.synovex.alocus.FileProvider",apkFile);
            Log.e("TAG", "installAPK: 22-->"+contentUri.getPath());
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Log.w("CCCCCCC", "正常进行安装");
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // Needed because mContext is not necessarily an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        // Closes the dialog once the installer has been launched.
        dismiss();
    }
}
