/*
 * Keeps one writable SQLite database, opened through SQLHelper, behind a single process-wide
 * instance, and offers read and write methods for a set of tables. Most tables are treated as
 * snapshots: a replace method deletes every row and inserts the given list in order, and a
 * matching getter reads all rows back into value objects by column name. The wish list and custom
 * entries also have add, update and delete methods for single rows keyed by their id column. Some
 * getters return null when their table is empty and others return an empty list, so each caller
 * must handle the right case. close() releases the helper and the database and clears the
 * instance, so the next getInstance call opens a new connection.
 */
package com.talvilin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvilin.vo.AppConfig;
import com.talvilin.vo.CustomLingGanEntity;
import com.talvilin.vo.DanYuan1;
import com.talvilin.vo.LayoutConfig;
import com.talvilin.vo.PinPai;
import com.talvilin.vo.User;
import com.talvilin.vo.UserYuSuanConfigs;
import com.talvilin.vo.WishListEntity;
import com.talvilin.vo.YuSuanMoBan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One instance serves the whole process. Every method works through the same database handle, so
 * all callers see the same table contents.
 */
public class DBUtil {
	/**
	 * Created lazily by getInstance. close() sets it back to null so that a later getInstance
	 * builds a new DBUtil with a freshly opened database.
	 */
	private static DBUtil mInstance;
	/**
	 * Helper that opens the database and that getSQLHelper hands out. It is null after close().
	 */
	private SQLHelper mSQLHelp;
	private Context mContext;
	/**
	 * The one writable handle that every read and write below uses. close() sets it to null, so a
	 * DBUtil reference kept across close() can no longer be used; callers must fetch a new one
	 * through getInstance.
	 */
	private SQLiteDatabase mSQLiteDatabase;
	
	/**
	 * Opens the writable database right away. The first getInstance call therefore does the open,
	 * and any work getWritableDatabase triggers in SQLHelper, on the calling thread.
	 */
	private DBUtil(Context context){
		this.mContext = context;
		mSQLHelp = new SQLHelper(context);
		mSQLiteDatabase = mSQLHelp.getWritableDatabase();
	}
	
	/**
	 * Only the context given on the call that creates the instance is used. Later calls return the
	 * existing object and ignore their argument until close() resets it.
	 */
	public static DBUtil getInstance(Context context){
		if(mInstance== null){
			mInstance = new DBUtil(context);
		}
		return mInstance;
	}
	
	/**
	 * Returns the helper this instance opened. It returns null once close() has run on this
	 * instance.
	 */
	public SQLHelper getSQLHelper(){
		return mSQLHelp;
	}
	
	/**
	 * Closes the helper first and then the database handle, and nulls both fields and the shared
	 * instance. After this, any method called on the old reference fails, and getInstance starts
	 * over.
	 */
	public void close(){
		mSQLHelp.close();
		mSQLHelp = null;
		mSQLiteDatabase.close();
		mSQLiteDatabase = null;
		mInstance = null;
	}
	
	/**
	 * Makes the wishlist table mirror the given list. A null list leaves the table as it is. An
	 * empty list deletes every row and inserts nothing. Otherwise the table ends up with one row
	 * per entity, inserted in list order.
	 */
	public void replaceWishList(List<WishListEntity> wishlist){
		if(wishlist == null || wishlist.size()<0)return;
		// All existing rows go first, so no entry from an earlier snapshot survives the replace.
		mSQLiteDatabase.delete("wishlist", null, null);
		ContentValues values = new ContentValues();
		for(WishListEntity wlEntity : wishlist){
			// A single ContentValues is reused across rows. It is cleared each time so that only
			// the current entity's values are inserted.
			values.clear();
			values.put("id", wlEntity.id);
			values.put("phone", wlEntity.phone);
			values.put("picture", wlEntity.picture);
			values.put("pinpai", wlEntity.pinpai);
			values.put("xinghao", wlEntity.xinghao);
			values.put("mendian", wlEntity.mendian);
			values.put("yuanjia", wlEntity.yuanjia);
			values.put("yuohuijia", wlEntity.yuohuijia);
			values.put("state", wlEntity.state);
			values.put("remark", wlEntity.remark);
			values.put("time", wlEntity.time);
			values.put("user_id", wlEntity.user_id);
			mSQLiteDatabase.insert("wishlist", null, values);
		}
	}
	
	/**
	 * Inserts one row without deleting anything first. Whether an entity whose id is already
	 * stored becomes a second row or is rejected depends on the constraints SQLHelper gives the
	 * table; SQLiteDatabase.insert reports a conflict by returning -1, not by throwing.
	 */
	public void addWishList(WishListEntity wishlist){
		if(wishlist == null )return;
		ContentValues values = new ContentValues();
		values.clear();
		values.put("id", wishlist.id);
		values.put("phone", wishlist.phone);
		values.put("picture", wishlist.picture);
		values.put("pinpai", wishlist.pinpai);
		values.put("xinghao", wishlist.xinghao);
		values.put("mendian", wishlist.mendian);
		values.put("yuanjia", wishlist.yuanjia);
		values.put("yuohuijia", wishlist.yuohuijia);
		values.put("state", wishlist.state);
		values.put("remark", wishlist.remark);
		values.put("time", wishlist.time);
		values.put("user_id", wishlist.user_id);
		mSQLiteDatabase.insert("wishlist", null, values);
	}
	
	/**
	 * Removes rows whose id column equals the entity's id. If no row matches, nothing changes.
	 * Only the id field of the entity is read.
	 */
	public void deleteWishList(WishListEntity wlEntity){
		if(wlEntity == null)return;
		mSQLiteDatabase.delete("wishlist", "id=?", new String[]{wlEntity.id});
	}
	
	/**
	 * Rewrites every column except id and phone on the rows whose id matches, so a changed phone
	 * in the entity is not saved here. If no row has that id, nothing is updated and no row is
	 * inserted.
	 */
	public void updateWishList(WishListEntity wlEntity){
		if(wlEntity == null)return;
		ContentValues values = new ContentValues();
		values.clear();
		values.put("picture", wlEntity.picture);
		values.put("pinpai", wlEntity.pinpai);
		values.put("xinghao", wlEntity.xinghao);
		values.put("mendian", wlEntity.mendian);
		values.put("yuanjia", wlEntity.yuanjia);
		values.put("yuohuijia", wlEntity.yuohuijia);
		values.put("state", wlEntity.state);
		values.put("remark", wlEntity.remark);
		values.put("time", wlEntity.time);
		values.put("user_id", wlEntity.user_id);
		mSQLiteDatabase.update("wishlist", values, "id=?", new String[]{wlEntity.id});
	}
	
