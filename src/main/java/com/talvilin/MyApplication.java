/*
 * Serves as the app's shared state and data hub, living as the Android Application object. On
 * start it loads the stored user, unit, wish list and budget configs through DBUtil, sets up the
 * image loader, and publishes itself through getMyApplication. Each getData_* method builds a
 * RequestVo with a parser and a request map and hands it to NetCommunication. Its callback passes
 * the result to a matching update* method, which stores it, sets a code in dataUpdateState and
 * broadcasts a USER_ACTION intent naming the dataset. Budget items live in mobanPars, assembled by
 * initYuSuanData and changed by modifyMoBanPars; screen-specific fetches broadcast straight to the
 * named activity.
 */
package com.talvilin;

import AppUpgradeService.UpgradeUtil;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.talvilin.db.DBUtil;
import com.talvilin.fuzhu.AliLoader;
import com.talvilin.fuzhu.CnUpperCaser;
import com.talvilin.fuzhu.DataUpdateState;
import com.talvilin.fuzhu.KaiGuanChaZuoUtils;
import com.talvilin.fuzhu.MuLuStruct;
import com.talvilin.fuzhu.OSSManager;
import com.talvilin.fuzhu.PinPaiPaiHangBangUtils;
import com.talvilin.parser.AppConfigsParser;
import com.talvilin.parser.CustomLingGanEntityListParser;
import com.talvilin.parser.CustomLingGanEntityParser;
import com.talvilin.parser.DanYuanHaoListParser;
import com.talvilin.parser.DanYuanParser;
import com.talvilin.parser.DongHaoListParser;
import com.talvilin.parser.GeXingBaoEntityListParser;
import com.talvilin.parser.GongZhangDetailParser;
import com.talvilin.parser.GongZhangListParser;
import com.talvilin.parser.HuoDongListParser;
import com.talvilin.parser.JianCaiCompanyParser;
import com.talvilin.parser.JianCaiListParser;
import com.talvilin.parser.LayoutConfigListParser;
import com.talvilin.parser.LingGanListParser;
import com.talvilin.parser.PinPaiPaiHangBangParser;
import com.talvilin.parser.SuccessParser;
import com.talvilin.parser.TaoCanEntityListParser;
import com.talvilin.parser.TaoCanInfoListParser;
import com.talvilin.parser.UserParser;
import com.talvilin.parser.VersionParser;
import com.talvilin.parser.WishListEntityParser;
import com.talvilin.parser.WishListParser;
import com.talvilin.parser.XiaoQuNameListParser;
import com.talvilin.parser.YuSuanMoBanListParser;
import com.talvilin.parser.YuYueEntityParser;
import com.talvilin.util.NetCommunication;
import com.talvilin.vo.AppConfig;
import com.talvilin.vo.CustomLingGanEntity;
import com.talvilin.vo.DanYuan1;
import com.talvilin.vo.GeXingBaoEntity;
import com.talvilin.vo.GongZhangDetail;
import com.talvilin.vo.GongZhangEntity;
import com.talvilin.vo.HuoDong;
import com.talvilin.vo.JianCai;
import com.talvilin.vo.JianCaiCompany;
import com.talvilin.vo.LayoutConfig;
import com.talvilin.vo.LingGanEntity;
import com.talvilin.vo.MoBanPars;
import com.talvilin.vo.PinPai;
import com.talvilin.vo.RequestVo;
import com.talvilin.vo.TaoCanEntity;
import com.talvilin.vo.TaoCanInfo;
import com.talvilin.vo.User;
import com.talvilin.vo.UserYuSuanConfigs;
import com.talvilin.vo.Version;
import com.talvilin.vo.WishListEntity;
import com.talvilin.vo.YuSuanMoBan;
import com.talvilin.vo.YuYueEntity;
import com.utils.Statistics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field initializers in this class run when the framework constructs the object, before onCreate,
 * so the values onCreate assigns are the ones that remain. State sits in plain fields with no
 * locking, and most getters hand out the live lists and maps rather than copies, so callers that
 * change them change the shared state.
 */
