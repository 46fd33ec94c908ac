/*
 * Uploads locally stored images to OSS (object storage), records the resulting object keys on the
 * server, and deletes objects and cached files. Intents to onStartCommand feed four queues, and
 * each queue has one worker thread started in onCreate. After an upload, a worker sends a request
 * through the handler as message 1 or 3, which adds it to queue_update. UpdateThread posts that
 * request and returns it as message 2, and the handler then patches the in-memory entity held by
 * MyApplication. Each queue is guarded by its own monitor, and waiting workers are woken with
 * notify.
 */
package com.talvilin.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.fuzhu.OSSManager;
import com.talvilin.parser.SuccessParser;
import com.talvilin.parser.UserParser;
import com.talvilin.parser.WishListEntityParser;
import com.talvilin.util.NetUtil;
import com.talvilin.vo.CustomLingGanEntity;
import com.talvilin.vo.RequestVo;
import com.talvilin.vo.User;
import com.talvilin.vo.WishListEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.PriorityQueue;

public class OssUploadService extends Service {
	public static final String TAG = "LingGanUploadService";
	/**
	 * Prefix for custom-entity object keys; CustomLingGanUploadThread appends the entity's phone
	 * and the image file name.
	 */
	String customLingGanOSS_objectKey = "images/linggan/custom/";
	/**
	 * Prefix for wish-list object keys, used in the same prefix/phone/file-name pattern by
	 * WishListUploadThread.
	 */
	String wishListOSS_objectKey = "images/wishlist/";
	private int size = 30;
	/**
	 * The entity and request queues get a comparator that ranks all entries equal, since those
	 * types have no natural ordering. size is only the initial capacity, so none of these queues
	 * is bounded at 30.
	 */
	private PriorityQueue<CustomLingGanEntity> queue = new PriorityQueue<CustomLingGanEntity>(size, (a, b) -> 0); // 存储数据队列
	/**
	 * Each worker field is set in onCreate and interrupted in onDestroy. Interrupting a worker
	 * that is blocked in wait ends its run loop.
	 */
	private CustomLingGanUploadThread customLingGanUploadThread = null;
	
	/**
	 * Every element compares equal, so the order in which poll returns them is not guaranteed to
	 * match the order they were added.
	 */
	private PriorityQueue<WishListEntity> queue_wishlist = new PriorityQueue<WishListEntity>(size, (a, b) -> 0); // 存储数据队列
	private WishListUploadThread wishListUploadThread = null;
	
	/**
	 * No comparator is given, so poll returns names in natural String order, not in the order they
	 * arrived.
	 */
	private PriorityQueue<String> queue_delect = new PriorityQueue<String>(size); // 存储数据队列
	private DelectThread delectThread = null;
	
	private PriorityQueue<RequestVo> queue_update = new PriorityQueue<RequestVo>(size, (a, b) -> 0); // 服务端更新
	private UpdateThread updateThread = null;
	
	/**
	 * A new thread is created for each "adduser" intent, and onDestroy does not interrupt it.
	 */
	private AddUserThread addUserThread = null; //用户初始化
	/**
	 * Written by onStartCommand just before AddUserThread starts; read by that thread when it
	 * builds its request.
	 */
	private String phoneInfo = "";
	
