/*
 * Creates and versions the app's local SQLite database through Android's SQLiteOpenHelper. The
 * constructor only records the database name and schema version. The framework calls onCreate the
 * first time a device opens the database with no file yet, and calls onUpgrade when the stored
 * version is lower than VERSION. The string constants let other classes refer to the same table
 * names that onCreate builds.
 */
package com.talvilin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHelper extends SQLiteOpenHelper {
	/**
	 * File name passed to the framework; changing it makes the app open a different, empty
	 * database file instead of the existing one.
	 */
	public final static String DB_NAME = "talvilin.db";

	/**
	 * Table names as they appear in the SQL of onCreate. onCreate writes them as literals rather
	 * than through these constants, so renaming a table means changing both places.
	 */
	public final static String TABLE_DANYUANHAO = "danyuanhao_tab";
	public final static String TABLE_DONGHAO = "donghao_tab";
	public final static String TABLE_XIAOQU = "xiaoqu_tab";
	public final static String TABLE_DANYUANINFO = "danyuaninfo_tab";	// 存储单元信息
	public final static String TABLE_LAYOUTCONFIG = "layoutconfig_tab";	//存储布局信息
	public final static String TABLE_DAOHANG_SELECTPARS = "daohang_selectpars_tab";		//记录导航选择
	public final static String TABLE_USERYUSUANCONFIGS = "useryusuanconfigs_tab";	//用户自定义配置料单
	public final static String TABLE_USER = "user";
	public final static String TABLE_CUSTOMLINGGAN = "customlinggan";
	public final static String TABLE_WISHLIST = "wishlist";
	public final static String TABLE_VERSION = "TABLE_VERSION";
	public final static String TABLE_APPCONFIGS = "appconfigs";
	public final static String TABLE_PINPAIPAIHANGBANG = "pinpaipaihangbang";
	public final static String TABLE_YUSUANMOBANPAR = "yusuanmoban_tab";

	/**
	 * Schema version that SQLiteOpenHelper compares with the version stored in the database file.
	 * Raising it to 2 is what lets onUpgrade's only branch run on existing installs.
	 */
	public final static int VERSION = 1;
	/**
	 * Kept so callers can get back, through getContext, the context the helper was built with.
	 */
	private Context context;


	public SQLHelper(Context context) {
		// The null argument selects the default cursor factory. The database itself is not opened
		// until getReadableDatabase or getWritableDatabase is called.
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}


	public Context getContext() {
		return context;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each statement uses "if not exists", so a table that is already present is left as it is
		// instead of making execSQL throw. The three name tables hold one row per distinct name,
		// because the name is the primary key.
		String sql = "create table if not exists xiaoqu_tab(name TEXT PRIMARY KEY)";
		db.execSQL(sql);

		sql = "create table if not exists donghao_tab(name TEXT PRIMARY KEY)";
		db.execSQL(sql);

		sql ="create table if not exists danyuanhao_tab(name TEXT PRIMARY KEY)";
		db.execSQL(sql);

		// Keyed by xiaoqu, so at most one selection row is stored for each xiaoqu value; a second
		// insert with the same value conflicts with the primary key.
		sql = "create table if not exists daohang_selectpars_tab(xiaoqu TEXT PRIMARY KEY, donghao TEXT,danyuan TEXT)";
		db.execSQL(sql);

		// One row per unit, keyed by an integer id. Every length, width and area column is REAL,
		// each piaoChuang flag is INTEGER, and updateTime is stored as text.
		sql = "create table if not exists danyuaninfo_tab(id INTEGER PRIMARY KEY, xiaoquName TEXT,dongHao TEXT,danYuanHao TEXT,chaoXang TEXT,huXing TEXT," +
				"jianZhuMianJi REAL,taoNeiMianJi REAL," +
				"ruHuHuaYuan_lenght REAL,ruHuHuaYuan_width REAL,ruHuHuaYuan_window_width REAL," +
				"xuanGuan_lenght REAL,xuanGuan_width REAL," +
				"keTing_lenght REAL,keTing_width REAL,keTing_window_height REAL,keTing_window_width REAL,keTing_window_piaoChuang INTEGER,keTing_chuangLian_width REAL,keTing_chuangLian_height REAL," +
				"fanTing_lenght REAL,fanTing_width REAL,fanTing_window_height REAL,fanTing_window_width REAL,fanTing_window_piaoChuang INTEGER,fanTing_chuangLian_width REAL,fanTing_chuangLian_height REAL," +
				"zhuWo_lenght REAL,zhuWo_width REAL,zhuWo_window_height REAL,zhuWo_window_width REAL,zhuWo_window_piaoChuang INTEGER,zhuWo_chuangLian_width REAL,zhuWo_chuangLian_height REAL,zhuWo_yiMaoJian_lenght REAL,zhuWo_yiMaoJian_width REAL," +
				"ciWo1_lenght REAL,ciWo1_width REAL,ciWo1_window_height REAL,ciWo1_window_width REAL,ciWo1_window_piaoChuang INTEGER,ciWo1_chuangLian_width REAL,ciWo1_chuangLian_height REAL," +
				"ciWo2_lenght REAL,ciWo2_width REAL,ciWo2_window_height REAL,ciWo2_window_width REAL,ciWo2_window_piaoChuang INTEGER,ciWo2_chuangLian_width REAL,ciWo2_chuangLian_height REAL," +
				"ciWo3_lenght REAL,ciWo3_width REAL,ciWo3_window_height REAL,ciWo3_window_width REAL,ciWo3_window_piaoChuang INTEGER,ciWo3_chuangLian_width REAL,ciWo3_chuangLian_height REAL," +
				"ciWo4_lenght REAL,ciWo4_width REAL,ciWo4_window_height REAL,ciWo4_window_width REAL,ciWo4_window_piaoChuang INTEGER,ciWo4_chuangLian_width REAL,ciWo4_chuangLian_height REAL," +
				"zoLang_lenght REAL,zoLang_width REAL," +
				"shengHuoYangTai_lenght REAL,shengHuoYangTai_width REAL,shengHuoYangTai_fangDaoWang_width REAL," +
				"fuWuYangTai1_lenght REAL,fuWuYangTai1_width REAL,fuWuYangTai1_fangDaoWang_width REAL," +
				"fuWuYangTai2_lenght REAL,fuWuYangTai2_width REAL,fuWuYangTai2_fangDaoWang_width REAL," +
				"fuWuYangTai3_lenght REAL,fuWuYangTai3_width REAL,fuWuYangTai3_fangDaoWang_width REAL," +
				"chuFang_lenght REAL,chuFang_width REAL," +
				"zhuWoCeSuo_lenght REAL,zhuWoCeSuo_width REAL," +
				"ciWoCeSuo_lenght REAL,ciWoCeSuo_width REAL," +
				"gongGongCeSuo_lenght REAL,gongGongCeSuo_width REAL," +
				"updateTime TEXT)";
		db.execSQL(sql);

		sql = "create table if not exists layoutconfig_tab(id Integer PRIMARY KEY,fenLeiName TEXT, parName TEXT,jianCaiLeiXingName TEXT,pars TEXT,zuiShengConfigValue TEXT,yiBanConfigValue TEXT,zhongDangConfigValue TEXT,gaoDangConfigValue TEXT,remark TEXT,updateTime TEXT)";
		db.execSQL(sql);

		sql = "create table if not exists yusuanmoban_tab(id Integer PRIMARY KEY, muLuId INTEGER,muLuName TEXT,PinPaiLeiXin TEXT,jianCaiNames TEXT," +
				"jiSuanFangShi TEXT,beiZhu TEXT,jiaGe TEXT,quBie TEXT,tuiJian TEXT,xiangQing TEXT,updateTime TEXT)";
		db.execSQL(sql);

		sql = "create table if not exists wishlist(id TEXT PRIMARY KEY, phone TEXT,picture TEXT,pinpai TEXT,xinghao TEXT,mendian TEXT,yuanjia TEXT,yuohuijia TEXT,state INTEGER,remark TEXT,time TEXT,user_id TEXT,failureUrl TEXT)";
		db.execSQL(sql);

		sql = "create table if not exists user(id TEXT PRIMARY KEY, phone TEXT,verificationPhone TEXT,time TEXT,name TEXT,danyuan TEXT,mianJi REAL,queShiFlag INTEGER,phoneInfo TEXT,remark TEXT)";
		db.execSQL(sql);

		sql = "create table if not exists useryusuanconfigs_tab(id INTEGER PRIMARY KEY,userId TEXT,muLuName TEXT,jianCaiLeiXingName TEXT,configs TEXT)";
		db.execSQL(sql);

		// SQLite has no boolean storage class, so the BOOL type of benDi gets numeric affinity and
		// its values are kept as numbers.
		sql = "create table if not exists pinpaipaihangbang(id INTEGER PRIMARY KEY,pinPaiLeiXin TEXT,pinPai TEXT,paiMing INTEGER,tuBiao TEXT,zongHePingFen INTEGER,zhanYouLv REAL,yongHuGuanZhuDu REAL,haoPingLv REAL,jiaGeQuJian TEXT,chanPinUrl TEXT,remark TEXT,benDi BOOL,muLuId INTEGER)";
		db.execSQL(sql);
		
		sql = "create table if not exists appconfigs(id INTEGER PRIMARY KEY,config_name TEXT,config_value TEXT)";
		db.execSQL(sql);	
		
		// Holds a single versionCode column keyed by id, separate from the SQLite schema version
		// held in VERSION.
		sql = "create table if not exists TABLE_VERSION(id INTEGER PRIMARY KEY,versionCode INTEGER)";
		db.execSQL(sql);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the exact step from 1 to 2 is handled; any other pair of versions leaves the tables
		// unchanged.
		if (oldVersion == 1 && newVersion == 2) {
			
			String sql = "ALTER TABLE user modify COLUMN id TEXT;";
			db.execSQL(sql);
			
			sql = "ALTER TABLE useryusuanconfigs_tab modify COLUMN userId TEXT;";
			db.execSQL(sql);
			
			// mianJi and failureUrl also appear in the onCreate statements, so fresh installs get
			// them directly; verification does not.
			sql = "ALTER TABLE user ADD COLUMN verification TEXT;";
			db.execSQL(sql);
			
			sql = "ALTER TABLE user ADD COLUMN mianJi REAL;";
			db.execSQL(sql);
			
			sql = "ALTER TABLE wishlist ADD COLUMN failureUrl TEXT;";
			db.execSQL(sql);
		}
	}

}
