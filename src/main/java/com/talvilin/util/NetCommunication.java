/*
 * Runs server requests on a shared thread pool and hands each result back to the caller through a
 * DataCallback. getDataFromServer adds the app version to the request and wraps the callback in a
 * BaseHandler created on the calling thread. It then queues a BaseTask, which checks connectivity,
 * posts the request and sends a Message to that handler. The handler turns the message code into a
 * success flag for the callback. record holds each task still in flight, and clear releases the
 * context, pool and dialog.
 */
package com.talvilin.util;

import AppUpgradeService.UpgradeUtil;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvilin.MyApplication;
import com.talvilin.vo.RequestVo;

import java.util.List;
import java.util.Vector;

/**
 * 网络连接处理类
 */

public class NetCommunication {

	public static final int FAILED = 1;
	/**
	 * handleMessage passes true only for this code; every other code, NET_FAILED included, reaches
	 * the callback as a failure.
	 */
	public static final int SUCCESS = 1;
	public static final int TIME_OUT = 3;
	public static final int NET_FAILED = 2;
	public static final int TIMEOUT_TIME = 8000;

	private static final String TAG = "NetCommunication";

	protected Context context;

	protected ProgressDialog progressDialog;

	/** 线程池 */
	private ThreadPoolManager threadPoolManager;
	/** 记录本次网络交互过程 */
	private List<BaseTask> record = new Vector<BaseTask>();

	public NetCommunication(Context context) {
		this.context = context;
		// This is the shared pool instance, which clear sets to null.
		threadPoolManager = ThreadPoolManager.getInstance();
	}

	/**
	 * 获得数据。
	 * 
	 * @param reqVo
	 *            请求对象
	 * @param callBack
	 *            回调
	 */
	public void getDataFromServer(RequestVo reqVo, DataCallback callBack) {
		default_getFromServer(reqVo, callBack);
	}

	/**
	 * 默认更新数据，附带当前版本名后提交到线程池
	 * 
	 * @param reqVo
	 * @param callBack
	 */
	private void default_getFromServer(RequestVo reqVo,
			DataCallback callBack) {
		// This writes into the caller's own request map, so the RequestVo passed in is changed in
		// place.
		reqVo.requestDataMap
				.put("Appversion",
						UpgradeUtil.getVerName(MyApplication.getMyApplication()
								.getApplicationContext()));
		// The handler is built on the calling thread, so it binds to that thread's Looper and the
		// callback later runs there; that thread must have a Looper, such as the main thread.
		Handler handler = new BaseHandler(context, callBack, reqVo);
		BaseTask taskThread = new BaseTask(context, reqVo, handler);
		// The task is recorded before it is queued, so it is already in the list when it removes
		// itself on finishing.
		record.add(taskThread);
		threadPoolManager.addTask(taskThread);

	}

	/**
	 * 显示等待框
	 */
	public void showProgressDialog() {
		// One dialog is reused for the life of this instance and only retitled on each call.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setTitle("正在更新数据");
		progressDialog.setMessage("请稍后...");
		progressDialog.show();
	}

	/**
	 * 关闭等待框
	 */
	public void closeProgressDialog() {
		// This does nothing when showProgressDialog was never called.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 释放持有的资源
	 */
	public void clear() {
		// After clear, threadPoolManager is null, so this instance must not make further
		// requests. record stays, emptied, for the tasks still running to remove themselves from.
		record.clear();
		context = null;
		threadPoolManager = null;
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	class BaseTask implements Runnable {

		private Context context;
		private RequestVo reqVo;
		private Handler handler;

		public BaseTask(Context context, RequestVo reqVo, Handler handler) {
			this.context = context;
			this.reqVo = reqVo;
			this.handler = handler;
		}

		@Override
		public void run() {
			Message msg = Message.obtain();
			Object data = null;
			try {
				// With no network, no request is posted and the handler gets NET_FAILED with null
				// data.
				if (NetUtil.hasNetwork(context)) {
					data = NetUtil.post(reqVo);
					msg.what = SUCCESS;
					msg.obj = data;
					handler.sendMessage(msg);
					record.remove(this);
				} else {
					msg.what = NET_FAILED;
					msg.obj = data;
					handler.sendMessage(msg);
					record.remove(this);
				}

			} catch (Exception e) {
				// If the check or the post throws, the callback still gets a failure with data
				// null, and the exception is then rethrown wrapped, ending this run on the pool
				// thread.
				record.remove(this);
				msg.what = NET_FAILED;
				msg.obj = data;
				handler.sendMessage(msg);

				throw new RuntimeException(e);
			}

		}
	}

	class BaseHandler extends Handler {

		private Context context;
		private DataCallback callBack;
		private RequestVo reqVo;

		public BaseHandler(Context context, DataCallback callBack,
				RequestVo reqVo) {
			this.context = context;
			this.callBack = callBack;
			this.reqVo = reqVo;
		}

		@Override
		public void handleMessage(Message msg) {
			// 接收子线程返回的数据
			if (msg.what == SUCCESS) {
				// msg.obj reaches the callback unchecked, since callers pass a raw DataCallback.
				callBack.processData(msg.obj, true);

			} else if (msg.what == NET_FAILED) {
				callBack.processData(msg.obj, false);

			} else {
				callBack.processData(msg.obj, false);

			}
		}

	}

	public interface DataCallback<T> {

		/**
		 * data is what NetUtil.post returned on success; it is null when there was no network or
		 * the post threw.
		 */
		public void processData(T data, boolean success);

	}

}