public class MyApplication extends Application {
	/**
	 * Assigned at the start of onCreate; getMyApplication returns null before then, and every
	 * getData_* method reaches the shared state and netCommunication through it.
	 */
	private static MyApplication application = null;
	public static MyApplication getMyApplication(){
		return application;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that anything reached from the later steps of onCreate can already call
		// getMyApplication.
		application = this;
		context = getApplicationContext();
		// Must exist before any getData_* call, since each one sends its request through this
		// object.
		netCommunication = new NetCommunication(context);
		// OSS setup runs before initImageLoader, whose AliLoader downloader is built in the next
		// step.
		OSSManager.getInstance().Init(context);
		// initImageLoader also fills uDiscCache as a side effect; cachePath receives the absolute
		// path of the image cache directory.
		cachePath = initImageLoader(context);
		userConfigMap = new HashMap<String, UserYuSuanConfigs>();
		// Stored per-type budget configs are keyed by building-material type name, so a later row
		// with the same name replaces an earlier one in the map. When none are stored,
		// hasUserConfig stays false, which makes copyDanWeiToUserConfig seed configs from template
		// defaults on the first budget edit.
		List<UserYuSuanConfigs> userConfigList = DBUtil.getInstance(context).getUserYuSuanConfigs();
		if(userConfigList != null && userConfigList.size() > 0){
			hasUserConfig = true;
			for(UserYuSuanConfigs config : userConfigList){
				userConfigMap.put(config.getJianCaiLeiXingName(), config);
			}
		}
		danyuan = DBUtil.getInstance(context).getDanYuanInfo();
		if(danyuan != null){
			// Code 10 marks data read from the local database, unlike 20, which update methods set
			// after a successful server reply. Because the fetch guards only skip 1, 11 and 20,
			// data at 10 is still refreshed from the server.
			dataUpdateState.danYuan_state = 10;
		}
		// size() is called with no null check, so DBUtil.getWishList must return a list, possibly
		// empty.
		wishList = DBUtil.getInstance(context).getWishList();
		if(wishList.size() > 0){
			dataUpdateState.wishList_state = 10;
		}
		// Custom inspirations are not read from the database; the map starts empty and is filled
		// only by updateCustomLingGanList and addCustomLingGan.
		customLingGanMap = new HashMap<String, CustomLingGanEntity>();
		user = DBUtil.getInstance(context).getUser();
		// A stored user gives Statistics its id at once, so operations counted before any server
		// call are already tied to this user.
		if(user != null){
			// 设置用于统计操作的 UserId
			Statistics.getInstance().setUserId(user.getId());
			dataUpdateState.user_state = 10;
		}
		// Starts empty; updatePinPaiPaiHangBang fills it from the server, and initYuSuanData and
		// updateDanYuan read its 开关插座 brands from it.
		pinPaiPaiHangBangUtils = new PinPaiPaiHangBangUtils();
		// Turns off log output from the image library's L utility for the rest of the run.
		L.disableLogging();
	}
	/*********************系统信息相关*****************************************/
	private MainActivity mActivity = null;
	/**
	 * Holds a direct reference to the activity so other code can reach it through getMainActivity;
	 * onTerminate drops it.
	 */
	public void setMainActivity(MainActivity act){
		mActivity = act;
	}
	public MainActivity getMainActivity(){
		return mActivity;
	}
	@Override
    public void onTerminate() {
		// Cleared before super.onTerminate so the activity reference is not kept once the
		// application is going down.
		mActivity = null;
        super.onTerminate();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
	/*********************业务处理相关*****************************************/
    /*******预约数据**********/
    private YuYueEntity yuYueEntity = null;
    /**
     * Kept in memory only; nothing in this class writes the appointment to the database or sends
     * it.
     */
    public void setYuYueEntity(YuYueEntity yuYueEntity){
    	this.yuYueEntity = yuYueEntity;
    }
    public YuYueEntity getYuYueEntity(){
    	return yuYueEntity;
    }
    /*****************************预算相关****************************/
    private List<YuSuanMoBan> yusuanMobanList = null;
	/**
	 * Server layout configs, each matched to budget items by comparing getJianCaiNames with an
	 * item's type name.
	 */
	private List<LayoutConfig> layoutConfigList = null;
	private PinPaiPaiHangBangUtils pinPaiPaiHangBangUtils = null;
	/**
	 * The selected housing unit; loaded from the database in onCreate and replaced by
	 * updateDanYuan or setDanYuan.
	 */
	private DanYuan1 danyuan = null;
	private List<HuoDong> pinPaiHuoDongList = null;
	private List<HuoDong> youHuiHuoDongList = null;
	private List<AppConfig> appConfigs = null;
	private List<TaoCanEntity> taoCanEntityList = null;
	private List<GeXingBaoEntity> geXingBaoEntityList = null;
	/**
	 * Budget items grouped by directory name (getMuLuName). sortMoBanPars keeps each list ordered
	 * by price, highest first. The map is cleared and refilled rather than replaced, so a
	 * reference taken through getMobanPars stays current.
	 */
	private Map<String, List<MoBanPars>> mobanPars = null;
	/**
	 * One entry per directory in mobanPars, sorted by directory id ascending; each entry's price
	 * total starts at 0 and is filled by updateMuLuStructData.
	 */
	private List<MuLuStruct> muluStructList = null;	
	/**
	 * 开关插座 helper fed by initKaiGuanChaZuoUtils with brands, the matching layout config and the
	 * unit; budget items read it inside MoBanPars.updateData.
	 */
	private KaiGuanChaZuoUtils kaiGuanChaZuoUtils = new KaiGuanChaZuoUtils();
	/**
	 * Per-dataset status codes shared with the screens. Update methods set 20 on success, 12 on
	 * failure while older data is kept, and -1 on failure with nothing held; onCreate sets 10 for
	 * data read from the database. The getData_* guards skip a fetch at 1, 11 or 20.
	 */
	public DataUpdateState dataUpdateState = new DataUpdateState();
	/**
	 * Keyed by type name only, so items of the same type under different directories share one
	 * config entry.
	 */
	private Map<String, UserYuSuanConfigs> userConfigMap = null;
	/**
	 * Becomes true once any user configs exist, either read in onCreate or seeded by
	 * copyDanWeiToUserConfig; it stops the seeding from running twice.
	 */
	private boolean hasUserConfig = false;
	private List<WishListEntity> wishList = null;
	private List<GongZhangEntity> gongzhangList = null;
	private Map<String, LingGanEntity> lingganMap = null;
	private Map<String, CustomLingGanEntity> customLingGanMap = null;
	private User user = null;
	private Version version = null;
	/**
	 * Absolute path of the image cache directory, set from initImageLoader's return value in
	 * onCreate.
	 */
	public String cachePath = "";
	/**
	 * A second disc cache over the same directory as the image loader's; only getPictureNewName
	 * reads it.
	 */
	private UnlimitedDiscCache uDiscCache = null;
    public NetCommunication netCommunication = null;
    private Context context = null;
    public Map<String, CustomLingGanEntity> getCustomLingGanMap(){
    	return customLingGanMap;
    }
    
    /**
     * The map is keyed by name, so a lookup by id scans every value and returns the first match,
     * or null when none matches or the map is null.
     */
    public CustomLingGanEntity getCustomLingGanWithId(String id){
    	if(customLingGanMap != null){
    		for(CustomLingGanEntity entity : customLingGanMap.values()){
        		if(entity.getId().equals(id)){
        			return entity;
        		}
        	}
    	}
    	return null;
    }
    
    /**
     * Entries are keyed by name, so an entity whose name is already present replaces the earlier
     * one; a null argument is ignored.
     */
    public void addCustomLingGan(CustomLingGanEntity customLingGanEntity){
    	if(customLingGanEntity != null){
    		customLingGanMap.put(customLingGanEntity.getName(), customLingGanEntity);
    	}
    }
    
    /**
     * Starts from the map size plus one and turns the number into text with CnUpperCaser. If that
     * name is taken, the number keeps rising until a free one is found. Example: with two entries
     * the first try uses 3; if that name already exists, the loop moves to 4.
     */
    public String getNewCustomLingGanName(){
    	int size = customLingGanMap.size();
    	size++;
    	CnUpperCaser cnCaser = new CnUpperCaser(String.valueOf(size));
    	String newName = "我的灵感"+cnCaser.getCnString();
    	// Needed because deletions leave gaps, so the size-based number can collide with an
    	// existing name.
    	while(customLingGanMap.containsKey(newName)){
    		size++;
        	cnCaser.setOriginal(String.valueOf(size));
    		newName = "我的灵感"+cnCaser.getCnString();
    	}
    	return newName;
    }
    
	/**
	 * Ignored when no user is loaded; otherwise the area is stored on the user and the user row is
	 * written back at once.
	 */
	public void setUserMianJi(float mianji){
		 if(user != null){
			user.setMianJi(mianji);
			DBUtil.getInstance(context).replaceUser(user);
		 }
	}
	
	/**
	 * Returns the package whose id is 1, or null when the package list is not loaded yet or has no
	 * such entry; budget items receive this value in updateData.
	 */
	public TaoCanEntity getJiChuBanBaoTaoCan(){
		if(taoCanEntityList != null){
			for(TaoCanEntity entity : taoCanEntityList){
				if(entity.getId() == 1){
					return entity;
				}
			}
		}
		return null;
	}
	public List<GeXingBaoEntity> getGeXingBaoEntityList(){
		return geXingBaoEntityList;
	}
	/**
	 * Order matters: the 开关插座 helper is refreshed first because building the items calls
	 * updateData, which reads it. Sorting runs last, after every item has its price. Templates and
	 * layout configs must both be loaded before this is called.
	 */
	public void initYuSuanData(){
		initKaiGuanChaZuoUtils(pinPaiPaiHangBangUtils.getPinPaiList("开关插座"));
		updateMoBanParsWithYuSuanMoban();
		sortMoBanPars();
	}
	/**
	 * Every update method reports through this single action. Receivers tell datasets apart by the
	 * who extra, one of the *_BROADCAST names below, and read success from the boolean flag extra.
	 */
	public void sendBroadcastUpdateData(String who, boolean flag){
		Intent intent = new Intent("com.talvilin.android.USER_ACTION");
		intent.putExtra("who", who);
		intent.putExtra("flag", flag);
		sendBroadcast(intent);
	}
	/**
	 * Pattern shared by the update methods: null or empty data counts as failure, and the code
	 * becomes 12 if earlier data is still held or -1 if not. Success replaces the data, sets 20,
	 * broadcasts, and then writes the data to the database.
	 */
	public void updateAppConfigs(List<AppConfig> data, boolean flag){
		if(data == null || data.size() < 1){
			if(appConfigs != null){
				dataUpdateState.appConfigs_state = 12;
			}else{
				dataUpdateState.appConfigs_state = -1;
			}
			sendBroadcastUpdateData(APPCONFIGS_BROADCAST, false);
		}else{
			appConfigs = data;
			dataUpdateState.appConfigs_state = 20;
			sendBroadcastUpdateData(APPCONFIGS_BROADCAST, true);
			// The database write comes after the broadcast, so it is not part of what receivers
			// wait for.
			DBUtil.getInstance(getApplicationContext()).replaceAppConfigs(appConfigs);
			Log.v("app", "updateAppConfigs");
		}
	}
	/**
	 * A unit whose id is 0 is treated like null, as a failed fetch, and the current unit is kept.
	 */
	public void updateDanYuan(DanYuan1 data, boolean flag){
		if(data == null || data.getId() == 0){
			if(danyuan != null){
				dataUpdateState.danYuan_state = 12;
			}else{
				dataUpdateState.danYuan_state = -1;
			}
			sendBroadcastUpdateData(DANYUAN_BROADCAST, false);
		}else{
			danyuan = data;
			// 开关插座 totals depend on the unit's rooms
			initKaiGuanChaZuoUtils(pinPaiPaiHangBangUtils.getPinPaiList("开关插座"));
			// The helper is refreshed before the state and broadcast are set, but items already in
			// mobanPars keep their old figures until updateData runs for them again.
			dataUpdateState.danYuan_state = 20;
			sendBroadcastUpdateData(DANYUAN_BROADCAST, true);
			DBUtil.getInstance(getApplicationContext()).replaceDanYuanInfo(danyuan);
			// The user's unit text is rebuilt as xiaoQuName/dongHao/danYuanHao, the three-part
			// form that getData_User later splits on slashes.
			if(user != null){
				user.setDanyuan(danyuan.xiaoQuName+"/"+danyuan.dongHao+"/"+danyuan.danYuanHao);
				DBUtil.getInstance(getApplicationContext()).replaceUser(user);
			}
			Log.v("app", "updateDanYuan");
		}
	}
	/**
	 * Only null counts as failure here, so an empty list is accepted and replaces the brands. On
	 * failure the helper's current size tells 12 apart from -1.
	 */
	public void updatePinPaiPaiHangBang(List<PinPai> data, boolean flag){
		if(data == null){
			if(pinPaiPaiHangBangUtils.getSize() > 0){
				dataUpdateState.pinPaiPaiHangBang_state = 12;
			}else{
				dataUpdateState.pinPaiPaiHangBang_state = -1;
			}
			sendBroadcastUpdateData(PINPAIPAIHANGBANG_BROADCAST, false);
		}else{
			pinPaiPaiHangBangUtils.setPinPaiList(data);
			dataUpdateState.pinPaiPaiHangBang_state = 20;
			sendBroadcastUpdateData(PINPAIPAIHANGBANG_BROADCAST, true);
			DBUtil.getInstance(getApplicationContext()).replacePinPaiPaiHangBang(data);
			Log.v("app", "updatePinPaiPaiHangBang");
		}
	}
	/**
	 * On success, after the configs are stored and persisted, they are also pushed into budget
	 * items already built.
	 */
	public void updateLayoutConfigsData(List<LayoutConfig> list, boolean flag){
		if(list == null || list.size() < 1){
			if(layoutConfigList != null){
				dataUpdateState.layoutConfig_state = 12;
			}else{
				dataUpdateState.layoutConfig_state = -1;
			}
			sendBroadcastUpdateData(LAYOUTCONFIG_BROADCAST, false);
		}else{
			layoutConfigList = list;
			dataUpdateState.layoutConfig_state = 20;
			sendBroadcastUpdateData(LAYOUTCONFIG_BROADCAST, true);
			DBUtil.getInstance(getApplicationContext()).replaceLayoutConfig(list);
			// Returns without doing anything until templates, layout configs and mobanPars all
			// exist.
			updateMoBanParsWithLayoutConfig();
			Log.v("app", "updateLayoutConfigsData");
		}
	}
	/**
	 * Stores and persists the templates only; mobanPars is not rebuilt here but when
	 * initYuSuanData next runs.
	 */
	public void updateYuSuanMoBanData(List<YuSuanMoBan> list, boolean flag){
		if(list == null || list.size() < 1){
			if(yusuanMobanList != null){
				dataUpdateState.yuSuanMoBan_state = 12;
			}else{
				dataUpdateState.yuSuanMoBan_state = -1;
			}
			sendBroadcastUpdateData(YUSUANMOBAN_BROADCAST, false);
		}else{
			yusuanMobanList = list;
			dataUpdateState.yuSuanMoBan_state = 20;
			sendBroadcastUpdateData(YUSUANMOBAN_BROADCAST, true);
			DBUtil.getInstance(getApplicationContext()).replaceYuSuanMoBanPars(list);
			Log.v("app", "updateYuSuanMoBanData");
		}
	}
	/**
	 * Kept in memory only, not written to the database; only null counts as failure, so an empty
	 * list is stored as a success.
	 */
	public void updateGongZhang(List<GongZhangEntity> data, boolean flag){
		if(data == null){
			if(gongzhangList != null){
				dataUpdateState.gongZhang_state = 12;
			}else{
				dataUpdateState.gongZhang_state = -1;
			}
			sendBroadcastUpdateData(GONGZHANG_BROADCAST, false);
		}else{
			gongzhangList = data;
			dataUpdateState.gongZhang_state = 20;
			sendBroadcastUpdateData(GONGZHANG_BROADCAST, true);
		}
	}
	/**
	 * Same in-memory pattern as updateGongZhang: null is failure, anything else replaces the list
	 * and sets 20.
	 */
	public void updatePinPaiHuoDong(List<HuoDong> data, boolean flag){
		if(data == null){
			if(pinPaiHuoDongList != null){
				dataUpdateState.pinPaiHuoDong_state = 12;
			}else{
				dataUpdateState.pinPaiHuoDong_state = -1;
			}
			sendBroadcastUpdateData(PINPAIHUODONG_BROADCAST, false);
			
		}else{
			dataUpdateState.pinPaiHuoDong_state = 20;
			pinPaiHuoDongList = data;
			sendBroadcastUpdateData(PINPAIHUODONG_BROADCAST, true);
		}
	}
	
	/**
	 * getJiChuBanBaoTaoCan searches this list, so budget items see a new package only the next
	 * time their updateData runs.
	 */
	public void updateTaoCan(List<TaoCanEntity> data, boolean flag){
		if(data == null){
			if(taoCanEntityList != null){
				dataUpdateState.taoCanList_state = 12;
			}else{
				dataUpdateState.taoCanList_state = -1;
			}
			sendBroadcastUpdateData(TAOCANENTITYLIST_BROADCAST, false);
			
		}else{
			dataUpdateState.taoCanList_state = 20;
			taoCanEntityList = data;
			sendBroadcastUpdateData(TAOCANENTITYLIST_BROADCAST, true);
		}
	}
	
	/**
	 * This list object is passed into MoBanPars.updateData when budget items are computed, so
	 * replacing it affects only later computations.
	 */
	public void updateGeXingBao(List<GeXingBaoEntity> data, boolean flag){
		if(data == null){
			if(geXingBaoEntityList != null){
				dataUpdateState.geXingBaoList_state = 12;
			}else{
				dataUpdateState.geXingBaoList_state = -1;
			}
			sendBroadcastUpdateData(GEXINGBAOENTITY_BROADCAST, false);
			
		}else{
			dataUpdateState.geXingBaoList_state = 20;
			geXingBaoEntityList = data;
			sendBroadcastUpdateData(GEXINGBAOENTITY_BROADCAST, true);
		}
	}

	/**
	 * Same in-memory pattern as the other activity lists; nothing is written to the database.
	 */
	public void updateYouHuiHuoDong(List<HuoDong> data, boolean flag){
		if(data == null){
			if(youHuiHuoDongList != null){
				dataUpdateState.youHuiHuoDong_state = 12;
			}else{
				dataUpdateState.youHuiHuoDong_state = -1;
			}
			sendBroadcastUpdateData(YOUHUIHUODONG_BROADCAST, false);
			
		}else{
			youHuiHuoDongList = data;
			dataUpdateState.youHuiHuoDong_state = 20;
			sendBroadcastUpdateData(YOUHUIHUODONG_BROADCAST, true);
		}
	}
	
	/**
	 * Finds the entry by id, then removes it by its name key. The loop breaks before removing, so
	 * the map is not changed while it is being iterated. A null or unknown id leaves the map as it
	 * is.
	 */
	public void deleteCustomLingGan(String id){
		if(id != null){
			CustomLingGanEntity custom = null;
			for (CustomLingGanEntity entity : customLingGanMap.values()) {
				if (entity.getId().equals(id)) {
					custom = entity;
					break;
				}
			}
			if (custom != null) {
				customLingGanMap.remove(custom.getName());
			}
		}
		
	}
	
	/**
	 * Merges rather than replaces: entries from earlier calls or from addCustomLingGan stay unless
	 * a new entry has the same name, which then replaces them.
	 */
	public void updateCustomLingGanList(List<CustomLingGanEntity> data){
		if(data == null){
			if(customLingGanMap != null){
				dataUpdateState.CustomLingGan_state = 12;
			}else{
				dataUpdateState.CustomLingGan_state = -1;
			}
			sendBroadcastUpdateData(CUSTOMLINGGAN_BROADCAST, false);
			
		}else{
			for (CustomLingGanEntity customLingGanEntity : data) {
				customLingGanMap.put(customLingGanEntity.getName(), customLingGanEntity);
			}
			dataUpdateState.CustomLingGan_state = 20;
			sendBroadcastUpdateData(CUSTOMLINGGAN_BROADCAST, true);
		}
	}
	
	/**
	 * Relays the server's success as the flag of the Return_DelCustomLingGan broadcast; removing
	 * the local entry is done separately through deleteCustomLingGan.
	 */
	public void updateDelCustomLingGan(boolean data, boolean success){
		if(success == false){
			sendBroadcastUpdateData(Return_DelCustomLingGan_BROADCAST, false);
		}else{
			sendBroadcastUpdateData(Return_DelCustomLingGan_BROADCAST, true);
		}
	}
	
	/**
	 * Rebuilds the map from scratch, keyed by name, so with duplicate names the later entry wins.
	 * The map is cleared in place, so a reference from getLingganMap sees the new contents.
	 */
	public void updateLingGan(List<LingGanEntity> data, boolean flag){
		if(data == null || data.size() < 1){
			if(lingganMap != null){
				dataUpdateState.lingGan_state = 12;
			}else{
				dataUpdateState.lingGan_state = -1;
			}
			sendBroadcastUpdateData(LINGGAN_BROADCAST, false);
		}else{
			if(lingganMap == null){
				lingganMap = new HashMap<String, LingGanEntity>();
			}
			lingganMap.clear();
			for(LingGanEntity lg : data){
				lingganMap.put(lg.getName(), lg);
			}
			dataUpdateState.lingGan_state = 20;
			sendBroadcastUpdateData(LINGGAN_BROADCAST, true);
		}
	}
	/**
	 * Failure sets -1 whether or not a version was received before, and on that path the broadcast
	 * is sent before the code is set.
	 */
	public void updateVersion(Version v, boolean flag){
		if(v == null){
			sendBroadcastUpdateData(VERSION_BROADCAST, false);
			dataUpdateState.version_state = -1;
		}else{
			version = v;
			dataUpdateState.version_state = 20;
			sendBroadcastUpdateData(VERSION_BROADCAST, true);
		}
	}
	/**
	 * The parameter shadows the field, which is why the field is written as this.user throughout
	 * this method.
	 */
	public void updateUser(User user, boolean flag){
		if(user == null){
			if(this.user != null){
				dataUpdateState.user_state = 12;
			}else{
				dataUpdateState.user_state = -1;
			}
			sendBroadcastUpdateData(USER_BROADCAST, false);
		}else{
			this.user = user;
			dataUpdateState.user_state = 20;
			sendBroadcastUpdateData(USER_BROADCAST, true);
			DBUtil.getInstance(getApplicationContext()).replaceUser(this.user);
		}
	}
	/**
	 * Unlike updateUser it sends no broadcast. It also sets addUser_state and gives Statistics the
	 * new id, as onCreate does for a stored user.
	 */
	public void addUser(User user){
		if(user !=null){
			this.user = user;
			dataUpdateState.addUser_state = 20;
			dataUpdateState.user_state = 20;
			DBUtil.getInstance(getApplicationContext()).replaceUser(user);
			// 设置用于统计操作的 UserId
			Statistics.getInstance().setUserId(user.getId());
		}
	}
	/**
	 * Relays the server's success as the flag of the Return_DelWishList broadcast; the local list
	 * is changed separately through deleteWishList.
	 */
	public void updateDelWishList(boolean data, boolean success){
		if(!success){
			sendBroadcastUpdateData(Return_DelWishList_BROADCAST, false);
		}else{
			sendBroadcastUpdateData(Return_DelWishList_BROADCAST, true);
		}
	}
	/**
	 * On failure the current list's size picks the code, so an empty stored list gives -1. On
	 * success the whole list is replaced in memory and in the database.
	 */
	public void updateWishList(List<WishListEntity> wishList, boolean flag){
		if(wishList == null){
			if(this.wishList.size() > 0){
				dataUpdateState.wishList_state = 12;
			}else{
				dataUpdateState.wishList_state = -1;
			}
			sendBroadcastUpdateData(WISHLIST_BROADCAST, false);
		}else{
			this.wishList = wishList;
			dataUpdateState.wishList_state = 20;
			sendBroadcastUpdateData(WISHLIST_BROADCAST, true);
			DBUtil.getInstance(getApplicationContext()).replaceWishList(this.wishList);
		}
	}
	/**
	 * Writes the entry to the database first, then appends it to the in-memory list; a null entry
	 * is ignored.
	 */
	public void addWishList(WishListEntity wlEntity){
		if(wlEntity != null){
			DBUtil.getInstance(getApplicationContext()).addWishList(wlEntity);
			wishList.add(wlEntity);
		}
	}
	/**
	 * Copies six fields onto the in-memory entry with the same id, stopping at the first match.
	 * The database update runs whether or not a match was found.
	 */
	public void modifyWishList(WishListEntity wlEntity){
		if(wlEntity != null){
			for(WishListEntity entity : wishList){
				if(entity.id.equals(wlEntity.id) == true){
					entity.picture = wlEntity.picture;
					entity.pinpai = wlEntity.pinpai;
					entity.xinghao = wlEntity.xinghao;
					entity.mendian = wlEntity.mendian;
					entity.yuanjia = wlEntity.yuanjia;
					entity.remark = wlEntity.remark;
					break;
				}
			}
			DBUtil.getInstance(getApplicationContext()).updateWishList(wlEntity);
		}
	}
	public void deleteWishList(int pos){
		// Out-of-range positions do nothing; otherwise the entry is deleted from the database
		// first and then from the list.
		if(pos >= 0 && pos < wishList.size()){
			WishListEntity wlEntity = wishList.get(pos);
			DBUtil.getInstance(getApplicationContext()).deleteWishList(wlEntity);
			wishList.remove(wlEntity);
		}
	}
	
	public WishListEntity getWishList(int pos){
		// Returns null rather than throwing for any position outside the list.
		return (pos >= 0 && pos <wishList.size())?wishList.get(pos):null;
	}
	

	/**
	 * Applies one config value to selected budget items. Returns early when items are not built
	 * yet or mbs is null. The first call seeds user configs from template defaults, and each
	 * matching item gets the new value stored, recomputed and persisted before the lists are
	 * resorted.
	 */
	public void modifyMoBanPars(List<MoBanPars> mbs){
		if(mobanPars == null || mbs == null){
			return;
		}
		// Runs first so userConfigMap has an entry for every type before the loop below updates
		// those entries.
		copyDanWeiToUserConfig();
        String leixingList = "";
        String mulu = "";
        String configValues = "";
		// Type names are concatenated and matched below by substring, while mulu and configValues
		// keep the last entry's values. Example: entries of types "A" and "B" give leixingList
		// "AB", and configValues comes from "B".
		for(MoBanPars m : mbs){
        	leixingList += m.getJianCaiLeiXingName();
        	mulu = m.getMuLuName();
        	configValues = m.getConfigValues();
        }
		// Only items under the last entry's directory are examined; an unknown directory skips the
		// whole update, including the resort.
		List<MoBanPars> mbList = mobanPars.get(mulu);
		if(mbList != null){
			for(MoBanPars mbPars : mbList){
	  			 if(leixingList.contains(mbPars.getJianCaiLeiXingName())){
	  				 UserYuSuanConfigs uconfigs = userConfigMap.get(mbPars.getJianCaiLeiXingName());
	  				 if(uconfigs != null){
	  					uconfigs.setConfigs(configValues);
	  				 }
	  				 mbPars.setUserConfigValues(configValues);
	  				 mbPars.updateData(danyuan, kaiGuanChaZuoUtils, getJiChuBanBaoTaoCan(), geXingBaoEntityList);
					 DBUtil.getInstance(getApplicationContext()).updateUserYuSuanConfigs(
							 mbPars.getMuLuName(), mbPars.getJianCaiLeiXingName(), configValues);
	        	}
			}  
			// Prices have changed, so the directory lists are resorted and the per-directory
			// totals refreshed from the new prices.
			sortMoBanPars();
			updateMuLuStructData();
		}
        
 
	}
	
	/**
	 * Requires muluStructList to be built by initYuSuanData; each directory entry gets the summed
	 * price of its items from countMuLuPrices.
	 */
	public void updateMuLuStructData(){
		for(MuLuStruct muluStruct : muluStructList){
			muluStruct.setPricesNum(countMuLuPrices(muluStruct.getMuluName()));
		}
	}
	
	/**
	 * Sums countMuLuPrices over every directory in mobanPars, so it needs the items built first.
	 */
	public int countYuSuanPricesNums(){
		int prices = 0;
		for(String key : mobanPars.keySet()){
			prices += countMuLuPrices(key);
		}
		return prices;
	}
	/**
	 * Adds getPriceNums over one directory's items; an unknown directory gives 0. Example: items
	 * priced 300 and 200 give 500.
	 */
	public int countMuLuPrices(String muluName){
		int prices = 0;
		List<MoBanPars> mbList = mobanPars.get(muluName);
		if(mbList != null){
			for(MoBanPars mbPars : mbList){
				prices += mbPars.getPriceNums();
			}
		}
		return prices;
	}
	
	/**
	 * Sums only the directories whose names are in the fixed list below, as a subtotal of the
	 * whole budget.
	 */
	public int countJiChuZhuangXiuPricesNums(){
		int prices = 0;
		String jianCaiLeiXingNames = "瓷砖地板:防盗网:开关电器:门:"
				+ "厨房设备:卫浴设备:石材:门套，窗套:"
				+ "主材杂件:厨卫吊顶";
		// Splitting on colons yields ten names; "门套，窗套" uses a full-width comma, not a colon, so
		// it stays a single name.
		String[] jianCaiLeiXings = jianCaiLeiXingNames.split(":");
		if(jianCaiLeiXings == null || jianCaiLeiXings.length < 1){
			return prices;
		}
		// The map serves only as a name set for fast containsKey checks; every value is true.
		Map<String, Boolean> jianCaiLeiXingMap = new HashMap<String, Boolean>();
		for(String jiancaileixing : jianCaiLeiXings){
			jianCaiLeiXingMap.put(jiancaileixing, true);
		}
		// Names are matched against mobanPars keys, which are directory names, so only directories
		// with exactly these names are counted.
		for(String key : mobanPars.keySet()){
			if(jianCaiLeiXingMap.containsKey(key)){
				prices += countMuLuPrices(key);
			}
		}
		return prices;
	}
	
	/**
	 * Sorts each directory's list on its own. The comparator compares arg1 to arg0, putting the
	 * highest price first: prices 100, 300, 200 become 300, 200, 100. Returns at once if no items
	 * are built.
	 */
	public void sortMoBanPars(){
		if(mobanPars == null){
			return;
		}
		for(List<MoBanPars> mbList : mobanPars.values()){
			Collections.sort(mbList, new Comparator<MoBanPars>(){
				@Override
				public int compare(MoBanPars arg0, MoBanPars arg1) {
					return Float.valueOf(arg1.getPriceNums()).compareTo(Float.valueOf(arg0.getPriceNums()));
				}
			});
		}
	}
	
	/**
	 * Rebuilds every budget item from the templates, then attaches layout configs and user configs
	 * and computes prices when a unit is known. Does nothing until templates are loaded.
	 */
	private void updateMoBanParsWithYuSuanMoban(){			
		if(yusuanMobanList != null){
			Map<String, LayoutConfig> layoutConfigMap = new HashMap<String, LayoutConfig>();
			// layoutConfigList is iterated with no check, so layout configs must be loaded before
			// templates are turned into items.
			for(LayoutConfig config : layoutConfigList){
				layoutConfigMap.put(config.getJianCaiNames(), config);
			}
			// Both collections are cleared in place instead of replaced, so references obtained
			// earlier through the getters see the rebuilt contents.
			if(muluStructList == null){
				muluStructList = new ArrayList<MuLuStruct>();
				
			}else{
				muluStructList.clear();
			}
			if(mobanPars == null){
				mobanPars = new HashMap<String, List<MoBanPars>>();
			}else{
				mobanPars.clear();
			}
			for(YuSuanMoBan moban : yusuanMobanList){
				MoBanPars mobanPar = new MoBanPars(moban.getId(), 
						moban.getMuLuId(),
						moban.getMuLuName(), 
						moban.getPinPaiLeiXin(), 
						moban.getJianCaiLeiXingName(), 
						moban.getJiSuanFangShi(),
						moban.getBeiZhu(), 
						moban.getJiaGe(), 
						moban.getQuBie(), 
						moban.getTuiJian(), 
						moban.getXiangQing(),
						"","", "", "", "", "");
				String jclxName = mobanPar.getJianCaiLeiXingName();
				if(layoutConfigMap != null){
					LayoutConfig lyConfig = layoutConfigMap.get(jclxName);
					if(lyConfig != null){
						mobanPar.updateLayoutConfigInfo(lyConfig);
					}
				}
				// A stored config for the item's type supplies its user values and
				// changeDangWei(4); a type with no stored config gets changeDangWei(0).
				if(userConfigMap != null){
					UserYuSuanConfigs uConfig = userConfigMap.get(jclxName);
					if(uConfig != null){
						mobanPar.setUserConfigValues(uConfig.getConfigs());
						mobanPar.changeDangWei(4);
					}else{
						mobanPar.changeDangWei(0);
					}
				}
				
				// Prices are computed only when a unit is known; without one the items keep the
				// values set by the constructor and configs.
				if(danyuan != null){
					mobanPar.updateData(danyuan, kaiGuanChaZuoUtils, getJiChuBanBaoTaoCan(), geXingBaoEntityList);
				}
				
				// The first item of a directory creates its list and one MuLuStruct with a zero
				// total and that directory's id. Later items with the same directory name are only
				// appended to the existing list.
				if(!mobanPars.containsKey(mobanPar.getMuLuName())){
					List<MoBanPars> subMoBans = new ArrayList<MoBanPars>();
					subMoBans.add(mobanPar);
					mobanPars.put(mobanPar.getMuLuName(), subMoBans);
					MuLuStruct muluStruct = new MuLuStruct(moban.getMuLuName(), 
							0, moban.getMuLuId());
					muluStructList.add(muluStruct);
				}else{
					List<MoBanPars> subMoBans = mobanPars.get(mobanPar.getMuLuName());
					subMoBans.add(mobanPar);
				}
			}
			
			// Puts directories in ascending id order, whatever order the templates arrived in.
			sortMuLuStructData();
		}
	}
	
	/**
	 * Updates existing items in place, so user configs and computed prices stay on them; only
	 * layout info is replaced.
	 */
	private void updateMoBanParsWithLayoutConfig(){
		if(mobanPars == null || yusuanMobanList == null || layoutConfigList == null){
			return;
		}
		Map<String, LayoutConfig> layoutConfigMap = new HashMap<String, LayoutConfig>();
		for(LayoutConfig config : layoutConfigList){
			layoutConfigMap.put(config.getJianCaiNames(), config);
		}
		for(List<MoBanPars> mobanParsList: mobanPars.values()){
			for(MoBanPars curMobanPars : mobanParsList){
				String jclxName = curMobanPars.getJianCaiLeiXingName();
				// Items whose type has no layout config are left unchanged.
				LayoutConfig lyConfig = layoutConfigMap.get(jclxName);
				if(lyConfig != null){
					curMobanPars.updateLayoutConfigInfo(lyConfig);
				}
			}
		}
	}

	
	/**
	 * A null or empty brand list leaves the helper unchanged. Otherwise totals use the 开关插座 layout
	 * config, null when configs are not loaded, and the current unit, which may also be null.
	 */
	private void initKaiGuanChaZuoUtils(List<PinPai> pinPai){
		if(pinPai == null || pinPai.size() <= 0){
			return;
		}
		kaiGuanChaZuoUtils.updatePinPaiInfo(pinPai);
		kaiGuanChaZuoUtils.updateZongJiaInfo(getLayoutConfigWithJianCaiName("开关插座"), 
				danyuan);
	}

	/**
	 * Returns the first config whose getJianCaiNames equals the name exactly, or null when configs
	 * are not loaded, the name is null or empty, or nothing matches.
	 */
	private LayoutConfig getLayoutConfigWithJianCaiName(String jiancainame){
		if(layoutConfigList == null || jiancainame == null || jiancainame.length() < 1){
			return null;
		}
		for(LayoutConfig config : layoutConfigList){
			if(config.getJianCaiNames().equals(jiancainame)){
				return config;
			}
		}
		return null;
	}
	
	//初始化图片加载器，返回缓存目录路径
	private String initImageLoader(Context context){
		// Cache files go in a "talvilin" folder under the app's cache location. The returned
		// absolute path is kept in cachePath.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "/talvilin/");
		// Kept for getPictureNewName; the loader configured below builds its own
		// UnlimitedDiscCache over the same directory.
		uDiscCache = new UnlimitedDiscCache(cacheDir);

		//去掉 OSS 签名参数，使同一图片的缓存文件名保持不变
		Md5FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator(){
			@Override
			public String generate(String imageUri) {
				// split keeps the part before the first "OSSAccessKeyId="; without that marker,
				// index 0 is the whole URI. Example: "path/a.jpg?OSSAccessKeyId=k" becomes
				// "path/a.jpg?", whose MD5 then names the file. If the split throws, the full URI
				// is hashed instead.
				String imageName = imageUri;
				try{
					imageName = imageUri.split("OSSAccessKeyId=")[0];
				}catch(Exception e){
					
				}
			
				return super.generate(imageName);
			}
		};
		
	    // Memory cache: 5 MB LRU, decoded images up to 480x800, one size per image in memory.
	    // Three loader threads at NORM_PRIORITY-2 serve the newest request first (LIFO), with
	    // downloads through AliLoader and disc file names from the generator above.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	        .memoryCacheExtraOptions(480, 800) 
	        .threadPoolSize(3)
	        .threadPriority(Thread.NORM_PRIORITY-2)
	        .denyCacheImageMultipleSizesInMemory()
	        .memoryCache(new LruMemoryCache(5 * 1024 * 1024))
	        .memoryCacheSize(5 * 1024 * 1024)
	        .discCacheSize(50 * 1024 * 1024)
	        .discCacheFileNameGenerator(md5FileNameGenerator)
	        .tasksProcessingOrder(QueueProcessingType.LIFO)
	        .discCacheFileCount(100) 
	        .discCache(new UnlimitedDiscCache(cacheDir))
	        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
	        .imageDownloader(new AliLoader(context))
	        .writeDebugLogs()
	        .build();
	    
	    ImageLoader.getInstance().init(config);
	    // The returned path is what onCreate stores in cachePath.
	    return cacheDir.getAbsolutePath();
	}
	

	/**
	 * Ascending by muluId, so directories appear in server id order, not in the order templates
	 * arrived.
	 */
	private void sortMuLuStructData(){
		Collections.sort(muluStructList, new Comparator<MuLuStruct>(){
			@Override
			public int compare(MuLuStruct arg0, MuLuStruct arg1) {
				return Integer.valueOf(arg0.getMuluId()).compareTo(Integer.valueOf(arg1.getMuluId()));
			}
		});
	}
	
	/**
	 * Runs once, when no user configs exist. Each item's default configValues becomes its user
	 * value and a UserYuSuanConfigs entry keyed by type name, and the batch is saved together.
	 * Reads user.id, so a user must be loaded first.
	 */
	private void copyDanWeiToUserConfig(){
		if(!hasUserConfig){
			List<UserYuSuanConfigs> userConfigsList = new ArrayList<UserYuSuanConfigs>();
			for(List<MoBanPars> mbList : mobanPars.values()){
				for(MoBanPars mb : mbList){
					UserYuSuanConfigs userconfigs = new UserYuSuanConfigs(user.id, 
							mb.getMuLuName(), mb.getJianCaiLeiXingName(), mb.getConfigValues());
					userConfigsList.add(userconfigs);
					userConfigMap.put(mb.getJianCaiLeiXingName(), userconfigs);
					mb.setUserConfigValues(mb.getConfigValues());
				}
			}
			DBUtil.getInstance(getApplicationContext()).replaceUserYuSuanConfigs(userConfigsList);
			// Set after the batch is saved so later edits skip the seeding.
			hasUserConfig = true;
		}
	}
	
	/**
	 * Returns null for a null path; otherwise the name of the file that uDiscCache maps the path
	 * to.
	 */
	public String getPictureNewName(String netPath){
		if(netPath == null){
			return null;
		}
		File imageFile = uDiscCache.get(netPath);
		return imageFile.getName();
	}
	public List<YuSuanMoBan> getYusuanMobanList() {
		return yusuanMobanList;
	}
	public List<LayoutConfig> getLayoutConfigList() {
		return layoutConfigList;
	}
	public PinPaiPaiHangBangUtils getPinPaiPaiHangBangUtils() {
		return pinPaiPaiHangBangUtils;
	}
	public DanYuan1 getDanyuan() {
		return danyuan;
	}
	/**
	 * Unlike updateDanYuan, this stores the unit with a state chosen by the caller and persists
	 * it, without a broadcast, user update or 开关插座 refresh.
	 */
	public void setDanYuan(DanYuan1 danyuan, int state){
		this.danyuan = danyuan;
		dataUpdateState.danYuan_state = state;
		DBUtil.getInstance(getApplicationContext()).replaceDanYuanInfo(danyuan);
	}
	public Map<String, List<MoBanPars>> getMobanPars() {
		return mobanPars;
	}
	public KaiGuanChaZuoUtils getKaiGuanChaZuoUtils() {
		return kaiGuanChaZuoUtils;
	}
	public DataUpdateState getDataUpdateState() {
		return dataUpdateState;
	}
	public Map<String, UserYuSuanConfigs> getUserConfigMap() {
		return userConfigMap;
	}
	public List<WishListEntity> getWishList() {
		return wishList;
	}
	
	/**
	 * Scans by id and returns the first match, or null when none is found.
	 */
	public WishListEntity getWishListWithId(String id){
		WishListEntity wl = null;
		for(WishListEntity wlEntity : wishList){
			if(wlEntity.getId().equals(id)){
				wl = wlEntity;
				break;
			}
		}
		return wl;
	}
	
	public List<GongZhangEntity> getGongzhangList() {
		return gongzhangList;
	}
	public Map<String, LingGanEntity> getLingganMap(){
		return lingganMap;
	}
	public User getCurrentUser() {
		return user;
	}
	public Version getVersion() {
		return version;
	}
	public List<MuLuStruct> getMuluStructList() {
		return muluStructList;
	}
	public List<HuoDong> getPinPaiHuoDongList() {
		return pinPaiHuoDongList;
	}
	public List<HuoDong> getYouHuiHuoDongList() {
		return youHuiHuoDongList;
	}
	
	/*************************广播**********************************/
	public static final String ADDUSER_BROADCAST = "ADDUSER_UPDATE_BROADCAST_INFO";
	/**
	 * Each name is sent as the who extra of USER_ACTION broadcasts, so receivers can tell which
	 * dataset changed.
	 */
	public static final String APPCONFIGS_BROADCAST = "APPCONFIGS_UPDATE_BROADCAST_INFO";
	public static final String DANYUAN_BROADCAST = "DAYUAN_UPDATE_BROADCAST_INFO";
	public static final String LAYOUTCONFIG_BROADCAST = "LAYOUTCONFIG_UPDATE_BROADCAST_INFO";
	public static final String YUSUANMOBAN_BROADCAST = "YUSUANMOBAN_UPDATE_BROADCAST_INFO";
	public static final String GONGZHANG_BROADCAST = "GONGZHANG_UPDATE_BROADCAST_INFO";
	public static final String PINPAIHUODONG_BROADCAST = "PINPAIHUODONG_UPDATE_BROADCAST_INFO";
	public static final String YOUHUIHUODONG_BROADCAST = "YOUHUIHUODONG_UPDATE_BROADCAST_INFO";
	public static final String CUSTOMLINGGAN_BROADCAST = "CUSTOMLINGGAN_UPDATE_BROADCAST_INFO";
	public static final String LINGGAN_BROADCAST = "LINGGAN_UPDATE_BROADCAST_INFO";
	public static final String USER_BROADCAST = "USER_UPDATE_BROADCAST_INFO";
	public static final String VERSION_BROADCAST = "VERSION_UPDATE_BROADCAST_INFO";
	public static final String PINPAIPAIHANGBANG_BROADCAST = "PINPAIPAIHANGBANG_UPDATE_BROADCAST_INFO";
	public static final String WISHLIST_BROADCAST = "WISHLIST_UPDATE_BROADCAST_INFO";
	public static final String TAOCANENTITYLIST_BROADCAST = "TAOCANENTITYLIST_UPDATE_BROADCAST_INFO";
	public static final String GEXINGBAOENTITY_BROADCAST = "GEXINGBAOENTITY_UPDATE_BROADCAST_INFO";
	public static final String Return_DelCustomLingGan_BROADCAST = "Return_DelCustomLingGan_BROADCAST";
	public static final String MODIFYWISHLIST_BROADCAST = "MODIFYWISHLIST_BROADCAST";
	public static final String ADDWISHLIST_BROADCAST = "ADDWISHLIST_BROADCAST";
	public static final String Return_DelWishList_BROADCAST = "Return_DelWishList_BROADCAST_INFO";

	/*************************************************数据处理*************************************/
	public void getData_TaoCanList(){
		/*************************************************套餐**************************************/
		if(getMyApplication().dataUpdateState.taoCanList_state == 1 
				|| getMyApplication().dataUpdateState.taoCanList_state == 11
				|| getMyApplication().dataUpdateState.taoCanList_state == 20){
			return;
		}
		// The guard above skips the request at 1, 11 or 20. Since 20 follows a successful update,
		// a loaded list is fetched once per run, while -1, 10 and 12 allow a retry.
		RequestVo reqVo = new RequestVo();
		reqVo.requestUrl = R.string.url_taocanlist;
		reqVo.jsonParser = new TaoCanEntityListParser();
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		// Requests without a logged-in user send userId -1; every request in this class follows
		// the same rule.
		if (getMyApplication().getCurrentUser() != null) {
			requestDataMap.put("userId",
					String.valueOf(getMyApplication().getCurrentUser().getId()));
		} else {
			requestDataMap.put("userId", "-1");
		}
		reqVo.requestDataMap = requestDataMap;
		reqVo.context = context;
		// The loading state is set before the request goes out; the callback's update method then
		// replaces it with 20, 12 or -1.
		getMyApplication().dataUpdateState.setLoadingState_taoCan();
		getMyApplication().netCommunication.getDataFromServer(
				reqVo, new NetCommunication.DataCallback<List<TaoCanEntity>>() {
					@Override
					public void processData(List<TaoCanEntity> data,
							boolean success) {
						// Goes through getMyApplication rather than the outer instance, so the
						// result lands on the shared application object.
						MyApplication.getMyApplication().updateTaoCan(data, success);
					}
				});
	}
	//工长
	public void getData_GongZhangList(){
		/*************************************************工长**************************************/
		if(getMyApplication().dataUpdateState.gongZhang_state == 1 
				|| getMyApplication().dataUpdateState.gongZhang_state == 11
				|| getMyApplication().dataUpdateState.gongZhang_state == 20){
			return;
		}
		// Same guard, loading state and callback routing as the package fetch, for the foreman
		// list.
		RequestVo reqVo = new RequestVo();
		reqVo.requestUrl = R.string.url_gongzhanglist;
		reqVo.jsonParser = new GongZhangListParser();
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		if (getMyApplication().getCurrentUser() != null) {
			requestDataMap.put("userId",
					String.valueOf(getMyApplication().getCurrentUser().getId()));
		} else {
			requestDataMap.put("userId", "-1");
		}
		reqVo.requestDataMap = requestDataMap;
		reqVo.context = context;
		getMyApplication().dataUpdateState.setLoadingState_gongZhang();
		getMyApplication().netCommunication.getDataFromServer(
				reqVo,
				new NetCommunication.DataCallback<List<GongZhangEntity>>() {
					@Override
					public void processData(List<GongZhangEntity> data,
							boolean success) {
						MyApplication.getMyApplication().updateGongZhang(data, success);
					}
				});
	}
	//品牌排行
	public void getData_PinPaiPaiHangBang(){
		/*************************************************品牌排行**************************************/
		if(getMyApplication().dataUpdateState.pinPaiPaiHangBang_state == 1 
				|| getMyApplication().dataUpdateState.pinPaiPaiHangBang_state == 11
				|| getMyApplication().dataUpdateState.pinPaiPaiHangBang_state == 20){
			return;
		}
		RequestVo reqVo = new RequestVo();
		reqVo.requestUrl = R.string.url_pinpaipaihangbang;
		reqVo.jsonParser = new PinPaiPaiHangBangParser();
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		if (getMyApplication().getCurrentUser() != null) {
			requestDataMap.put("userId",
					String.valueOf(getMyApplication().getCurrentUser().getId()));
		} else {
			requestDataMap.put("userId", "-1");
		}
		// Asks for brands of every type at once, so the helper holds all rankings and
		// initYuSuanData can pick out 开关插座.
		requestDataMap.put("pinPaiLeiXin", "all");
		reqVo.requestDataMap = requestDataMap;
		reqVo.context = context;
		getMyApplication().dataUpdateState.setLoadingState_pinPaiPaiHangBang();
		getMyApplication().netCommunication.getDataFromServer(
				reqVo,
				new NetCommunication.DataCallback<List<PinPai>>() {
					@Override
					public void processData(List<PinPai> data,
							boolean success) {
						MyApplication.getMyApplication().updatePinPaiPaiHangBang(data, success);
					}
				});
	}
	//品牌活动
	public void getData_PinPaiHuoDongList(){
		/*************************************************品牌活动**************************************/
		if(getMyApplication().dataUpdateState.pinPaiHuoDong_state == 1 
				|| getMyApplication().dataUpdateState.pinPaiHuoDong_state == 11
				|| getMyApplication().dataUpdateState.pinPaiHuoDong_state == 20){
			return;
		}
		// Brand activities and discount activities share HuoDongListParser and differ only in URL
		// and the update method they feed.
		RequestVo reqVo = new RequestVo();
		reqVo.requestUrl = R.string.url_pinpaihuodonglist;
		reqVo.jsonParser = new HuoDongListParser();
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		if (getMyApplication().getCurrentUser() != null) {
			requestDataMap.put("userId",
					String.valueOf(getMyApplication().getCurrentUser().getId()));
		} else {
			requestDataMap.put("userId", "-1");
		}
		reqVo.requestDataMap = requestDataMap;
		reqVo.context = context;
		getMyApplication().dataUpdateState.setLoadingState_pinPaiHuoDong();
		getMyApplication().netCommunication.getDataFromServer(
				reqVo,
				new NetCommunication.DataCallback<List<HuoDong>>() {
					@Override
					public void processData(List<HuoDong> data,
							boolean success) {
						MyApplication.getMyApplication().updatePinPaiHuoDong(data, success);
					}
				});
	}
	
	//优惠活动
	public void getData_YouHuiHuoDongList(){
		/*************************************************优惠活动**************************************/
		if(getMyApplication().dataUpdateState.youHuiHuoDong_state == 1 
				|| getMyApplication().dataUpdateState.youHuiHuoDong_state == 11
				|| getMyApplication().dataUpdateState.youHuiHuoDong_state == 20){
			return;
		}
		// Same request shape as the brand activity fetch, stored through updateYouHuiHuoDong
		// instead.
		RequestVo reqVo = new RequestVo();
		reqVo.requestUrl = R.string.url_youhuihuodonglist;
		reqVo.jsonParser = new HuoDongListParser();
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		if (getMyApplication().getCurrentUser() != null) {
			requestDataMap.put("userId",
					String.valueOf(getMyApplication().getCurrentUser().getId()));
		} else {
			requestDataMap.put("userId", "-1");
		}
		reqVo.requestDataMap = requestDataMap;
		reqVo.context = context;
		getMyApplication().dataUpdateState.setLoadingState_youHuiHuoDong();
		getMyApplication().netCommunication.getDataFromServer(
				reqVo,
				new NetCommunication.DataCallback<List<HuoDong>>() {
					@Override
					public void processData(List<HuoDong> data,
							boolean success) {
						MyApplication.getMyApplication().updateYouHuiHuoDong(data, success);
					}
				});
	}
	
	//个性宝
	public void getData_GeXingBao(){
		/*************************************************个性宝**************************************/
		if(getMyApplication().dataUpdateState.geXingBaoList_state == 1 
				|| getMyApplication().dataUpdateState.geXingBaoList_state == 11
				|| getMyApplication().dataUpdateState.geXingBaoList_state == 20){
			return;
		}
		// Results end in updateGeXingBao, whose list budget items receive in updateData.
		RequestVo reqVo = new RequestVo();
		reqVo.requestUrl = R.string.url_gexingbaolist;
		reqVo.jsonParser = new GeXingBaoEntityListParser();
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		if (getMyApplication().getCurrentUser() != null) {
			requestDataMap.put("userId",
					String.valueOf(getMyApplication().getCurrentUser().getId()));
		} else {
			requestDataMap.put("userId", "-1");
		}
		reqVo.requestDataMap = requestDataMap;
		reqVo.context = context;
		getMyApplication().dataUpdateState.setLoadingState_geXingBao();
		getMyApplication().netCommunication.getDataFromServer(
				reqVo,
				new NetCommunication.DataCallback<List<GeXingBaoEntity>>() {
					@Override
					public void processData(List<GeXingBaoEntity> data,
							boolean success) {
						MyApplication.getMyApplication().updateGeXingBao(data, success);
					}
				});

	}
	
	/*************************************************灵感**************************************/

	public void getData_LingGan(){
    	if(getMyApplication().dataUpdateState.lingGan_state == 1 
				|| getMyApplication().dataUpdateState.lingGan_state == 11
				|| getMyApplication().dataUpdateState.lingGan_state == 20){
			return;
		}
    	// Results replace the whole inspiration map through updateLingGan.
    	RequestVo reqVo = new RequestVo();
        reqVo.requestUrl = R.string.url_lingganlist;
        reqVo.jsonParser = new LingGanListParser();
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        if(getMyApplication().getCurrentUser() != null){
            requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
        }else{
            requestDataMap.put("userId", "-1");
        }
        reqVo.requestDataMap = requestDataMap;
        reqVo.context = context;
	    getMyApplication().dataUpdateState.setLoadingState_lingGan();
	    getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<List<LingGanEntity>>(){
				 @Override
		            public void processData(List<LingGanEntity> data, boolean success) {
					MyApplication.getMyApplication().updateLingGan(data, success);
		        }
			});
    }
	