	/**
	 * Reads every wishlist row into a new entity. There is no ORDER BY, so the order is whatever
	 * SQLite returns. An empty table gives an empty list, never null.
	 */
	public List<WishListEntity> getWishList(){
		List<WishListEntity> wishlist = new ArrayList<WishListEntity>();
		Cursor cursor = mSQLiteDatabase.query("wishlist", null, null,
				null, null, null, null);
		while(cursor.moveToNext()){
			WishListEntity wlEntity = new WishListEntity();
			// Columns are looked up by name, so their position in the schema does not matter. A
			// column missing from the table makes getColumnIndex return -1, and the read then
			// fails.
			wlEntity.id = cursor.getString(cursor.getColumnIndex("id"));
			wlEntity.phone = cursor.getString(cursor.getColumnIndex("phone"));
			wlEntity.picture = cursor.getString(cursor.getColumnIndex("picture"));
			wlEntity.pinpai = cursor.getString(cursor.getColumnIndex("pinpai"));
			wlEntity.xinghao = cursor.getString(cursor.getColumnIndex("xinghao"));
			wlEntity.mendian = cursor.getString(cursor.getColumnIndex("mendian"));
			wlEntity.yuanjia = cursor.getString(cursor.getColumnIndex("yuanjia"));
			wlEntity.yuohuijia = cursor.getString(cursor.getColumnIndex("yuohuijia"));
			// state is the only integer column read here; every other field comes back as a
			// string.
			wlEntity.state = cursor.getInt(cursor.getColumnIndex("state"));
			wlEntity.remark = cursor.getString(cursor.getColumnIndex("remark"));
			wlEntity.time = cursor.getString(cursor.getColumnIndex("time"));
			wlEntity.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
			wishlist.add(wlEntity);
		}
		// The cursor is closed only after the loop finishes. An exception while reading a row
		// would leave it open.
		cursor.close();
		return wishlist;
	}
	
	/**
	 * Inserts one row with all nine columns, including id. Nothing is deleted first, so duplicate
	 * ids are handled by the table's own constraints.
	 */
	public void addCustomLingGan(CustomLingGanEntity customLingGanEntity){
		if(customLingGanEntity == null)return;
		ContentValues values = new ContentValues();
		values.clear();
		values.put("id", customLingGanEntity.id);
		values.put("name", customLingGanEntity.name);
		values.put("phone", customLingGanEntity.phone);
		values.put("urls", customLingGanEntity.urls);
		values.put("remark", customLingGanEntity.remark);
		values.put("time", customLingGanEntity.time);
		values.put("failureUrls", customLingGanEntity.failureUrls);
		values.put("taoCanGeXingBao", customLingGanEntity.taoCanGeXingBao);
		values.put("userId", customLingGanEntity.userId);
		mSQLiteDatabase.insert("customlinggan", null, values);
	}
	
	/**
	 * Deletes by id only. If no row has that id, the table is unchanged.
	 */
	public void deleteCustomLingGan(CustomLingGanEntity customLingGanEntity){
		if(customLingGanEntity == null)return;
		mSQLiteDatabase.delete("customlinggan", "id=?", new String[]{customLingGanEntity.id});
	}
	
	/**
	 * Updates every column except id on the rows matching the entity's id. This differs from
	 * updateWishList, which also leaves phone alone. If no row matches, nothing is written.
	 */
	public void updateCustomLingGan(CustomLingGanEntity customLingGanEntity){
		if(customLingGanEntity==null)return;
		ContentValues values = new ContentValues();
		values.clear();
		values.put("name", customLingGanEntity.name);
		values.put("phone", customLingGanEntity.phone);
		values.put("urls", customLingGanEntity.urls);
		values.put("remark", customLingGanEntity.remark);
		values.put("time", customLingGanEntity.time);
		values.put("failureUrls", customLingGanEntity.failureUrls);
		values.put("taoCanGeXingBao", customLingGanEntity.taoCanGeXingBao);
		values.put("userId", customLingGanEntity.userId);
		mSQLiteDatabase.update("customlinggan", values, "id=?", new String[]{customLingGanEntity.id});
	}
	
	/**
	 * Returns all rows as new entities in query order. An empty table gives an empty list.
	 */
	public List<CustomLingGanEntity> getCustomLingGanList(){
		List<CustomLingGanEntity> customLingGanEntityList = new ArrayList<CustomLingGanEntity>();
		Cursor cursor = mSQLiteDatabase.query("customlinggan", null, null, null, null, null, null);
		while(cursor.moveToNext()){
			CustomLingGanEntity customLingGanEntity = new CustomLingGanEntity();
			customLingGanEntity.id = cursor.getString(cursor.getColumnIndex("id"));
			customLingGanEntity.name = cursor.getString(cursor.getColumnIndex("name"));
			customLingGanEntity.phone = cursor.getString(cursor.getColumnIndex("phone"));
			customLingGanEntity.urls = cursor.getString(cursor.getColumnIndex("urls"));
			customLingGanEntity.remark = cursor.getString(cursor.getColumnIndex("remark"));
			customLingGanEntity.time = cursor.getString(cursor.getColumnIndex("time"));
			customLingGanEntity.failureUrls = cursor.getString(cursor.getColumnIndex("failureUrls"));
			customLingGanEntity.taoCanGeXingBao = cursor.getString(cursor.getColumnIndex("taoCanGeXingBao"));
			customLingGanEntity.userId = cursor.getString(cursor.getColumnIndex("userId"));
			customLingGanEntityList.add(customLingGanEntity);
		}
		cursor.close();
		return customLingGanEntityList;
	}
	
	/**
	 * Replaces the whole xiaoqu_tab with one row per name, in list order. The list must not be
	 * null: the delete runs first, and iterating a null list then throws, leaving the table empty.
	 * Duplicate names are inserted as separate rows unless the schema rejects them.
	 */
	public void replaceXiaoQuTab(List<String> xiaoquNames){
		mSQLiteDatabase.delete("xiaoqu_tab", null, null);
		ContentValues values = new ContentValues();
		for(String xiaoquName : xiaoquNames){
			values.clear();
			values.put("name", xiaoquName);
			mSQLiteDatabase.insert("xiaoqu_tab", null, values);
		}
	}
	
