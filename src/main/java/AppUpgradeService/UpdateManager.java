/*
 * Offers an update in a dialog and, once the user accepts, downloads the package from loadUri into
 * the app cache and hands it to the system installer. showNoticeDialog is the entry point, and its
 * confirm button calls downloadApk. That method shows a progress dialog the user cannot dismiss
 * and copies the response body to update.apk on a new thread. It then goes back to the UI thread
 * through the given activity to dismiss the dialog and either start the installer or show a
 * failure toast. loadUri has to be set before the user confirms, or the download fails.
 */
package AppUpgradeService;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.talvilin.MainActivity;
import com.talvilin.util.NetCommunication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本升级：提示有新版本，确认后下载安装包并启动安装
 */
public class UpdateManager {

	/**
	 * Used only for its cache directory; the dialogs, the UI-thread hop and the installer launch
	 * all go through the Activity passed in instead.
	 */
	private Context context;
	/** 新版本安装包的下载地址 */
	public String loadUri;

	public UpdateManager(Context context) {
		this.context = context;
	}

	/**
	 * 弹出升级提示框（需要 Activity）
	 */
	public void showNoticeDialog(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("软件版本更新")
				.setMessage("有新版本，是否下载安装？")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						downloadApk(activity);
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}

	// 在工作线程中下载安装包到缓存目录，完成后在主线程启动安装界面
	private void downloadApk(final Activity activity) {
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在下载新版本...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		// Reads loadUri once, so changing the field after the download starts does not affect this
		// download.
		final String uri = loadUri;
		new Thread() {
			@Override
			public void run() {
				// A fixed file name, so each download overwrites the previous package.
				final File apk = new File(context.getCacheDir(), "update.apk");
				boolean ok = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
					conn.setConnectTimeout(NetCommunication.TIMEOUT_TIME);
					conn.setReadTimeout(NetCommunication.TIMEOUT_TIME);
					// Any 2xx status counts as success, e.g. 200/100 = 2; a 404 gives 4, leaves ok
					// false and ends in the failure toast.
					if (conn.getResponseCode() / 100 == 2) {
						InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(apk);
						IoUtils.copyStream(in, out, null);
						in.close();
						out.close();
						// 安装程序要能读取该文件
						apk.setReadable(true, false);
						ok = true;
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final boolean downloaded = ok;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						if (downloaded) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
							// The installer's result comes back to the activity's onActivityResult
							// under MainActivity.InstallApp_requestCode.
							activity.startActivityForResult(intent, MainActivity.InstallApp_requestCode);
						} else {
							Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}
}