	public void getData_CustomLingGan(){
		if(getMyApplication().dataUpdateState.CustomLingGan_state == 1 
				|| getMyApplication().dataUpdateState.CustomLingGan_state == 11
				|| getMyApplication().dataUpdateState.CustomLingGan_state == 20){
			return;
		}
		RequestVo reqVo = new RequestVo();
        reqVo.requestUrl = R.string.url_customlingganget;
        reqVo.jsonParser = new CustomLingGanEntityListParser();
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        if (getMyApplication().getCurrentUser() != null) {
            requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
            // The phone is sent with the id; without a user both fall back to "-1" and an empty
            // phone.
            requestDataMap.put("phone", getMyApplication().getCurrentUser().getPhone());
        }else{
            requestDataMap.put("userId", "-1");
            requestDataMap.put("phone", "");
        }
        reqVo.requestDataMap = requestDataMap;
        reqVo.context = context;
		getMyApplication().dataUpdateState.setLoadingState_customLingGan();
		getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<List<CustomLingGanEntity>>(){
			 @Override
	            public void processData(List<CustomLingGanEntity> data, boolean success) {
				// The success flag is not passed on; updateCustomLingGanList treats null data
				// alone as failure.
				MyApplication.getMyApplication().updateCustomLingGanList(data);
	        }
		});
	}
	
	public void getData_WishList(){
		if(getMyApplication().dataUpdateState.wishList_state == 1 
				|| getMyApplication().dataUpdateState.wishList_state == 11
				|| getMyApplication().dataUpdateState.wishList_state == 20){
			return;
		}
		RequestVo reqVo = new RequestVo();
        reqVo.requestUrl = R.string.url_wishlistop;
        reqVo.jsonParser = new WishListParser();
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        // op selects the action on the shared wish-list URL: "get" here, "add" and "del" in the
        // later wish-list requests.
        requestDataMap.put("op", "get");
        if (getMyApplication().getCurrentUser() != null) {
            requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
            requestDataMap.put("phone", getMyApplication().getCurrentUser().phone);
        }else{
            requestDataMap.put("userId", "-1");
            requestDataMap.put("phone", "");
        }
        reqVo.requestDataMap = requestDataMap;
        reqVo.context = context;
		getMyApplication().dataUpdateState.setLoadingState_wishList();
		getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<List<WishListEntity>>(){
			 @Override
	            public void processData(List<WishListEntity> data, boolean success) {
				MyApplication.getMyApplication().updateWishList(data, success);
	        }
		});
	}
	
	/*****************************数据获取*********************************/
	public void getData_YuSuanMoBan(){
		 if(getMyApplication().dataUpdateState.yuSuanMoBan_state == 1 
					|| getMyApplication().dataUpdateState.yuSuanMoBan_state == 11
					|| getMyApplication().dataUpdateState.yuSuanMoBan_state == 20){
				return;
		 }
		 RequestVo reqVo = new RequestVo();
	        reqVo.requestUrl = R.string.url_yusuanmobanlist;
	        reqVo.jsonParser = new YuSuanMoBanListParser();
	        HashMap<String, String> requestDataMap = new HashMap<String, String>();
	        if(getMyApplication().getCurrentUser() != null){
	            requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
	        }else{
	            requestDataMap.put("userId", "-1");
	        }
	        // An empty updateTime is sent with every template request; the same holds for layout
	        // configs.
	        requestDataMap.put("updateTime", "");
	        reqVo.requestDataMap = requestDataMap;
	        reqVo.context = context;
		    getMyApplication().dataUpdateState.setLoadingState_yuSuanMoBan();
		    getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<List<YuSuanMoBan>>(){
					 @Override
			            public void processData(List<YuSuanMoBan> data, boolean success) {
						MyApplication.getMyApplication().updateYuSuanMoBanData(data, success);
			        }
				});
	    }
	 
		/**
		 * Layout configs also feed initYuSuanData, which needs them loaded before the templates
		 * are turned into items.
		 */
		public void getData_LayoutConfigs(){
			if(getMyApplication().dataUpdateState.layoutConfig_state == 1 
					|| getMyApplication().dataUpdateState.layoutConfig_state == 11
					|| getMyApplication().dataUpdateState.layoutConfig_state == 20){
				return;
			}
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_layoutconfiglist;
			reqVo.jsonParser = new LayoutConfigListParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			requestDataMap.put("updateTime", "");
			if(getMyApplication().getCurrentUser() != null){
				requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
			}else{
				requestDataMap.put("userId", "-1");
			}
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = context;
			getMyApplication().dataUpdateState.setLoadingState_layoutConfig();
			getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<List<LayoutConfig>>(){
				@Override
				public void processData(List<LayoutConfig> data,
						boolean success) {
					MyApplication.getMyApplication().updateLayoutConfigsData(data, success);
				}
			});
		}
		public void getData_NestDanYuan(){
			// Only a unit already chosen can be refreshed; without one nothing is sent.
			if(getMyApplication().getDanyuan() == null){
				return;
			}
			if(getMyApplication().dataUpdateState.danYuan_state == 1 
					|| getMyApplication().dataUpdateState.danYuan_state == 11
					|| getMyApplication().dataUpdateState.danYuan_state == 20){
				return;
			}
			// Refetches the same unit by its three stored parts, going through getData_DanYuan.
			getData_DanYuan(getMyApplication().getDanyuan().xiaoQuName,
    				getMyApplication().getDanyuan().dongHao,
    				getMyApplication().getDanyuan().danYuanHao);
		}
		/**
		 * Has no state guard of its own, so each call sends a request; the result goes through
		 * updateDanYuan.
		 */
		public void getData_DanYuan(String xiaoQu, final String dong,final String danYuanHao){
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_danyuaninfo;
			reqVo.jsonParser = new DanYuanParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			requestDataMap.put("xiaoquName", xiaoQu);
			requestDataMap.put("dongHao", dong);
			requestDataMap.put("danYuanHao", danYuanHao);
			if(getMyApplication().getCurrentUser() != null){
				requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
			}else{
				requestDataMap.put("userId", "-1");
			}
			requestDataMap.put("updateTime", "");
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = context;
			getMyApplication().dataUpdateState.setLoadingState_danYuan();
			getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<DanYuan1>(){
				@Override
				public void processData(DanYuan1 data,
						boolean success) {
					MyApplication.getMyApplication().updateDanYuan(data, success);
				}
			});
		}
		public void getData_updateUserYuSuanConfigs(){
			// Builds one line per item as directory:type:userValues. "\\n" in Java source is a
			// backslash followed by n, not a newline, so two items give "D:A:1\nD:B:2\n" with
			// those literal characters.
			String configs = "";
			for(List<MoBanPars> mbList : getMyApplication().getMobanPars().values()){
				for(MoBanPars mb : mbList){
					configs += mb.getMuLuName()+":"+
							mb.getJianCaiLeiXingName()+":"+
							mb.getUserConfigValues()+
							"\\n";
				}
			}
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_useryusuangconfigsupdate;
			reqVo.jsonParser = new SuccessParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			if(getMyApplication().getCurrentUser() != null){
				requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
			}else{
				requestDataMap.put("userId", "-1");
			}
			requestDataMap.put("configs", configs);
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = context;
			// The reply does not change any local state; the configs were already saved locally by
			// modifyMoBanPars.
			getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<Boolean>(){
				@Override
				public void processData(Boolean data,
						boolean success) {
					
				}
			});
		}
		
		/**
		 * Has no state guard, so each call asks the server again with the installed version name,
		 * or "0" when UpgradeUtil returns null.
		 */
		public void getData_Version(){
			 //*********获取新版本
		    String version = UpgradeUtil.getVerName(context);
		    if(version == null){
		    	version = "0";
		    }
		    RequestVo reqVo = new RequestVo();
		    reqVo.requestUrl = R.string.url_version;
		    reqVo.jsonParser = new VersionParser();
		    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		    if(getMyApplication().getCurrentUser() != null){
		        requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
		    }else{
		        requestDataMap.put("userId", "-1");
		    }
		    requestDataMap.put("version", version);
		    reqVo.requestDataMap = requestDataMap;
		    reqVo.context = context;
			getMyApplication().dataUpdateState.setLoadingState_version();
			getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<Version>(){
				 @Override
		            public void processData(Version data, boolean success) {
					MyApplication.getMyApplication().updateVersion(data, success);
		        }
			});
		}
		
		public void getData_User(){
			// Sent only for a stored user; without one nothing happens and user_state is left
			// unchanged.
			if(getMyApplication().getCurrentUser() != null){
			    RequestVo reqVo = new RequestVo();
			    reqVo.requestUrl = R.string.url_userget;
			    reqVo.jsonParser = new UserParser();
			    HashMap<String, String> requestDataMap = new HashMap<String, String>();
			    requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
			    reqVo.requestDataMap = requestDataMap;
			    reqVo.context = context;
			    getMyApplication().dataUpdateState.setLoadingState_user();
			    getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<User>(){
			        @Override
			        public void processData(User data, boolean success) {
			        	MyApplication.getMyApplication().updateUser(data, success);
			        	// A flag of 2 is set to 3 on the object updateUser has just stored, after
			        	// it was written to the database. The unit text is then split on "/", and
			        	// a fetch runs only when there are exactly three parts, as in
			        	// "xiaoQu/dong/danYuan".
			        	if(data != null  && data.getQueShiFlag() == 2 ){
			        		data.setQueShiFlag(3);
			        		String[] parts = data.getDanyuan().split("/");
			        		if(parts.length == 3){
			        			getMyApplication().getDanYuan(parts[0], parts[1], parts[2], "");
			        		}
			        	}
			        }
			    });
			}
		}
		
		/**
		 * Has no state guard, so each call sends a request and sets the loading state.
		 */
		public void getData_AppConfigs() {
			//*************获取用户常量数据
			RequestVo reqVo = new RequestVo();
		    reqVo.requestUrl = R.string.url_appconfigs;
		    reqVo.jsonParser = new AppConfigsParser();
		    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		    if(getMyApplication().getCurrentUser() != null){
		        requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
		    }else{
		        requestDataMap.put("userId", "-1");
		    }
		    reqVo.requestDataMap = requestDataMap;
		    reqVo.context = context;
			getMyApplication().dataUpdateState.setLoadingState_appConfigs();
			getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<List<AppConfig>>(){
				 @Override
		            public void processData(List<AppConfig> data, boolean success) {
					MyApplication.getMyApplication().updateAppConfigs(data, success);
		        }
			});
		}
		
		/**
		 * Same request as getData_DanYuan but with a caller-given updateTime and a toast once a
		 * valid unit arrives.
		 */
		public void getDanYuan(String xiaoquName, String dongHao, String danyuanhao, String updateTime){
			RequestVo reqVo = new RequestVo();
		    reqVo.requestUrl = R.string.url_danyuaninfo;
		    reqVo.jsonParser = new DanYuanParser();
		    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		    requestDataMap.put("xiaoquName", xiaoquName);
		    requestDataMap.put("dongHao", dongHao);
		    requestDataMap.put("danYuanHao", danyuanhao);
		    if(getMyApplication().getCurrentUser() != null){
		        requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
		    }else{
		        requestDataMap.put("userId", "-1");
		    }
		    requestDataMap.put("updateTime", updateTime);
		    reqVo.requestDataMap = requestDataMap;
		    reqVo.context = context;
		    getMyApplication().dataUpdateState.setLoadingState_danYuan();
		    getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<DanYuan1>(){
		        @Override
		        public void processData(DanYuan1 data, boolean success) {
		        	MyApplication.getMyApplication().updateDanYuan(data, success);
		        	// The toast appears only for a unit that updateDanYuan accepted, one with a
		        	// nonzero id.
		        	if(data != null && data.getId() != 0){
		        		Toast.makeText(context, "亲,已经获取最新单元信息，您的预算将会更准确!", Toast.LENGTH_LONG).show();
		        	}
		        }
		    });
		}
		
		
		
		
		/*****************************YuYueActivity***********************************/
		public void getData_TaoCanList_Activity(){
			// Same fetch as getData_TaoCanList, plus a second broadcast to YuYueActivity with a
			// what code, sent after updateTaoCan. When the guard returns early, neither broadcast
			// is sent.
			if(getMyApplication().dataUpdateState.taoCanList_state == 1 
					|| getMyApplication().dataUpdateState.taoCanList_state == 11
					|| getMyApplication().dataUpdateState.taoCanList_state == 20){
				return;
			}
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_taocanlist;
			reqVo.jsonParser = new TaoCanEntityListParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			if (getMyApplication().getCurrentUser() != null) {
				requestDataMap.put("userId",
						String.valueOf(getMyApplication().getCurrentUser().getId()));
			} else {
				requestDataMap.put("userId", "-1");
			}
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = context;
			getMyApplication().dataUpdateState.setLoadingState_taoCan();
			getMyApplication().netCommunication.getDataFromServer(
					reqVo, new NetCommunication.DataCallback<List<TaoCanEntity>>() {
						@Override
						public void processData(List<TaoCanEntity> data,
								boolean success) {
							MyApplication.getMyApplication().updateTaoCan(data, success);
							Intent intent = new Intent("com.talvilin.android.USER_ACTION");
							intent.putExtra("who", "YuYueActivity");
							intent.putExtra("what", YuYueActivity.LoadDataReturn_TaoCanEntity);
							intent.putExtra("flag", success);
							sendBroadcast(intent);
						}
					});
		}
		
		public void getData_GeXingBao_Activity(){
			// Same fetch as getData_GeXingBao, plus a YuYueActivity broadcast after
			// updateGeXingBao; a guarded return sends nothing.
			if(getMyApplication().dataUpdateState.geXingBaoList_state == 1 
					|| getMyApplication().dataUpdateState.geXingBaoList_state == 11
					|| getMyApplication().dataUpdateState.geXingBaoList_state == 20){
				return;
			}
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_gexingbaolist;
			reqVo.jsonParser = new GeXingBaoEntityListParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			if (getMyApplication().getCurrentUser() != null) {
				requestDataMap.put("userId",
						String.valueOf(getMyApplication().getCurrentUser().getId()));
			} else {
				requestDataMap.put("userId", "-1");
			}
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = context;
			getMyApplication().dataUpdateState.setLoadingState_geXingBao();
			getMyApplication().netCommunication.getDataFromServer(
					reqVo,
					new NetCommunication.DataCallback<List<GeXingBaoEntity>>() {
						@Override
						public void processData(List<GeXingBaoEntity> data,
								boolean success) {
							MyApplication.getMyApplication().updateGeXingBao(data, success);
							Intent intent = new Intent("com.talvilin.android.USER_ACTION");
							intent.putExtra("who", "YuYueActivity");
							intent.putExtra("what", YuYueActivity.LoadDataReturn_GeXingBao);
							intent.putExtra("flag", success);
							sendBroadcast(intent);
						}
					});
		}
		
		/**
		 * No shared state is touched: the detail goes only into the broadcast, with the foreman id
		 * sent as gongzhang_id.
		 */
		public void getData_GongZhangDetail_Activity(int gongZhangId){
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_gongzhangdetail;
			reqVo.jsonParser = new GongZhangDetailParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			if (getMyApplication().getCurrentUser() != null) {
				requestDataMap.put("userId",
						String.valueOf(getMyApplication().getCurrentUser().getId()));
			} else {
				requestDataMap.put("userId", "-1");
			}
			requestDataMap.put("gongzhang_id", String.valueOf(gongZhangId));
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = context;
			getMyApplication().netCommunication.getDataFromServer(
				reqVo,
				new NetCommunication.DataCallback<GongZhangDetail>() {
					@Override
					public void processData(GongZhangDetail data,
							boolean success) {
						Intent intent = new Intent("com.talvilin.android.USER_ACTION");
						intent.putExtra("who", "GongZhangDetailActivity");
						intent.putExtra("what", GongZhangDetailActivity.LoadDataReturn_GongZhangDetail);
						intent.putExtra("flag", success);
						intent.putExtra("GongZhangDetail", data);
						sendBroadcast(intent);
					}
				});
		}
		
		/*****************************LocalPinPaiListActivity***********************************/
		public void getData_JianCaiList_Activity(String pinPaiLeiXing, String pinpai, String isTeJia, String isYouHui){
			// Always asks for page 1 (yeShu); the list reaches LocalPinPaiListActivity only
			// through the broadcast extra.
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_pinpaichanpinlist;
			reqVo.jsonParser = new JianCaiListParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			if (getMyApplication().getCurrentUser() != null) {
				requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
			}else{
				requestDataMap.put("userId", "-1");
			}
			requestDataMap.put("yeShu", "1");
			requestDataMap.put("pinPaiLeiXing", pinPaiLeiXing);
			requestDataMap.put("pinpai", pinpai);
			requestDataMap.put("isTeJia", isTeJia);
			requestDataMap.put("isYouHui", isYouHui);
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = getApplicationContext();
			getMyApplication().netCommunication.getDataFromServer(
					reqVo,
					new NetCommunication.DataCallback<List<JianCai>>() {
						@Override
						public void processData(List<JianCai> data,
								boolean success) {
							Intent intent = new Intent("com.talvilin.android.USER_ACTION");
							intent.putExtra("who", "LocalPinPaiListActivity");
							intent.putExtra("what", LocalPinPaiListActivity.LoadDataReturn_JianCaiList);
							intent.putExtra("flag", success);
							intent.putParcelableArrayListExtra("JianCaiList", (ArrayList) data);
							sendBroadcast(intent);
						}
					});
		}
		
		public void getData_JianCaiCompany_Activity(String curCompanyName){
			// The company goes only into the broadcast; nothing is stored here.
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_jiancaicompany;
			reqVo.jsonParser = new JianCaiCompanyParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			if (getMyApplication().getCurrentUser() != null) {
				requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
			}else{
				requestDataMap.put("userId", "-1");
			}
			requestDataMap.put("jiancaicompany", curCompanyName);
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = getApplicationContext();
			
			getMyApplication().netCommunication.getDataFromServer(
					reqVo,
					new NetCommunication.DataCallback<JianCaiCompany>() {
						@Override
						public void processData(JianCaiCompany data,
								boolean success) {
							Intent intent = new Intent("com.talvilin.android.USER_ACTION");
							intent.putExtra("who", "LocalPinPaiListActivity");
							intent.putExtra("what", LocalPinPaiListActivity.LoadDataReturn_JianCaiCompany);
							intent.putExtra("flag", success);
							intent.putExtra("JianCaiCompany", data);
							sendBroadcast(intent);
						}
					});
		}
		
		/*****************************MianFeiBaoJiaActivity***********************************/
		public void getData_AddYuYue_Activity(YuYueEntity yuyue){
			// Sends every appointment field as a string; numbers are converted with
			// String.valueOf, and the result is broadcast to MianFeiBaoJiaActivity.
			RequestVo reqVo = new RequestVo();
		    reqVo.requestUrl = R.string.url_yuyueadd;
		    reqVo.jsonParser = new YuYueEntityParser();
		    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		    requestDataMap.put("createTime", yuyue.getCreateTime());
		    requestDataMap.put("userId", String.valueOf(yuyue.getUserId()));
		    requestDataMap.put("userName", yuyue.getUserName());
		    requestDataMap.put("userPhone", yuyue.getUserPhone());
		    requestDataMap.put("userXingBie", yuyue.getUserXingBie());
		    requestDataMap.put("jianZhuMianJi", String.valueOf(yuyue.getJianZhuMianJi()));
		    requestDataMap.put("address", yuyue.getAddress());
		    requestDataMap.put("zhuangXiuLeiXing", yuyue.getZhuangXiuLeiXing());
		    requestDataMap.put("shiFouJiaoFang", yuyue.getShiFouJiaoFang());
		    requestDataMap.put("liangFangTime", yuyue.getLiangFangTime());
		    requestDataMap.put("yuGuJia", String.valueOf(yuyue.getYuGuJia()));
		    requestDataMap.put("danJia", String.valueOf(yuyue.getDanJia()));
		    requestDataMap.put("gongZhangId", String.valueOf(yuyue.getGongZhangId()));
		    requestDataMap.put("gongZhangName", yuyue.getGongZhangName());
		    requestDataMap.put("jinDuState", String.valueOf(yuyue.getJinDuState()));
		    requestDataMap.put("remark", yuyue.getRemark());
		    requestDataMap.put("taoCanName", yuyue.getTaoCanName());
		    requestDataMap.put("lingGanName", yuyue.getLingGanName());
		    reqVo.requestDataMap = requestDataMap;
		    reqVo.context = context;
		    getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<YuYueEntity>(){
		        @Override
		        public void processData(YuYueEntity data, boolean success) {
		        	Intent intent = new Intent("com.talvilin.android.USER_ACTION");
					intent.putExtra("who", "MianFeiBaoJiaActivity");
					intent.putExtra("what", MianFeiBaoJiaActivity.UpLoadDataReturn_AddYuYue);
					intent.putExtra("flag", success);
					intent.putExtra("YuYueEntity", data);
					sendBroadcast(intent);
		        }
		    });
			// Shown as soon as getDataFromServer returns, not when the reply arrives.
			Toast.makeText(getApplicationContext(), "上传中，请耐心等待!", Toast.LENGTH_LONG).show();
		}
		
		/*****************************SearchActivity***********************************/
		public void getData_XiaoQuNameList_Activity(){
		    // Step one of the unit search: the list of xiaoQu names is broadcast to SearchActivity
		    // under StringList.
		    RequestVo reqVo = new RequestVo();
		    reqVo.requestUrl = R.string.url_xiaoqunamelist;
		    reqVo.jsonParser = new XiaoQuNameListParser();
		    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		    if(getMyApplication().getCurrentUser() != null){
		        requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
		    }else{
		        requestDataMap.put("userId", "-1");
		    }
		    reqVo.requestDataMap = requestDataMap;
		    reqVo.context = context;
		    getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<List<String>>(){
		        @Override
		        public void processData(List<String> data, boolean success) {
		        	Intent intent = new Intent("com.talvilin.android.USER_ACTION");
					intent.putExtra("who", "SearchActivity");
					intent.putExtra("what", SearchActivity.LoadDataReturn_XiaoQuList);
					intent.putExtra("flag", success);
					intent.putStringArrayListExtra("StringList", (ArrayList<String>) data);
					sendBroadcast(intent);
		        }
		    });
		}
		
		public void getData_DongHaoList_Activity(String xiaoquName){
		    // Step two: building numbers for one xiaoQu, broadcast under the same StringList key
		    // with a different what code.
		    RequestVo reqVo = new RequestVo();
		    reqVo.requestUrl = R.string.url_donghaolist;
		    reqVo.jsonParser = new DongHaoListParser();
		    reqVo.context = context;
		    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		    if(getMyApplication().getCurrentUser() != null){
		    	requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
		    }else{
		    	requestDataMap.put("userId", "-1");
		    }
		    requestDataMap.put("xiaoquName", xiaoquName);
		    reqVo.requestDataMap = requestDataMap;
		    getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<List<String>>(){
		        @Override
		        public void processData(List<String> data, boolean success) {
		        	Intent intent = new Intent("com.talvilin.android.USER_ACTION");
					intent.putExtra("who", "SearchActivity");
					intent.putExtra("what", SearchActivity.LoadDataReturn_DongHaoList);
					intent.putExtra("flag", success);
					intent.putStringArrayListExtra("StringList", (ArrayList<String>) data);
					sendBroadcast(intent);
		        }
		    });
		}
		
		public void getData_DanYuanHaoList_Activity(String xiaoquName, String dongHao){
		    // Step three: unit numbers for one building, again sent under StringList to
		    // SearchActivity.
		    RequestVo reqVo = new RequestVo();
		    reqVo.requestUrl = R.string.url_danyuanhaolist;
		    reqVo.jsonParser = new DanYuanHaoListParser();
		    reqVo.context = context;
		    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		    if(getMyApplication().getCurrentUser() != null){
		    	requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
		    }else{
		    	requestDataMap.put("userId", "-1");
		    }
		    requestDataMap.put("xiaoquName", xiaoquName);
		    requestDataMap.put("dongHao", dongHao);
		    reqVo.requestDataMap = requestDataMap;
		    getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<List<String>>(){
		        @Override
		        public void processData(List<String> data, boolean success) {
		        	Intent intent = new Intent("com.talvilin.android.USER_ACTION");
					intent.putExtra("who", "SearchActivity");
					intent.putExtra("what", SearchActivity.LoadDataReturn_DanYuanHaoList);
					intent.putExtra("flag", success);
					intent.putStringArrayListExtra("StringList", (ArrayList<String>) data);
					sendBroadcast(intent);
		        }
		    });
		}
		
		/*****************************TaoCanActivity***********************************/
		
		
		public void getData_TaoCanInfoList_Activity(){
			// Package details go only to TaoCanActivity through the broadcast; nothing is stored
			// here.
			RequestVo reqVo = new RequestVo();
	        reqVo.requestUrl = R.string.url_taocaninfolist;
	        reqVo.jsonParser = new TaoCanInfoListParser();
	        HashMap<String, String> requestDataMap = new HashMap<String, String>();
	        if(getMyApplication().getCurrentUser() != null){
	            requestDataMap.put("userId", String.valueOf(getMyApplication().getCurrentUser().getId()));
	        }else{
	            requestDataMap.put("userId", "-1");
	        }
	        reqVo.requestDataMap = requestDataMap;
	        reqVo.context = context;
	        getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<List<TaoCanInfo>>(){
	            @Override
	            public void processData(List<TaoCanInfo> data, boolean success) {
	            	Intent intent = new Intent("com.talvilin.android.USER_ACTION");
					intent.putExtra("who", "TaoCanActivity");
					intent.putExtra("what", TaoCanActivity.LoadDataReturn_TaoCanInfoList);
					intent.putExtra("flag", success);
					intent.putParcelableArrayListExtra("TaoCanActivityList", (ArrayList) data);
					sendBroadcast(intent);
	            }
	        });
		}
		
		/**
		 * Sends the collected operation counts as Statistics' string form.
		 */
		public void getData_AddStatistics() {
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_userClientStatistics;
			reqVo.jsonParser = new SuccessParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			if (getMyApplication().getCurrentUser() != null) {
				requestDataMap.put("userId",
						String.valueOf(getMyApplication().getCurrentUser().getId()));
			} else {
				requestDataMap.put("userId", "-1");
			}
			requestDataMap.put("opStatistics", Statistics.getInstance().toString());
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = getApplicationContext();
			getMyApplication().netCommunication.getDataFromServer(reqVo,
					new NetCommunication.DataCallback<Boolean>() {
						@Override
						public void processData(Boolean data, boolean success) {
							// Counts are cleared in every reply, whether or not the server
							// reported success.
							Statistics.getInstance().clear();
						}
					});
		}

		public void getData_DelCustomLingGan(String id) {
			// Asks the server to delete one custom inspiration by id; the outcome arrives through
			// updateDelCustomLingGan.
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_customlinggandel;
			reqVo.jsonParser = new SuccessParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			requestDataMap.put("id", id);
			if (getMyApplication().getCurrentUser() != null) {
				requestDataMap.put("userId",
						String.valueOf(getMyApplication().getCurrentUser().getId()));
			} else {
				requestDataMap.put("userId", "-1");
			}
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = context;
			getMyApplication().netCommunication.getDataFromServer(reqVo,
					new NetCommunication.DataCallback<Boolean>() {
						@Override
						public void processData(Boolean data, boolean success) {
							MyApplication.getMyApplication().updateDelCustomLingGan(data, success);
						}
					});
		}
		
		public void getData_DelWishList(String id){
			// Sends op "del" with the entry id on the shared wish-list URL; the outcome arrives
			// through updateDelWishList.
			RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_wishlistop;
			reqVo.jsonParser = new SuccessParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			requestDataMap.put("op", "del");
			requestDataMap.put("id", id);
			if (getMyApplication().getCurrentUser() != null) {
				requestDataMap.put("userId",
						String.valueOf(getMyApplication().getCurrentUser().getId()));
			} else {
				requestDataMap.put("userId", "-1");
			}
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = context;
			getMyApplication().netCommunication.getDataFromServer(reqVo,
					new NetCommunication.DataCallback<Boolean>() {
						@Override
						public void processData(Boolean data, boolean success) {
							MyApplication.getMyApplication().updateDelWishList(data, success);
						}
					});
		}
		
		
    	/*****************************WishListDetailActivity***********************************/
    	public void getData_AddWishList_Activity(String imageUri, String sPhone, 
    			String sPinpai, String sXinghao, 
    			String sMendian, String sYuanjia, 
    			String sRemark, String failureUrl){
    		// Sends the entry's fields with op "add", including the image URL and failureUrl; the
    		// result goes only to WishListDetailActivity, and addWishList is not called here.
    		RequestVo reqVo = new RequestVo();
		    reqVo.requestUrl = R.string.url_wishlistop;
		    reqVo.jsonParser = new WishListEntityParser();
		    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		    if (getMyApplication().getCurrentUser() != null) {
				requestDataMap.put("userId",
						String.valueOf(getMyApplication().getCurrentUser().getId()));
			} else {
				requestDataMap.put("userId", "-1");
			}
		    requestDataMap.put("op", "add");
		    requestDataMap.put("phone", sPhone);
		    requestDataMap.put("pinpai", sPinpai);
		    requestDataMap.put("xinghao", sXinghao);
		    requestDataMap.put("mendian", sMendian);
		    requestDataMap.put("yuanjia", sYuanjia);
		    requestDataMap.put("remark", sRemark);
		    requestDataMap.put("url", imageUri);
		    requestDataMap.put("failureUrl", failureUrl);
		    reqVo.requestDataMap = requestDataMap;
		    reqVo.context = context;
		    getMyApplication().netCommunication.getDataFromServer(reqVo, new NetCommunication.DataCallback<WishListEntity>(){
		        @Override
		        public void processData(WishListEntity data, boolean success) {
		        	// A null entry is only logged; the broadcast still carries it along with the
		        	// success flag.
		        	if(data == null){
		        		Log.v("test", "WishListEntity为空");
		        	}
		        	Intent intent = new Intent("com.talvilin.android.USER_ACTION");
					intent.putExtra("who", "WishListDetailActivity");
					intent.putExtra("what", WishListDetailActivity.Add_WishList);
					intent.putExtra("flag", success);
					intent.putExtra("WishListEntity", data);
					sendBroadcast(intent);
		        }
		    });
		    // Shown as soon as the request is handed off, before any reply arrives.
		    Toast.makeText(getApplicationContext(), "上传中，请耐心等待!", Toast.LENGTH_SHORT).show();
    	}
    	
    	//CustomLingGanAddActivity
    	public void getData_AddCustomLingGan_Activity(CustomLingGanEntity customLingGanEntity){
    		// Sends the entity's eight fields as given, id included. The result goes only to
    		// CustomLingGanAddActivity, and this method does not add it to customLingGanMap.
    		RequestVo reqVo = new RequestVo();
			reqVo.requestUrl = R.string.url_customlingganadd;
			reqVo.jsonParser = new CustomLingGanEntityParser();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			requestDataMap.put("id", customLingGanEntity.id);
			requestDataMap.put("name", customLingGanEntity.name);
			requestDataMap.put("phone", customLingGanEntity.phone);
			requestDataMap.put("urls", customLingGanEntity.urls);
			requestDataMap.put("remark", customLingGanEntity.remark);
			requestDataMap.put("time", customLingGanEntity.time);
			requestDataMap.put("failureUrls", customLingGanEntity.failureUrls);
			requestDataMap.put("taoCanGeXingBao", customLingGanEntity.taoCanGeXingBao);
			if (getMyApplication().getCurrentUser() != null) {
				requestDataMap.put("userId",
						String.valueOf(getMyApplication().getCurrentUser().getId()));
			} else {
				requestDataMap.put("userId", "-1");
			}
			reqVo.requestDataMap = requestDataMap;
			reqVo.context = context;
			getMyApplication()
					.netCommunication.getDataFromServer(
							reqVo,
							new NetCommunication.DataCallback<CustomLingGanEntity>() {
								@Override
								public void processData(
										CustomLingGanEntity data, boolean success) {
									Intent intent = new Intent("com.talvilin.android.USER_ACTION");
									intent.putExtra("who", "CustomLingGanAddActivity");
									intent.putExtra("what", CustomLingGanAddActivity.Notify_Server_Add_LingGan);
									intent.putExtra("flag", success);
									intent.putExtra("CustomLingGanEntity", data);
									sendBroadcast(intent);
								}
							});
    	}
}