	/**
	 * Returns the name column of every row. An empty table gives an empty list, not null.
	 */
	public List<String> getXiaoQuNames() {
		List<String> xiaoquNames = new ArrayList<String>();
		 Cursor cursor = mSQLiteDatabase.query("xiaoqu_tab", null, null, null, null, null, null);
		 while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndex("name"));
			xiaoquNames.add(name);
		 }
		 cursor.close();
		return xiaoquNames;
	}
	/**
	 * Same snapshot pattern as replaceXiaoQuTab, applied to donghao_tab. A null list empties the
	 * table and then throws.
	 */
	public void replaceDongHaoTab(List<String> dongHaos){
		mSQLiteDatabase.delete("donghao_tab", null, null);
		ContentValues values = new ContentValues();
		for(String  donghao : dongHaos){
			values.clear();
			values.put("name", donghao);
			mSQLiteDatabase.insert("donghao_tab", null, values);
		}
	}

	/**
	 * Returns every stored name, or an empty list when the table has no rows.
	 */
	public List<String> getDongHaos() {
		 List<String> dongHaos = new ArrayList<String>();
		 Cursor cursor = mSQLiteDatabase.query("donghao_tab", null, null, null, null, null, null);
		 while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndex("name"));
			dongHaos.add(name);
		 }
		 cursor.close();
		 return dongHaos;
	}
	
	/**
	 * Same snapshot pattern for danyuanhao_tab. The table is cleared before the loop, so a failing
	 * list still leaves it empty.
	 */
	public void replaceDanYuanHaoTab(List<String> danyuanHaos){
		mSQLiteDatabase.delete("danyuanhao_tab", null, null);
		ContentValues values = new ContentValues();
		for(String  danyuanhao : danyuanHaos){
			values.clear();
			values.put("name", danyuanhao);
			mSQLiteDatabase.insert("danyuanhao_tab", null, values);
		}
	}

	/**
	 * Returns every stored name, or an empty list when the table has no rows.
	 */
	public List<String> getDanYuanHaos() {
		 List<String> danyuanHaos = new ArrayList<String>();
		 Cursor cursor = mSQLiteDatabase.query("danyuanhao_tab", null, null, null, null, null, null);
		 while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndex("name"));
			danyuanHaos.add(name);
		 }
		 cursor.close();
		 return danyuanHaos;
	}
	
	/**
	 * Keeps at most one selection row by deleting everything and inserting a single row. Null
	 * arguments are stored as SQL NULL because ContentValues accepts null strings.
	 */
	public void replaceDaoHangPars(String xiaoquName,String dongHao,String danYuanHao){
		mSQLiteDatabase.delete("daohang_selectpars_tab", null, null);
		ContentValues values = new ContentValues();
			values.clear();
			values.put("xiaoquName", xiaoquName);
			values.put("dongHao", dongHao);
			values.put("danYuanHao", danYuanHao);
			mSQLiteDatabase.insert("daohang_selectpars_tab", null, values);
	}

	/**
	 * Reads only the first row and returns either an empty list or exactly three entries in the
	 * fixed order xiaoquName, dongHao, danYuanHao. For example, after replaceDaoHangPars("A", "3",
	 * "2") the result is ["A", "3", "2"]; callers index into it by these positions.
	 */
	public List<String> getDaoHangPars() {
		 List<String> daohangPars = new ArrayList<String>();
		 Cursor cursor = mSQLiteDatabase.query("daohang_selectpars_tab", null, null, null, null, null, null);
		 // if, not while: the table is expected to hold a single row, and any extra rows are
		 // ignored.
		 if (cursor.moveToNext()) {
			String xiaoquName = cursor.getString(cursor.getColumnIndex("xiaoquName"));
			String dongHao = cursor.getString(cursor.getColumnIndex("dongHao"));
			String danYuanHao = cursor.getString(cursor.getColumnIndex("danYuanHao"));
			daohangPars.add(xiaoquName);
			daohangPars.add(dongHao);
			daohangPars.add(danYuanHao);
		 }
		 cursor.close();
		 return daohangPars;
	}
	
	/**
	 * A null list leaves layoutconfig_tab untouched, while an empty list clears it. Each config is
	 * stored with its own id.
	 */
	public void replaceLayoutConfig(List<LayoutConfig> configs){
		if(configs == null)return;
			mSQLiteDatabase.delete("layoutconfig_tab", null, null);
			ContentValues values = new ContentValues();
			for(LayoutConfig cf : configs){
				values.clear();
				values.put("id", cf.getId());
				values.put("fenLeiName", cf.getFenLeiName());
				values.put("parName", cf.getParName());
				// The column jianCaiLeiXingName is filled from getJianCaiNames. getLayoutConfig
				// reads the same column back into the matching constructor argument.
				values.put("jianCaiLeiXingName", cf.getJianCaiNames());
				values.put("pars", cf.getPars());
				values.put("zuiShengConfigValue", cf.getZuiShengConfigValue());
				values.put("yiBanConfigValue", cf.getYiBanConfigValue());
				values.put("zhongDangConfigValue", cf.getZhongDangConfigValue());
				values.put("gaoDangConfigValue", cf.getGaoDangConfigValue());
				values.put("remark", cf.getRemark());
				values.put("updateTime", cf.getUpdateTime());
				mSQLiteDatabase.insert("layoutconfig_tab", null, values);
			}
	}
	
	/**
	 * Returns null, not an empty list, when the table has no rows, so callers must check for null
	 * before iterating.
	 */
	public List<LayoutConfig> getLayoutConfig(){
		List<LayoutConfig> configs = null;
		Cursor cursor = mSQLiteDatabase.query("layoutconfig_tab", null, null, null, null, null, null);
		// The list is created only when rows exist. The loop body runs only in that case, so
		// configs.add never sees a null list.
		if(cursor.getCount() > 0)configs=new ArrayList<LayoutConfig>();
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String fenLeiName = cursor.getString(cursor.getColumnIndex("fenLeiName"));
			String parName = cursor.getString(cursor.getColumnIndex("parName"));
			String jianCaiLeiXingName = cursor.getString(cursor.getColumnIndex("jianCaiLeiXingName"));
			String pars = cursor.getString(cursor.getColumnIndex("pars"));
			String zuiShengConfigValue = cursor.getString(cursor.getColumnIndex("zuiShengConfigValue"));
			String yiBanConfigValue = cursor.getString(cursor.getColumnIndex("yiBanConfigValue"));
			String zhongDangConfigValue = cursor.getString(cursor.getColumnIndex("zhongDangConfigValue"));
			String gaoDangConfigValue = cursor.getString(cursor.getColumnIndex("gaoDangConfigValue"));
			String remark = cursor.getString(cursor.getColumnIndex("remark"));
			String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
			// The constructor arguments follow the same sequence as the column reads above. Keep
			// the two in step when adding a column.
			LayoutConfig cf = new LayoutConfig(id, fenLeiName, parName, jianCaiLeiXingName, pars, zuiShengConfigValue, yiBanConfigValue, zhongDangConfigValue, gaoDangConfigValue, remark, updateTime);
			configs.add(cf);
		}
		cursor.close();
		return configs;
	}
	
	/**
	 * A null list leaves the table untouched. A non-null list, even an empty one, deletes every
	 * row and inserts the given brands in order.
	 */
	public void replacePinPaiPaiHangBang(List<PinPai> pinPaiList){
		if(pinPaiList!=null){
			mSQLiteDatabase.delete("pinpaipaihangbang", null, null);
			ContentValues values = new ContentValues();
			for(PinPai pinPai : pinPaiList){
				values.clear();
				values.put("id", pinPai.getId());
				values.put("pinPaiLeiXin", pinPai.getPinPaiLeiXin());
				values.put("pinPai", pinPai.getPinPai());
				values.put("paiMing", pinPai.getPaiMing());
				values.put("tuBiao", pinPai.getTuBiao());
				values.put("zongHePingFen", pinPai.getZongHePingFen());
				values.put("zhanYouLv", pinPai.getZhanYouLv());
				values.put("yongHuGuanZhuDu", pinPai.getYongHuGuanZhuDu());
				values.put("haoPingLv", pinPai.getHaoPingLv());
				values.put("jiaGeQuJian", pinPai.getJiaGeQuJian());
				values.put("chanPinUrl", pinPai.getChanPinUrl());
				values.put("remark", pinPai.getRemark());
				// isBenDi is a boolean. ContentValues stores it in SQLite as 1 or 0, which
				// getPinPaiPaiHangBang turns back into a boolean.
				values.put("benDi", pinPai.isBenDi());
				values.put("muLuId", pinPai.getMuLuId());
				mSQLiteDatabase.insert("pinpaipaihangbang", null, values);
			}
		}
	}
	
	/**
	 * Returns null when pinpaipaihangbang is empty. Otherwise it returns one PinPai per row. Rates
	 * are read as floats and ranks and scores as ints.
	 */
	public List<PinPai> getPinPaiPaiHangBang(){
		List<PinPai> pinPaiList = null;
		Cursor cursor = mSQLiteDatabase.query("pinpaipaihangbang", null, null, null, null, null, null);
		if(cursor.getCount() > 0)pinPaiList=new ArrayList<PinPai>();
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String pinPaiLeiXin = cursor.getString(cursor.getColumnIndex("pinPaiLeiXin"));
			String pinPai = cursor.getString(cursor.getColumnIndex("pinPai"));
			int paiMing = cursor.getInt(cursor.getColumnIndex("paiMing"));
			String tuBiao = cursor.getString(cursor.getColumnIndex("tuBiao"));
			int zongHePingFen = cursor.getInt(cursor.getColumnIndex("zongHePingFen"));
			float zhanYouLv = cursor.getFloat(cursor.getColumnIndex("zhanYouLv"));
			float yongHuGuanZhuDu = cursor.getFloat(cursor.getColumnIndex("yongHuGuanZhuDu"));
			float haoPingLv = cursor.getFloat(cursor.getColumnIndex("haoPingLv"));
			String jiaGeQuJian = cursor.getString(cursor.getColumnIndex("jiaGeQuJian"));
			String chanPinUrl = cursor.getString(cursor.getColumnIndex("chanPinUrl"));
			String remark = cursor.getString(cursor.getColumnIndex("remark"));
			int benDi = cursor.getInt(cursor.getColumnIndex("benDi"));
			int muLuId = cursor.getInt(cursor.getColumnIndex("muLuId"));
			// Any nonzero stored value counts as true. A row written as true (1) reads back true,
			// and 0 reads back false.
			boolean bBenDi = true;
			if(benDi == 0){
				bBenDi = false;
			}
			PinPai pinpai = new PinPai(id, pinPaiLeiXin, pinPai, paiMing, tuBiao, zongHePingFen, zhanYouLv, yongHuGuanZhuDu, haoPingLv, jiaGeQuJian, chanPinUrl, remark, bBenDi, muLuId);
			pinPaiList.add(pinpai);
		}
		cursor.close();
		return pinPaiList;
	}
	
	/**
	 * Null leaves yusuanmoban_tab as it is. Any other list replaces all rows. Column names are
	 * used exactly as the schema spells them, including the capitalised PinPaiLeiXin.
	 */
	public void replaceYuSuanMoBanPars(List<YuSuanMoBan> mobanPars){
		if(mobanPars!=null){
			mSQLiteDatabase.delete("yusuanmoban_tab", null, null);
			ContentValues values = new ContentValues();
			for(YuSuanMoBan mobanpar : mobanPars){
				values.clear();
				values.put("id", mobanpar.getId());
				values.put("muLuId", mobanpar.getMuLuId());
				values.put("muLuName", mobanpar.getMuLuName());
				values.put("PinPaiLeiXin", mobanpar.getPinPaiLeiXin());
				// The column jianCaiNames is filled from getJianCaiLeiXingName. The getter reads
				// it back under the name jianCaiNames.
				values.put("jianCaiNames", mobanpar.getJianCaiLeiXingName());
				values.put("jiSuanFangShi", mobanpar.getJiSuanFangShi());
				values.put("beiZhu", mobanpar.getBeiZhu());
				values.put("jiaGe", mobanpar.getJiaGe());
				values.put("quBie", mobanpar.getQuBie());
				values.put("tuiJian", mobanpar.getTuiJian());
				values.put("xiangQing", mobanpar.getXiangQing());
				values.put("updateTime", mobanpar.getUpdateTime());
				mSQLiteDatabase.insert("yusuanmoban_tab", null, values);
			}
		}
	}
	
	/**
	 * Returns null for an empty table, otherwise one YuSuanMoBan per row in query order.
	 */
	public List<YuSuanMoBan> getYuSuanMoBanPars(){
		List<YuSuanMoBan> mobanPars = null;
		Cursor cursor = mSQLiteDatabase.query("yusuanmoban_tab", null, null, null, null, null, null);
		if(cursor.getCount() > 0)mobanPars=new ArrayList<YuSuanMoBan>();
		while (cursor.moveToNext()) {
			 int id = cursor.getInt(cursor.getColumnIndex("id"));
			 int muLuId = cursor.getInt(cursor.getColumnIndex("muLuId"));
			 String muLuName = cursor.getString(cursor.getColumnIndex("muLuName"));
			 String PinPaiLeiXin = cursor.getString(cursor.getColumnIndex("PinPaiLeiXin"));
			 String jianCaiNames = cursor.getString(cursor.getColumnIndex("jianCaiNames"));
			 String jiSuanFangShi = cursor.getString(cursor.getColumnIndex("jiSuanFangShi"));
			 String beiZhu = cursor.getString(cursor.getColumnIndex("beiZhu"));
			 String jiaGe = cursor.getString(cursor.getColumnIndex("jiaGe"));
			 String quBie = cursor.getString(cursor.getColumnIndex("quBie"));
			 String tuiJian = cursor.getString(cursor.getColumnIndex("tuiJian"));
			 String xiangQing = cursor.getString(cursor.getColumnIndex("xiangQing"));
			 String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
			 // Here updateTime is passed before xiangQing, the reverse of the order they are read
			 // in above. Anyone editing this call must keep each value in its current argument
			 // position.
			 YuSuanMoBan mobanPar = new YuSuanMoBan(id, muLuId, muLuName, PinPaiLeiXin, jianCaiNames, jiSuanFangShi, beiZhu, jiaGe, quBie, tuiJian, updateTime, xiangQing);
			 mobanPars.add(mobanPar);
		 }
		 cursor.close();
		 return mobanPars;
	}
	
	/**
	 * Returns null when useryusuanconfigs_tab is empty. The id column written by
	 * replaceUserYuSuanConfigs is not read back; each object carries only userId, the two names
	 * and the configs string.
	 */
	public List<UserYuSuanConfigs> getUserYuSuanConfigs(){
		List<UserYuSuanConfigs> configs = null;
		Cursor cursor = mSQLiteDatabase.query("useryusuanconfigs_tab", null, null, null, null, null, null);
		if(cursor.getCount() > 0)configs=new ArrayList<UserYuSuanConfigs>();
		while (cursor.moveToNext()) {
			String userId = cursor.getString(cursor.getColumnIndex("userId"));
			String muLuName = cursor.getString(cursor.getColumnIndex("muLuName"));
			String jianCaiLeiXingName = cursor.getString(cursor.getColumnIndex("jianCaiLeiXingName"));
			String configsStr = cursor.getString(cursor.getColumnIndex("configs"));
			UserYuSuanConfigs cf = new UserYuSuanConfigs(userId, muLuName, jianCaiLeiXingName, configsStr);
			configs.add(cf);
		}
		cursor.close();
		return configs;
	}
	
	/**
	 * Ids are generated here from list position and ignore any id on the objects. For example, a
	 * list of three configs is stored with ids 0, 1 and 2. Null leaves the table untouched; an
	 * empty list clears it.
	 */
	public void replaceUserYuSuanConfigs(List<UserYuSuanConfigs> configs){
		if(configs!=null){
			mSQLiteDatabase.delete("useryusuanconfigs_tab", null, null);
			ContentValues values = new ContentValues();
			int id = 0;
			for(UserYuSuanConfigs cf : configs){
				values.clear();
				values.put("id", id);
				values.put("userId", cf.getUserId());
				values.put("muLuName", cf.getMuLuName());
				values.put("jianCaiLeiXingName", cf.getJianCaiLeiXingName());
				values.put("configs", cf.getConfigs());
				mSQLiteDatabase.insert("useryusuanconfigs_tab", null, values);
				id++;
			}
		}
	}
	
	/**
	 * Changes only the configs column, on every row whose muLuName and jianCaiLeiXingName both
	 * match, whatever its userId. Any null argument makes it a no-op. If no row matches, nothing
	 * is inserted.
	 */
	public void updateUserYuSuanConfigs(String muLuName,String jianCaiLeiXingName,String configs){
		if(muLuName==null||jianCaiLeiXingName==null||configs==null)return;
		ContentValues values = new ContentValues();
		values.put("configs", configs);
		mSQLiteDatabase.update("useryusuanconfigs_tab", values, "muLuName=? and jianCaiLeiXingName=?", new String[]{muLuName,jianCaiLeiXingName});
	}
	
	/**************************************单元信息 开始******************************/
	
	public void deleteDanYuanInfo(){
		// Clears the stored unit, after which getDanYuanInfo returns null.
		mSQLiteDatabase.delete("danyuaninfo_tab", null, null);
	}
	
	/**
	 * The delete runs before the null check, so passing null also clears the stored unit. A
	 * non-null unit becomes the only row in danyuaninfo_tab.
	 */
	public void replaceDanYuanInfo(DanYuan1 danyuan){
		mSQLiteDatabase.delete("danyuaninfo_tab", null, null);
		if(danyuan!=null){
			ContentValues values = new ContentValues();
			values.clear();
			values.put("id", danyuan.id);
			values.put("xiaoquName", danyuan.xiaoQuName);
			values.put("dongHao", danyuan.dongHao);
			values.put("danYuanHao", danyuan.danYuanHao);
			values.put("chaoXang", danyuan.chaoXang);
			values.put("huXing", danyuan.huXing);
			values.put("jianZhuMianJi", danyuan.jianZhuMianJi);
			values.put("taoNeiMianJi", danyuan.taoNeiMianJi);
			values.put("ruHuHuaYuan_lenght", danyuan.ruHuHuaYuan_lenght);
			values.put("ruHuHuaYuan_width", danyuan.ruHuHuaYuan_width);
			values.put("ruHuHuaYuan_window_width", danyuan.ruHuHuaYuan_window_width);
			values.put("xuanGuan_lenght", danyuan.xuanGuan_lenght);
			values.put("xuanGuan_width", danyuan.xuanGuan_width);
			values.put("keTing_lenght", danyuan.keTing_lenght);
			values.put("keTing_width", danyuan.keTing_width);
			values.put("keTing_window_height", danyuan.keTing_window_height);
			values.put("keTing_window_width", danyuan.keTing_window_width);
			// Boolean window flags are stored as 1 or 0 by ContentValues, and getDanYuanInfo maps
			// them back with a zero test.
			values.put("keTing_window_piaoChuang", danyuan.keTing_window_piaoChuang);
			values.put("keTing_chuangLian_width", danyuan.keTing_chuangLian_width);
			values.put("keTing_chuangLian_height", danyuan.keTing_chuangLian_height);
			values.put("fanTing_lenght", danyuan.fanTing_lenght);
			values.put("fanTing_width", danyuan.fanTing_width);
			values.put("fanTing_window_height", danyuan.fanTing_window_height);
			values.put("fanTing_window_width", danyuan.fanTing_window_width);
			values.put("fanTing_window_piaoChuang", danyuan.fanTing_window_piaoChuang);
			values.put("fanTing_chuangLian_width", danyuan.fanTing_chuangLian_width);
			values.put("fanTing_chuangLian_height", danyuan.fanTing_chuangLian_height);
			
			values.put("zhuWo_lenght", danyuan.zhuWo_lenght);
			values.put("zhuWo_width", danyuan.zhuWo_width);
			values.put("zhuWo_window_height", danyuan.zhuWo_window_height);
			values.put("zhuWo_window_width", danyuan.zhuWo_window_width);
			values.put("zhuWo_window_piaoChuang", danyuan.zhuWo_window_piaoChuang);
			values.put("zhuWo_chuangLian_width", danyuan.zhuWo_chuangLian_width);
			values.put("zhuWo_chuangLian_height", danyuan.zhuWo_chuangLian_height);
			values.put("zhuWo_yiMaoJian_lenght", danyuan.zhuWo_yiMaoJian_lenght);
			values.put("zhuWo_yiMaoJian_width", danyuan.zhuWo_yiMaoJian_width);
			
			values.put("ciWo1_lenght", danyuan.ciWo1_lenght);
			values.put("ciWo1_width", danyuan.ciWo1_width);
			values.put("ciWo1_window_height", danyuan.ciWo1_window_height);
			values.put("ciWo1_window_width", danyuan.ciWo1_window_width);
			values.put("ciWo1_window_piaoChuang", danyuan.ciWo1_window_piaoChuang);
			values.put("ciWo1_chuangLian_width", danyuan.ciWo1_chuangLian_width);
			values.put("ciWo1_chuangLian_height", danyuan.ciWo1_chuangLian_height);
			
			values.put("ciWo2_lenght", danyuan.ciWo2_lenght);
			values.put("ciWo2_width", danyuan.ciWo2_width);
			values.put("ciWo2_window_height", danyuan.ciWo2_window_height);
			values.put("ciWo2_window_width", danyuan.ciWo2_window_width);
			values.put("ciWo2_window_piaoChuang", danyuan.ciWo2_window_piaoChuang);
			values.put("ciWo2_chuangLian_width", danyuan.ciWo2_chuangLian_width);
			values.put("ciWo2_chuangLian_height", danyuan.ciWo2_chuangLian_height);
			
			values.put("ciWo3_lenght", danyuan.ciWo3_lenght);
			values.put("ciWo3_width", danyuan.ciWo3_width);
			values.put("ciWo3_window_height", danyuan.ciWo3_window_height);
			values.put("ciWo3_window_width", danyuan.ciWo3_window_width);
			values.put("ciWo3_window_piaoChuang", danyuan.ciWo3_window_piaoChuang);
			values.put("ciWo3_chuangLian_width", danyuan.ciWo3_chuangLian_width);
			values.put("ciWo3_chuangLian_height", danyuan.ciWo3_chuangLian_height);
			
			values.put("ciWo4_lenght", danyuan.ciWo4_lenght);
			values.put("ciWo4_width", danyuan.ciWo4_width);
			values.put("ciWo4_window_height", danyuan.ciWo4_window_height);
			values.put("ciWo4_window_width", danyuan.ciWo4_window_width);
			values.put("ciWo4_window_piaoChuang", danyuan.ciWo4_window_piaoChuang);
			values.put("ciWo4_chuangLian_width", danyuan.ciWo4_chuangLian_width);
			values.put("ciWo4_chuangLian_height", danyuan.ciWo4_chuangLian_height);
			
			// The remaining rooms store only their dimensions, and for balconies one extra width,
			// with no window flag.
			values.put("zoLang_lenght", danyuan.zoLang_lenght);
			values.put("zoLang_width", danyuan.zoLang_width);
			
			values.put("shengHuoYangTai_lenght", danyuan.shengHuoYangTai_lenght);
			values.put("shengHuoYangTai_width", danyuan.shengHuoYangTai_width);
			values.put("shengHuoYangTai_fangDaoWang_width", danyuan.shengHuoYangTai_fangDaoWang_width);
			
			values.put("fuWuYangTai1_lenght", danyuan.fuWuYangTai1_lenght);
			values.put("fuWuYangTai1_width", danyuan.fuWuYangTai1_width);
			values.put("fuWuYangTai1_fangDaoWang_width", danyuan.fuWuYangTai1_fangDaoWang_width);
			
			values.put("fuWuYangTai2_lenght", danyuan.fuWuYangTai2_lenght);
			values.put("fuWuYangTai2_width", danyuan.fuWuYangTai2_width);
			values.put("fuWuYangTai2_fangDaoWang_width", danyuan.fuWuYangTai2_fangDaoWang_width);
			
			values.put("fuWuYangTai3_lenght", danyuan.fuWuYangTai3_lenght);
			values.put("fuWuYangTai3_width", danyuan.fuWuYangTai3_width);
			values.put("fuWuYangTai3_fangDaoWang_width", danyuan.fuWuYangTai3_fangDaoWang_width);
			
			values.put("chuFang_lenght", danyuan.chuFang_lenght);
			values.put("chuFang_width", danyuan.chuFang_width);
			
			values.put("zhuWoCeSuo_lenght", danyuan.zhuWoCeSuo_lenght);
			values.put("zhuWoCeSuo_width", danyuan.zhuWoCeSuo_width);
			
			values.put("ciWoCeSuo_lenght", danyuan.ciWoCeSuo_lenght);
			values.put("ciWoCeSuo_width", danyuan.ciWoCeSuo_width);
			
			values.put("gongGongCeSuo_lenght", danyuan.gongGongCeSuo_lenght);
			values.put("gongGongCeSuo_width", danyuan.gongGongCeSuo_width);
			
			values.put("updateTime", danyuan.updateTime);
			mSQLiteDatabase.insert("danyuaninfo_tab", null, values);
		}
	}
	
	/**
	 * Reads only the first row of danyuaninfo_tab. It returns null when the table is empty, and
	 * otherwise a DanYuan1 filled column by column.
	 */
	public DanYuan1 getDanYuanInfo(){
		DanYuan1 danyuan = null;
		Cursor cursor = mSQLiteDatabase.query("danyuaninfo_tab", null, null, null, null, null, null);
		// A fresh cursor sits before the first row, so this single moveToNext selects the first
		// row if there is one.
		if(cursor.moveToNext()){
			
			danyuan = new DanYuan1();
			// The id is read before anything else so the check below can reject the row early. For
			// example, a unit saved with id 0 is stored but reads back as null.
			danyuan.id = cursor.getInt(cursor.getColumnIndex("id"));
			
			// a stored row without a valid id counts as no unit
			if(danyuan.id <= 0){
				// The cursor must be closed on this early return too, since the close at the end
				// is skipped.
				cursor.close();
				return null;
			}
			
			danyuan.xiaoQuName = cursor.getString(cursor.getColumnIndex("xiaoquName"));
			danyuan.dongHao = cursor.getString(cursor.getColumnIndex("dongHao"));
			danyuan.danYuanHao = cursor.getString(cursor.getColumnIndex("danYuanHao"));
			danyuan.chaoXang = cursor.getString(cursor.getColumnIndex("chaoXang"));
			danyuan.huXing = cursor.getString(cursor.getColumnIndex("huXing"));
			danyuan.jianZhuMianJi = cursor.getFloat(cursor.getColumnIndex("jianZhuMianJi"));
			danyuan.taoNeiMianJi = cursor.getFloat(cursor.getColumnIndex("taoNeiMianJi"));
			danyuan.ruHuHuaYuan_lenght = cursor.getFloat(cursor.getColumnIndex("ruHuHuaYuan_lenght"));
			danyuan.ruHuHuaYuan_width = cursor.getFloat(cursor.getColumnIndex("ruHuHuaYuan_width"));
			danyuan.ruHuHuaYuan_window_width = cursor.getFloat(cursor.getColumnIndex("ruHuHuaYuan_window_width"));
			
			danyuan.xuanGuan_lenght = cursor.getFloat(cursor.getColumnIndex("xuanGuan_lenght"));
			danyuan.xuanGuan_width = cursor.getFloat(cursor.getColumnIndex("xuanGuan_width"));
			
			danyuan.keTing_lenght = cursor.getFloat(cursor.getColumnIndex("keTing_lenght"));
			danyuan.keTing_width = cursor.getFloat(cursor.getColumnIndex("keTing_width"));
			danyuan.keTing_window_height = cursor.getFloat(cursor.getColumnIndex("keTing_window_height"));
			danyuan.keTing_window_width = cursor.getFloat(cursor.getColumnIndex("keTing_window_width"));
			danyuan.keTing_chuangLian_width = cursor.getFloat(cursor.getColumnIndex("keTing_chuangLian_width"));
			danyuan.keTing_chuangLian_height = cursor.getFloat(cursor.getColumnIndex("keTing_chuangLian_height"));
			// Stored as an integer. 0 gives false and any other value gives true. The same mapping
			// is repeated for each room that has a window flag.
			int ketingPiaochuang = cursor.getInt(cursor.getColumnIndex("keTing_window_piaoChuang"));
			if(ketingPiaochuang == 0){
				danyuan.keTing_window_piaoChuang = false;
			}else{
				danyuan.keTing_window_piaoChuang = true;
			}
			
			danyuan.fanTing_lenght = cursor.getFloat(cursor.getColumnIndex("fanTing_lenght"));
			danyuan.fanTing_width = cursor.getFloat(cursor.getColumnIndex("fanTing_width"));
			danyuan.fanTing_window_height = cursor.getFloat(cursor.getColumnIndex("fanTing_window_height"));
			danyuan.fanTing_window_width = cursor.getFloat(cursor.getColumnIndex("fanTing_window_width"));
			danyuan.fanTing_chuangLian_width = cursor.getFloat(cursor.getColumnIndex("fanTing_chuangLian_width"));
			danyuan.fanTing_chuangLian_height = cursor.getFloat(cursor.getColumnIndex("fanTing_chuangLian_height"));
			int fantingPiaochuang = cursor.getInt(cursor.getColumnIndex("fanTing_window_piaoChuang"));
			if(fantingPiaochuang == 0){
				danyuan.fanTing_window_piaoChuang = false;
			}else{
				danyuan.fanTing_window_piaoChuang = true;
			}
			
			danyuan.zhuWo_lenght = cursor.getFloat(cursor.getColumnIndex("zhuWo_lenght"));
			danyuan.zhuWo_width = cursor.getFloat(cursor.getColumnIndex("zhuWo_width"));
			danyuan.zhuWo_window_height = cursor.getFloat(cursor.getColumnIndex("zhuWo_window_height"));
			danyuan.zhuWo_window_width = cursor.getFloat(cursor.getColumnIndex("zhuWo_window_width"));
			danyuan.zhuWo_chuangLian_width = cursor.getFloat(cursor.getColumnIndex("zhuWo_chuangLian_width"));
			danyuan.zhuWo_chuangLian_height = cursor.getFloat(cursor.getColumnIndex("zhuWo_chuangLian_height"));
			danyuan.zhuWo_yiMaoJian_lenght = cursor.getFloat(cursor.getColumnIndex("zhuWo_yiMaoJian_lenght"));
			danyuan.zhuWo_yiMaoJian_width = cursor.getFloat(cursor.getColumnIndex("zhuWo_yiMaoJian_width"));
			int zhuwoPiaochuang = cursor.getInt(cursor.getColumnIndex("zhuWo_window_piaoChuang"));
			if(zhuwoPiaochuang == 0){
				danyuan.zhuWo_window_piaoChuang = false;
			}else{
				danyuan.zhuWo_window_piaoChuang = true;
			}
			
			danyuan.ciWo1_lenght = cursor.getFloat(cursor.getColumnIndex("ciWo1_lenght"));
			danyuan.ciWo1_width = cursor.getFloat(cursor.getColumnIndex("ciWo1_width"));
			danyuan.ciWo1_window_height = cursor.getFloat(cursor.getColumnIndex("ciWo1_window_height"));
			danyuan.ciWo1_window_width = cursor.getFloat(cursor.getColumnIndex("ciWo1_window_width"));
			danyuan.ciWo1_chuangLian_width = cursor.getFloat(cursor.getColumnIndex("ciWo1_chuangLian_width"));
			danyuan.ciWo1_chuangLian_height = cursor.getFloat(cursor.getColumnIndex("ciWo1_chuangLian_height"));
			int ciwo1Piaochuang = cursor.getInt(cursor.getColumnIndex("ciWo1_window_piaoChuang"));
			if(ciwo1Piaochuang == 0){
				danyuan.ciWo1_window_piaoChuang = false;
			}else{
				danyuan.ciWo1_window_piaoChuang = true;
			}
			
			
			danyuan.ciWo2_lenght = cursor.getFloat(cursor.getColumnIndex("ciWo2_lenght"));
			danyuan.ciWo2_width = cursor.getFloat(cursor.getColumnIndex("ciWo2_width"));
			danyuan.ciWo2_window_height = cursor.getFloat(cursor.getColumnIndex("ciWo2_window_height"));
			danyuan.ciWo2_window_width = cursor.getFloat(cursor.getColumnIndex("ciWo2_window_width"));
			danyuan.ciWo2_chuangLian_width = cursor.getFloat(cursor.getColumnIndex("ciWo2_chuangLian_width"));
			danyuan.ciWo2_chuangLian_height = cursor.getFloat(cursor.getColumnIndex("ciWo2_chuangLian_height"));
			int ciwo2Piaochuang = cursor.getInt(cursor.getColumnIndex("ciWo2_window_piaoChuang"));
			if(ciwo2Piaochuang == 0){
				danyuan.ciWo2_window_piaoChuang = false;
			}else{
				danyuan.ciWo2_window_piaoChuang = true;
			}
			
			danyuan.ciWo3_lenght = cursor.getFloat(cursor.getColumnIndex("ciWo3_lenght"));
			danyuan.ciWo3_width = cursor.getFloat(cursor.getColumnIndex("ciWo3_width"));
			danyuan.ciWo3_window_height = cursor.getFloat(cursor.getColumnIndex("ciWo3_window_height"));
			danyuan.ciWo3_window_width = cursor.getFloat(cursor.getColumnIndex("ciWo3_window_width"));
			danyuan.ciWo3_chuangLian_width = cursor.getFloat(cursor.getColumnIndex("ciWo3_chuangLian_width"));
			danyuan.ciWo3_chuangLian_height = cursor.getFloat(cursor.getColumnIndex("ciWo3_chuangLian_height"));
			int ciwo3Piaochuang = cursor.getInt(cursor.getColumnIndex("ciWo3_window_piaoChuang"));
			if(ciwo3Piaochuang == 0){
				danyuan.ciWo3_window_piaoChuang = false;
			}else{
				danyuan.ciWo3_window_piaoChuang = true;
			}
			
			danyuan.ciWo4_lenght = cursor.getFloat(cursor.getColumnIndex("ciWo4_lenght"));
			danyuan.ciWo4_width = cursor.getFloat(cursor.getColumnIndex("ciWo4_width"));
			danyuan.ciWo4_window_height = cursor.getFloat(cursor.getColumnIndex("ciWo4_window_height"));
			danyuan.ciWo4_window_width = cursor.getFloat(cursor.getColumnIndex("ciWo4_window_width"));
			danyuan.ciWo4_chuangLian_width = cursor.getFloat(cursor.getColumnIndex("ciWo4_chuangLian_width"));
			danyuan.ciWo4_chuangLian_height = cursor.getFloat(cursor.getColumnIndex("ciWo4_chuangLian_height"));
			int ciwo4Piaochuang = cursor.getInt(cursor.getColumnIndex("ciWo4_window_piaoChuang"));
			if(ciwo4Piaochuang == 0){
				danyuan.ciWo4_window_piaoChuang = false;
			}else{
				danyuan.ciWo4_window_piaoChuang = true;
			}
			
			
			danyuan.zoLang_lenght = cursor.getFloat(cursor.getColumnIndex("zoLang_lenght"));
			danyuan.zoLang_width = cursor.getFloat(cursor.getColumnIndex("zoLang_width"));
			
			danyuan.shengHuoYangTai_lenght = cursor.getFloat(cursor.getColumnIndex("shengHuoYangTai_lenght"));
			danyuan.shengHuoYangTai_width = cursor.getFloat(cursor.getColumnIndex("shengHuoYangTai_width"));
			danyuan.shengHuoYangTai_fangDaoWang_width = cursor.getFloat(cursor.getColumnIndex("shengHuoYangTai_fangDaoWang_width"));
			
			danyuan.fuWuYangTai1_lenght = cursor.getFloat(cursor.getColumnIndex("fuWuYangTai1_lenght"));
			danyuan.fuWuYangTai1_width = cursor.getFloat(cursor.getColumnIndex("fuWuYangTai1_width"));
			danyuan.fuWuYangTai1_fangDaoWang_width = cursor.getFloat(cursor.getColumnIndex("fuWuYangTai1_fangDaoWang_width"));
			
			danyuan.fuWuYangTai2_lenght = cursor.getFloat(cursor.getColumnIndex("fuWuYangTai2_lenght"));
			danyuan.fuWuYangTai2_width = cursor.getFloat(cursor.getColumnIndex("fuWuYangTai2_width"));
			danyuan.fuWuYangTai2_fangDaoWang_width = cursor.getFloat(cursor.getColumnIndex("fuWuYangTai2_fangDaoWang_width"));
			
			danyuan.fuWuYangTai3_lenght = cursor.getFloat(cursor.getColumnIndex("fuWuYangTai3_lenght"));
			danyuan.fuWuYangTai3_width = cursor.getFloat(cursor.getColumnIndex("fuWuYangTai3_width"));
			danyuan.fuWuYangTai3_fangDaoWang_width = cursor.getFloat(cursor.getColumnIndex("fuWuYangTai3_fangDaoWang_width"));
			
			danyuan.chuFang_lenght = cursor.getFloat(cursor.getColumnIndex("chuFang_lenght"));
			danyuan.chuFang_width = cursor.getFloat(cursor.getColumnIndex("chuFang_width"));
			
			danyuan.zhuWoCeSuo_lenght = cursor.getFloat(cursor.getColumnIndex("zhuWoCeSuo_lenght"));
			danyuan.zhuWoCeSuo_width = cursor.getFloat(cursor.getColumnIndex("zhuWoCeSuo_width"));
			
			danyuan.ciWoCeSuo_lenght = cursor.getFloat(cursor.getColumnIndex("ciWoCeSuo_lenght"));
			danyuan.ciWoCeSuo_width = cursor.getFloat(cursor.getColumnIndex("ciWoCeSuo_width"));
			
			danyuan.gongGongCeSuo_lenght = cursor.getFloat(cursor.getColumnIndex("gongGongCeSuo_lenght"));
			danyuan.gongGongCeSuo_width = cursor.getFloat(cursor.getColumnIndex("gongGongCeSuo_width"));
			
			// updateTime is returned as stored, as text.
			danyuan.updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
		}
		cursor.close();
		return danyuan;
	}
	
	/**************************************单元信息 结束******************************/
	
	public void replaceAppConfigs(List<AppConfig> configs){
		// Unlike most replace methods, an empty list also returns early and leaves the stored
		// configs in place. Only a list with at least one entry clears and rewrites appconfigs.
		if(configs==null || configs.size() < 1)return;
			mSQLiteDatabase.delete("appconfigs", null, null);
			ContentValues values = new ContentValues();
			for(AppConfig config : configs){
				values.clear();
				values.put("id", config.getId());
				values.put("config_name", config.getConfig_name());
				values.put("config_value", config.getConfig_value());
				mSQLiteDatabase.insert("appconfigs", null, values);
			}
	}
	
	/**
	 * Returns null when appconfigs has no rows. Otherwise it returns each id, name and value as an
	 * AppConfig, in query order.
	 */
	public List<AppConfig> getAppConfigs(){
		List<AppConfig> configs = null;
		Cursor cursor = mSQLiteDatabase.query("appconfigs", null, null, null, null, null, null);
		if(cursor.getCount() > 0)configs=new ArrayList<AppConfig>();
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("config_name"));
			String value = cursor.getString(cursor.getColumnIndex("config_value"));
			AppConfig config = new AppConfig(id, name, value);
			configs.add(config);
		}
		cursor.close();
		return configs;
	}
	
	
	/**
	 * user.id must not be null, because its length is read in the guard. Any other non-null user
	 * replaces the single row in the user table, so only one user is kept at a time.
	 */
	public void replaceUser(User user){
		if(user==null || user.id.length() < 0)return;
			mSQLiteDatabase.delete("user", null, null);
			ContentValues values = new ContentValues();
			values.clear();
			values.put("id", user.id);
			values.put("phone", user.phone);
			values.put("time", user.time);
			values.put("name", user.name);
			values.put("danyuan", user.danyuan);
			values.put("queShiFlag", user.queShiFlag);
			values.put("verificationPhone", user.verificationPhone);
			values.put("mianJi", user.mianJi);
			values.put("remark", user.remark);
			values.put("phoneInfo", user.phoneInfo);
			mSQLiteDatabase.insert("user", null, values);
	}
	
	/**
	 * Builds a User from the first row only, or returns null when the table is empty. mianJi is
	 * read as a float and queShiFlag as an int.
	 */
	public User getUser(){
		User user = null;
		Cursor cursor = mSQLiteDatabase.query("user", null, null, null, null, null, null);
		if (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String phone = cursor.getString(cursor.getColumnIndex("phone"));
			String verificationPhone = cursor.getString(cursor.getColumnIndex("verificationPhone"));
			String time = cursor.getString(cursor.getColumnIndex("time"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String danyuan = cursor.getString(cursor.getColumnIndex("danyuan"));
			float mianJi = cursor.getFloat(cursor.getColumnIndex("mianJi"));
			int queShiFlag = cursor.getInt(cursor.getColumnIndex("queShiFlag"));
			String phoneInfo = cursor.getString(cursor.getColumnIndex("phoneInfo"));
			String remark = cursor.getString(cursor.getColumnIndex("remark"));
			user = new User(id, phone, verificationPhone, time, name, danyuan, mianJi, queShiFlag,phoneInfo, remark);
		 }
		 cursor.close();
		return user;
	}
	
	/**
	 * Keeps one row with the fixed id 1. The table name is the literal string TABLE_VERSION, so
	 * SQLHelper must create a table with exactly that name.
	 */
	public void replaceVersion(int versionCode){
			mSQLiteDatabase.delete("TABLE_VERSION", null, null);
			ContentValues values = new ContentValues();
			values.clear();
			values.put("id", 1);
			values.put("versionCode", versionCode);
			mSQLiteDatabase.insert("TABLE_VERSION", null, values);
	}
	
	/**
	 * Returns 0 when no row exists, so 0 also means no version has been stored yet.
	 */
	public int getVersionCode(){
		int code = 0;
		Cursor cursor = mSQLiteDatabase.query("TABLE_VERSION", null, null, null, null, null, null);
		if (cursor.moveToNext()) {
			code = cursor.getInt(cursor.getColumnIndex("versionCode"));
		}
		cursor.close();
		return code;
	}
	
	/**
	 * Current local date in the default time zone, year-month-day with dashes, ten characters. A
	 * new formatter is built on each call, so nothing is shared between calls.
	 */
	public static String getTime(){
		long time=System.currentTimeMillis();
		final SimpleDateFormat     sdf   =   new SimpleDateFormat("yyyy-MM-dd"); 
		Date d1=new Date(time);  
		return sdf.format(d1);
	}
	
	/**
	 * Current local time as 14 digits, with a 24-hour clock and no separators. Because each field
	 * is fixed-width and the most significant field comes first, these strings sort in time order.
	 */
	public static String getTime1(){
		long time=System.currentTimeMillis();
		final SimpleDateFormat     sdf   =   new SimpleDateFormat("yyyyMMddHHmmss"); 
		Date d1=new Date(time);  
		return sdf.format(d1);
	}
	
	/**
	 * Current local time down to the minute, year-month-day-hour-minute joined by dashes with a
	 * 24-hour clock, 16 characters in all.
	 */
	public static String getTime2(){
		long time=System.currentTimeMillis();
		final SimpleDateFormat     sdf   =   new SimpleDateFormat("yyyy-MM-dd-HH-mm"); 
		Date d1=new Date(time);  
		return sdf.format(d1);
	}
	
	

}
