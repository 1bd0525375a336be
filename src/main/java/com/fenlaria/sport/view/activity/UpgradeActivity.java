/*
 * Shows a full-screen upgrade prompt built from Bugly Beta's upgrade info, with one button whose
 * label follows the state of the download task. onCreate fills the text views from
 * Beta.getUpgradeInfo() and wires the start button to Beta.startDownload and the cancel icon to
 * cancel-and-back. It also registers a download listener through BuglyBetaManager, and every
 * callback of that listener goes to updateBtn. onDestroy removes the listener through Beta. Back
 * navigation is refused whenever canBack reports false.
 */
package com.fenlaria.sport.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.fenlaria.sport.R;
import com.fenlaria.sport.utils.BuglyBetaManager;
import com.fenlaria.sport.utils.MyUtil;
import com.fenlaria.sport.utils.StatusBarUtil;

import java.util.Date;

public class UpgradeActivity extends Activity {

	private static final String TAG = "UpgradeActivity";
	private TextView title;
	private TextView version;
	private TextView time;
	private TextView content;
	private TextView size;
	private Button start;
	private ImageView cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_beta_upgrade_dialog);
		StatusBarUtil.setTransparentForWindow(this);
		UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();

		title = getView(R.id.title);
		version = getView(R.id.version);
		size = getView(R.id.size);
		time = getView(R.id.time);
		content = getView(R.id.content);
		cancel = getView(R.id.cancel);

		start = getView(R.id.start);
		// Hides the cancel icon under the same condition that makes onBackPressed return early, so
		// the two exits agree.
		cancel.setVisibility(canBack() ? View.VISIBLE : View.GONE);
        // Sets the first label from any task that already exists; with no task updateBtn returns
        // at once and the layout's own button text stays.
        updateBtn(Beta.getStrategyTask());

		title.setText(upgradeInfo.title);
		version.setText("版本号: " + upgradeInfo.versionName);
		size.setText("包大小: " + ConvertUtils.byte2FitMemorySize(upgradeInfo.fileSize, 2));
		time.setText("更新时间: " + TimeUtils.date2String(new Date(upgradeInfo.publishTime)));
		content.setText(upgradeInfo.newFeature);

		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadTask task = Beta.startDownload();
				updateBtn(task);
				task.getStatus();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The download is cancelled before leaving, so a running download does not outlive
				// the prompt.
				Beta.cancelDownload();
				onBackPressed();

			}
		});


		BuglyBetaManager.getInstance().registerDownloadListener(new DownloadListener() {
			@Override
			public void onReceive(DownloadTask task) {
				Log.d(TAG, "onReceive() called with: task = [" + MyUtil.getterToJson(task) + "]");
				updateBtn(task);
			}

			@Override
			public void onCompleted(DownloadTask task) {

				updateBtn(task);
			}

			@Override

			public void onFailed(DownloadTask task, int code, String extMsg) {

				updateBtn(task);
			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Beta.unregisterDownloadListener();
	}


	/**
	 * Maps the task status to the start button's text; a status not listed in the switch leaves
	 * the current text unchanged.
	 */
	public void updateBtn(DownloadTask task) {
		if(task==null){
			return;
		}else {
			int status = task.getStatus();
			switch (status) {
				case DownloadTask.INIT:
				case DownloadTask.DELETED:
				case DownloadTask.FAILED: {
					start.setText("开始下载");
					break;
				}
				case DownloadTask.COMPLETE: {
					start.setText("安装");
					break;
				}
				case DownloadTask.DOWNLOADING: {
					// show download progress once the total size is known
					if (task.getTotalLength() <= 0) {
						start.setText("暂停");
					} else {
						// Multiplies before dividing so the integer result is a whole percent,
						// e.g. saved 512 of total 2048 gives 512*100/2048 = 25, shown as "25%".
						int pro = (int) (task.getSavedLength() * 100 / task.getTotalLength());
						start.setText(pro+"%");
					}
					break;
				}
				case DownloadTask.PAUSED: {
					start.setText("继续下载");
					break;
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// When back is not allowed the press is swallowed, and BuglyBetaManager.cancel() is then
		// not reached either.
		if (!canBack()) return;
		super.onBackPressed();
		BuglyBetaManager.getInstance().cancel();
	}

	public <T extends View> T getView(int resId) {
		return findViewById(resId);
	}

	// upgrade type 2 is a forced upgrade that cannot be dismissed
	private boolean canBack() {
		return !(Beta.getAppUpgradeInfo().upgradeType == 2);
	}
}