	/**
	 * Moves a local image into the cache directory, renamed through getPictureNewName of the
	 * object key. This is the same mapping DelectThread uses to find the cached copy. A missing
	 * source file is skipped, and errors are only printed.
	 */
	public void renameFile(String oldPath,String newName){
		System.out.println("把图片 "+oldPath+" 变为 "+newName);
		try{
			File oldfile = new File(oldPath);
			if(oldfile.exists()){
				File newfile = new File(MyApplication.getMyApplication().cachePath + "/"
						+ MyApplication.getMyApplication().getPictureNewName(newName));
				oldfile.renameTo(newfile);
				oldfile.delete();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The name is resolved against cachePath. An absent file is ignored, and the outcome of the
	 * delete is only logged.
	 */
	public void delectFileWithFileName(String path){
		try{
			File delFile = new File(MyApplication.getMyApplication().cachePath + "/"
					+ path);
			if(delFile.exists()){
				boolean deleted = delFile.delete();
				if(deleted){
					System.out.println(path+"从本地删除成功");
				}else{
					System.out.println(path+"从本地删除失败");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the server update for one uploaded custom-entity image. The map holds the entity id,
	 * the new object key as url, the local path as failureUrl, and the current user's id, or "-1"
	 * when there is no user. Handler case 2 later reads these same keys back.
	 */
	private void createCustomLingGanRequestVo(String id,String url,String failureUrl) {
		RequestVo reqVo = new RequestVo();
		reqVo.context = MyApplication.getMyApplication().getApplicationContext();
		reqVo.requestUrl = R.string.url_customlingganupdate;
		reqVo.jsonParser = new SuccessParser();
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("id", id);
		requestDataMap.put("url",url);
		requestDataMap.put("failureUrl", failureUrl);
		if(MyApplication.getMyApplication().getCurrentUser() != null){
			requestDataMap.put("userId", String.valueOf(MyApplication.getMyApplication().getCurrentUser().getId()));
		}else{
			requestDataMap.put("userId", "-1");
		}
		reqVo.requestDataMap = requestDataMap;
		// The request goes through the handler, so queue_update is filled on the handler's thread
		// rather than on the upload worker's thread.
		Message msg = handler.obtainMessage(1);
		msg.obj = reqVo;
		msg.sendToTarget();
		Log.v(TAG,"请求更新应用服务");
	}
	
	/**
	 * Wish-list variant: it sends op "modify", uses a different parser, sends no userId, and goes
	 * out as message 3.
	 */
	private void createWishListRequestVo(String id,String url,String failureUrl) {
		RequestVo reqVo = new RequestVo();
		reqVo.context = MyApplication.getMyApplication().getApplicationContext();
		reqVo.requestUrl = R.string.url_wishlistop;
		reqVo.jsonParser = new WishListEntityParser();
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("op", "modify");
		requestDataMap.put("id", id);
		requestDataMap.put("url",url);
		requestDataMap.put("failureUrl", failureUrl);
		reqVo.requestDataMap = requestDataMap;
		Message msg = handler.obtainMessage(3);
		msg.obj = reqVo;
		msg.sendToTarget();
		Log.v(TAG,"请求更新应用服务");
	}
	
	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				RequestVo reqVo = (RequestVo) msg.obj; // 进行主体更新
				if (reqVo != null) {
					synchronized (queue_update) {
						queue_update.add(reqVo);
						queue_update.notify();
					}
				}
				break;
			case 2:
				reqVo = (RequestVo) msg.obj;
				if (reqVo != null) {
					// Both builder methods share queue_update, so requestUrl is what tells the two
					// kinds of successful request apart.
					if(reqVo.requestUrl == R.string.url_customlingganupdate){
						if(reqVo.requestDataMap.containsKey("id")){
							CustomLingGanEntity custom = MyApplication.getMyApplication().getCustomLingGanWithId(reqVo.requestDataMap.get("id"));
							// urls is a ";"-separated list, and the contains check skips keys
							// already present. A value of 3 characters or fewer is treated as
							// empty and replaced outright. For example, "" becomes "k2", while
							// "k1" with k1 longer than 3 characters becomes "k1;k2".
							if(reqVo.requestDataMap.containsKey("url") && !custom.urls.contains(reqVo.requestDataMap.get("url"))){
								if(custom.urls.length() > 3){
									custom.urls += ";" + reqVo.requestDataMap.get("url");
								}else{
									custom.urls = reqVo.requestDataMap.get("url");
								}
							}
							// Removes the uploaded local path, together with its trailing ";" when
							// one follows it. For example, "p1;p2" minus p1 gives "p2", and minus
							// p2 gives "p1;".
							if(reqVo.requestDataMap.containsKey("failureUrl") && 
									custom.failureUrls.contains(reqVo.requestDataMap.get("failureUrl"))){
								if(custom.failureUrls.contains(reqVo.requestDataMap.get("failureUrl") + ";")){
									custom.failureUrls = custom.failureUrls.replace(reqVo.requestDataMap.get("failureUrl") + ";", "");
								}else{
									custom.failureUrls = custom.failureUrls.replace(reqVo.requestDataMap.get("failureUrl"), "");
								}
							}
							Log.v("CustomService",custom.getUrls() + " ---- \n " + custom.getFailureUrls());
						}	
					}else if(reqVo.requestUrl == R.string.url_wishlistop){
						// A wish-list entry has only one picture, so the uploaded key replaces it
						// and the pending local path is cleared.
						WishListEntity wl = MyApplication.getMyApplication().getWishListWithId(reqVo.requestDataMap.get("id"));
						wl.picture = reqVo.requestDataMap.get("url");
						wl.failureUrl = "";
					}					
				}
				break;
			case 3: // 更新心愿主材
				reqVo = (RequestVo) msg.obj;
				if (reqVo != null) {
					synchronized (queue_update) {
						queue_update.add(reqVo);
						queue_update.notify();
					}
				}
				break;
			case 10: // 用户初始化
				// msg.obj is the non-null result that AddUserThread got from NetUtil.post.
				User adduser = (User) msg.obj;
				MyApplication.getMyApplication().addUser(adduser);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Starts the four long-lived workers. Each blocks on its queue until onStartCommand or the
	 * handler adds work.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Log.v(TAG,"onCreate() executed");		
		// 启动自定义灵感线程
		customLingGanUploadThread = new CustomLingGanUploadThread();
		customLingGanUploadThread.start();
		// 启动心愿单上传线程
		wishListUploadThread = new WishListUploadThread();
		wishListUploadThread.start();
		// 启动服务器更新线程
		updateThread = new UpdateThread();
		updateThread.start();
		delectThread = new DelectThread();
		delectThread.start();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			if (intent.hasExtra("CustomLingGanEntity")) {
				CustomLingGanEntity custom = (CustomLingGanEntity) intent.getParcelableExtra("CustomLingGanEntity");
				if (custom != null) {
					// notify has to be called while holding the queue's monitor; it wakes the
					// worker waiting on that queue.
					synchronized (queue) {
						queue.add(custom);
						queue.notify();
					}
				}
			} else if (intent.hasExtra("CustomLingGanEntityList")) {
				ArrayList<CustomLingGanEntity> customlist = intent.getParcelableArrayListExtra("CustomLingGanEntityList");
				if(customlist != null){
					synchronized (queue) {
						queue.addAll(customlist);
						queue.notify();
					}
				}
			}else if(intent.hasExtra("delectCustomLingGanEntity")){
				String[] delectNames = intent.getStringArrayExtra("delectCustomLingGanEntity");
				if(delectNames != null){
					synchronized (queue_delect) {
						for(String delName:delectNames){
							queue_delect.add(delName);
						}
						queue_delect.notify();
					}
				}
			}
			
			if (intent.hasExtra("WishListEntity")) {
				WishListEntity wishlist = (WishListEntity) intent.getParcelableExtra("WishListEntity");
				if (wishlist != null) {
					Log.v(TAG,"onStartCommand() executed 上传心愿主材");
					synchronized (queue_wishlist) {
						queue_wishlist.add(wishlist);
						queue_wishlist.notify();
					}
				}
			}else if(intent.hasExtra("delectWishListEntity")){
				String[] delectNames = intent.getStringArrayExtra("delectWishListEntity");
				if(delectNames != null){
					Log.v(TAG,"onStartCommand() executed 删除心愿主材");
					synchronized (queue_delect) {
						for(String delName:delectNames){
							queue_delect.add(delName);
						}
						queue_delect.notify();
					}
				}	
			}else if(intent.hasExtra("adduser")){
				phoneInfo = intent.getStringExtra("adduser");
				addUserThread = new AddUserThread();
				addUserThread.start();
			}
		}
		// Returns Service's default result for the start request.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG,"onDestroy() executed");
		// The worker threads end with the service; onCreate starts new ones.
		customLingGanUploadThread.interrupt();
		wishListUploadThread.interrupt();
		updateThread.interrupt();
		delectThread.interrupt();
	}

	/**
	 * Posts phoneInfo to the user-add URL and retries once per second until the result is
	 * non-null. Exceptions from sleep are swallowed, so an interrupt does not end the loop.
	 */
	class AddUserThread extends Thread{
		public void run(){
			boolean pending = true;
			Object obj;
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_useradd;
			reqVo.jsonParser = new UserParser();
			reqVo.context = MyApplication.getMyApplication().getApplicationContext();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			requestDataMap.put("phoneInfo", phoneInfo);
			reqVo.requestDataMap = requestDataMap;
			while(pending){
				obj = NetUtil.post(reqVo);
				if(obj == null){
					System.out.println("adduser失败");
					try{
						sleep(1000);
					}catch(Exception e){
						
					}
				}else{
					System.out.println("adduser成功");
					// The created user is passed to handler case 10, which runs on the handler's
					// thread.
					Message msg = handler.obtainMessage(10);
					msg.obj = obj;
					msg.sendToTarget();
					pending = false;
				}
			}
		}
	}
	/**
	 * Sole consumer of queue_update, which handler cases 1 and 3 fill.
	 */
	class UpdateThread extends Thread {
		public void run() {
			while (!isInterrupted()) {
				RequestVo reqVo;
				synchronized (queue_update) {
					// Waiting in a loop guards against wakeups with an empty queue. An interrupt
					// (onDestroy) ends the thread, passing the wakeup on to another waiter.
					while (queue_update.size() == 0) {
						try {
							System.out.println("queue_update队列空，等待数据");
							queue_update.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							queue_update.notify();
							return;
						}
					}
					reqVo = queue_update.poll();
				}
				// The network call runs outside the queue lock, so the handler can queue meanwhile;
				// a failed request is put back on the queue and retried on the next pass, and only
				// a non-null result is forwarded as message 2.
				Object obj = NetUtil.post(reqVo);
				synchronized (queue_update) {
					if(obj == null){
						queue_update.add(reqVo);
						System.out.println("应用服务更新失败");
					}else{
						System.out.println("应用服务更新成功");
						// The same RequestVo is sent back, so handler case 2 can read its id, url
						// and failureUrl.
						Message msg = handler.obtainMessage(2);
						msg.obj = reqVo;
						msg.sendToTarget();
					}
					queue_update.notify();
					System.out.println("从queue_update队列取走一个元素，队列剩余" + queue_update.size() + "个元素");	
				}
			}
		}
	}
	
	/**
	 * Sole consumer of queue_wishlist. Each pass makes at most one upload attempt for the entry it
	 * takes.
	 */
	class WishListUploadThread extends Thread{
		public void run(){
			while(!isInterrupted()){
				WishListEntity wishlist;
				synchronized (queue_wishlist) {
					while (queue_wishlist.size() == 0) {
						try {
							System.out.println("queue_wishlist队列空，等待数据");
							queue_wishlist.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							queue_wishlist.notify();
							return;
						}
					}
					wishlist = queue_wishlist.poll();
				}
				// The upload runs outside the queue lock, so onStartCommand can queue meanwhile.
				// The object key keeps only the file name after the last "/", placed under the
				// owner's phone folder.
				if(wishlist.failureUrl != null && 
						wishlist.failureUrl.length() > 4){
					int startEnd = wishlist.failureUrl.lastIndexOf("/");
					String imageName = wishlist.failureUrl.substring(startEnd + 1);
					boolean result = OSSManager.getInstance().ossUpload(
							wishlist.failureUrl,wishListOSS_objectKey + wishlist.getPhone() + "/" + imageName);
					if(result){
						System.out.println("主材图片上传成功");
						// After a successful upload, the server update is sent with an empty
						// failureUrl, the local file is moved to the key's cache name, and
						// failureUrl is cleared so the check below drops the entry.
						createWishListRequestVo(wishlist.getId(), 
								wishListOSS_objectKey + wishlist.getPhone() + "/" + imageName,"");
						String newObjectKey = wishListOSS_objectKey + wishlist.getPhone() + "/" + imageName;
						renameFile(wishlist.failureUrl,newObjectKey);
						wishlist.setFailureUrl("");
					}
				}

				synchronized (queue_wishlist) {
					// A wish-list entry is queued again while its failureUrl is one the upload above
					// takes (over 4 characters), which after a successful upload it no longer is.
					if(wishlist.getFailureUrl() != null && wishlist.getFailureUrl().length() > 4){
						queue_wishlist.add(wishlist);
					}
					queue_wishlist.notify();
					System.out.println("从queue_wishlist队列取走一个元素，队列剩余" + queue_wishlist.size() + "个元素");	
				}
			}
		}
	}
	
	/**
	 * Sole consumer of queue_delect; it removes each name from OSS, from the disk cache and from
	 * the image memory cache.
	 */
	class DelectThread extends Thread{
		public void run(){
			while(!isInterrupted()){
				String delectName;
				synchronized (queue_delect) {
					while(queue_delect.size() == 0){
						try {
							System.out.println("queue_delect队列空，等待数据");
							queue_delect.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							queue_delect.notify();
							return;
						}
					}
					delectName = queue_delect.poll();
				}
				// The delete runs outside the queue lock, so onStartCommand can queue meanwhile.
				// Only names containing "images" are treated as OSS object keys. A false result
				// puts the name back for another attempt.
				if(delectName.contains("images")){
					boolean deleted = OSSManager.getInstance().deleteObject(delectName);
					if(!deleted){
						synchronized (queue_delect) {
							queue_delect.add(delectName);
						}
						System.out.println(delectName+"从oos删除失败");
					}else{
						System.out.println(delectName+"从oos删除成功");
					}
				}
				synchronized (queue_delect) {
					// Finds the cached file through the same getPictureNewName mapping that
					// renameFile uses when it stores it.
					String md5Name = MyApplication.getMyApplication().getPictureNewName(delectName);
					delectFileWithFileName(md5Name);
					MemoryCacheAware<String, Bitmap> memoryCache = ImageLoader.getInstance().getMemoryCache();
					// The break means at most one memory-cache entry containing the name is
					// removed per pass.
					for(String n : memoryCache.keys()){
						if(n.contains(delectName)){
							memoryCache.remove(n);
							break;
						}
					}
					queue_delect.notify();
					System.out.println("从queue_delect队列取走一个元素，队列剩余" + queue_delect.size() + "个元素");	
				}
			}
		}
	}
	
	/**
	 * Sole consumer of queue. Each pass tries every pending path of the entity it takes.
	 */
	class CustomLingGanUploadThread extends Thread {
		public void run() {
			while (!isInterrupted()) {
				CustomLingGanEntity custom;
				synchronized (queue) {
					while (queue.size() == 0) {
						try {
							System.out.println("queue队列空，等待数据");
							queue.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							queue.notify();
							return;
						}
					}
					custom = queue.poll();
				}
				// The uploads run outside the queue lock, so onStartCommand can queue meanwhile.
				// Each failure URL is a local path. For a path "/sdcard/a/b.jpg" the object
				// key becomes "images/linggan/custom/<phone>/b.jpg".
				String[] splits = custom.getFailureUrls().split(";");
				for(String url:splits){
					int startEnd = url.lastIndexOf("/");
					String imageName = url.substring(startEnd + 1);
					boolean result = OSSManager.getInstance().ossUpload(
							url,customLingGanOSS_objectKey + custom.getPhone() + "/" + imageName);
					if(result){
						createCustomLingGanRequestVo(custom.getId(), 
								customLingGanOSS_objectKey + custom.getPhone() + "/" + imageName,url);
						String newObjectKey = customLingGanOSS_objectKey + custom.getPhone() + "/" + imageName;
						// Mirrors handler case 2: the path is removed with its trailing ";" when
						// present. For example, "p1;p2" minus p1 becomes "p2", and then minus p2
						// becomes "".
						if(custom.getFailureUrls().contains(url + ";")){
							custom.setFailureUrls(custom.getFailureUrls().replace(url + ";", ""));
						}else{
							custom.setFailureUrls(custom.getFailureUrls().replace(url, ""));
						}
						renameFile(url,newObjectKey);
					}
				}
				synchronized (queue) {
					// Any text left in failureUrls means some upload failed, so the entity is
					// queued again and retried on a later pass. Entities with nothing left are
					// dropped.
					if(custom.getFailureUrls().length() > 0){
						queue.add(custom);
					}
					queue.notify();
					System.out.println("从队列取走一个元素，队列剩余" + queue.size() + "个元素");	
				}
			}
		}
	}

	/**
	 * Binding is not supported; clients drive the service only through start intents.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
