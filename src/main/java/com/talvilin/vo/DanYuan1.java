/*
 * Stores the measured sizes of one unit's rooms, windows and curtains, fills them from slash- and
 * hash-separated text, and derives per-item quantities from them. Each set* parser splits its
 * text, converts each piece with stringToFloat and writes only its own room's public fields,
 * returning -1 when a stored value falls outside that parser's bounds. getValueWithBuWei later
 * reads those same fields and, for a key compared against ConstantConfig constants, returns an
 * area, a wall area, a length or a count. Unfilled rooms keep zero sizes, which the quantity
 * method treats as absent. The parsers therefore have to run before quantities are read.
 */
package com.talvilin.vo;

import com.talvilin.fuzhu.ConstantConfig;

import java.io.Serializable;

/**
 * Every field is public and also reachable through getter and setter pairs. Writing a field
 * directly, or through a plain setter, skips the range checks that only the set* parsers apply.
 */
public class DanYuan1 implements Serializable {

    /**
     * Measurements default to 0 and the strings default to empty. A room whose length and width
     * stay 0 fails every presence test in getValueWithBuWei and adds nothing to the sums built
     * from its own fields, which is how a missing room is represented.
     */
    public int id = 0;
    // 小区名称
    public String xiaoQuName = "";
    // 栋号
    public String dongHao = "";
    // 单元号
    public String danYuanHao = "";
    // 朝向
    public String chaoXang = "";
    // 户型
    public String huXing = "";
    // 建筑面积
    public float jianZhuMianJi = 0;
    // 套内面积
    public float taoNeiMianJi = 0;
    // 入户花园 长
    public float ruHuHuaYuan_lenght = 0;
    // 入户花园 宽
    public float ruHuHuaYuan_width = 0;
    // 入户花园方道王 宽
    public float ruHuHuaYuan_window_width = 0;
    // 玄关长
    public float xuanGuan_lenght = 0;
    // 玄关宽
    public float xuanGuan_width = 0;
    // 客厅 长
    public float keTing_lenght = 0;
    // 客厅 宽
    public float keTing_width = 0;
    // 客厅 主窗高
    public float keTing_window_height = 0;
    // 客厅 主窗宽
    public float keTing_window_width = 0;
    // 客厅 有无飘窗
    public boolean keTing_window_piaoChuang = false;
    // 客厅 窗帘宽
    public float keTing_chuangLian_width = 0;
    // 客厅 窗帘高
    public float keTing_chuangLian_height = 0;
    // 饭厅 长
    public float fanTing_lenght = 0;
    // 饭厅 宽
    public float fanTing_width = 0;
    // 饭厅 主窗高
    public float fanTing_window_height = 0;
    // 饭厅 主窗宽
    public float fanTing_window_width = 0;
    // 饭厅 有无飘窗
    public boolean fanTing_window_piaoChuang = false;
    // 饭厅 窗帘宽
    public float fanTing_chuangLian_width = 0;
    // 饭厅 窗帘高
    public float fanTing_chuangLian_height = 0;
    // 主卧 长
    public float zhuWo_lenght = 0;
    // 主卧 宽
    public float zhuWo_width = 0;
    // 主卧 主窗高
    public float zhuWo_window_height = 0;
    // 主卧 主窗宽
    public float zhuWo_window_width = 0;
    // 主卧 有无飘窗
    public boolean zhuWo_window_piaoChuang = false;
    // 主卧 窗帘宽
    public float zhuWo_chuangLian_width = 0;
    // 主卧 窗帘高
    public float zhuWo_chuangLian_height = 0;
    // 主卧 衣帽间长
    public float zhuWo_yiMaoJian_lenght = 0;
    // 主卧 衣帽间宽
    public float zhuWo_yiMaoJian_width = 0;
    // 次卧1 长
    public float ciWo1_lenght = 0;
    // 次卧1 宽
    public float ciWo1_width = 0;
    // 次卧1 主窗高
    public float ciWo1_window_height = 0;
    // 次卧1 主窗宽
    public float ciWo1_window_width = 0;
    // 次卧1 有无飘窗
    public boolean ciWo1_window_piaoChuang = false;
    // 次卧1 窗帘宽
    public float ciWo1_chuangLian_width = 0;
    // 次卧1 窗帘高
    public float ciWo1_chuangLian_height = 0;
    // 次卧2 长
    public float ciWo2_lenght = 0;
    // 次卧2 宽
    public float ciWo2_width = 0;
    // 次卧2 主窗高
    public float ciWo2_window_height = 0;
    // 次卧2 主窗宽
    public float ciWo2_window_width = 0;
    // 次卧2 有无飘窗
    public boolean ciWo2_window_piaoChuang = false;
    // 次卧2 窗帘宽
    public float ciWo2_chuangLian_width = 0;
    // 次卧2 窗帘高
    public float ciWo2_chuangLian_height = 0;
    // 次卧3 长
    public float ciWo3_lenght = 0;
    // 次卧3 宽
    public float ciWo3_width = 0;
    // 次卧3 主窗高
    public float ciWo3_window_height = 0;
    // 次卧3 主窗宽
    public float ciWo3_window_width = 0;
    // 次卧3 有无飘窗
    public boolean ciWo3_window_piaoChuang = false;
    // 次卧3 窗帘宽
    public float ciWo3_chuangLian_width = 0;
    // 次卧3 窗帘高
    public float ciWo3_chuangLian_height = 0;
    // 次卧4 长
    public float ciWo4_lenght = 0;
    // 次卧4 宽
    public float ciWo4_width = 0;
    // 次卧4 主窗高
    public float ciWo4_window_height = 0;
    // 次卧4 主窗宽
    public float ciWo4_window_width = 0;
    // 次卧4 有无飘窗
    public boolean ciWo4_window_piaoChuang = false;
    // 次卧4 窗帘宽
    public float ciWo4_chuangLian_width = 0;
    // 次卧4 窗帘高
    public float ciWo4_chuangLian_height = 0;
    // 走廊 长
    public float zoLang_lenght = 0;
    // 走廊 宽
    public float zoLang_width = 0;
    // 生活阳台 长
    public float shengHuoYangTai_lenght = 0;
    // 生活阳台 宽
    public float shengHuoYangTai_width = 0;
    // 生活阳台方道王 宽
    public float shengHuoYangTai_fangDaoWang_width = 0;
    // 服务阳台1 长
    public float fuWuYangTai1_lenght = 0;
    // 服务阳台1 宽
    public float fuWuYangTai1_width = 0;
    // 服务阳台1方道王 宽
    public float fuWuYangTai1_fangDaoWang_width = 0;
    // 服务阳台2 长
    public float fuWuYangTai2_lenght = 0;
    // 服务阳台2 宽
    public float fuWuYangTai2_width = 0;
    // 服务阳台2方道王 宽
    public float fuWuYangTai2_fangDaoWang_width = 0;
    // 服务阳台3 长
    public float fuWuYangTai3_lenght = 0;
    // 服务阳台3 宽
    public float fuWuYangTai3_width = 0;
    // 服务阳台3方道王 宽
    public float fuWuYangTai3_fangDaoWang_width = 0;
    // 厨房 长
    public float chuFang_lenght = 0;
    // 厨房 宽
    public float chuFang_width = 0;
    // 主卧厕所 长
    public float zhuWoCeSuo_lenght = 0;
    // 主卧厕所 宽
    public float zhuWoCeSuo_width = 0;
    // 次卧厕所 长
    public float ciWoCeSuo_lenght = 0;
    // 次卧厕所 宽
    public float ciWoCeSuo_width = 0;
    // 公共厕所 长
    public float gongGongCeSuo_lenght = 0;
    // 公共厕所 宽
    public float gongGongCeSuo_width = 0;
    // 更新时间
    public String updateTime = "";

    /**
     * Leaves every field at its default. The set* parsers can then fill rooms one at a time in any
     * order, because each one writes only the fields of its own room.
     */
    public DanYuan1() {

    }

    /**
     * Copies each argument into the field of the same name, with no range checks and no derived
     * values. Curtain heights are taken as given rather than copied from window heights, and
     * updateTime is not a parameter, so it stays empty.
     */
    public DanYuan1(int id, String xiaoQuName, String dongHao, String danYuanHao,
                    String chaoXang, String huXing, float jianZhuMianJi, float taoNeiMianJi,
                    float ruHuHuaYuan_lenght, float ruHuHuaYuan_width, float ruHuHuaYuan_window_width, float xuanGuan_lenght, float xuanGuan_width,
                    float keTing_lenght, float keTing_width,
                    float keTing_window_height, float keTing_window_width,
                    boolean keTing_window_piaoChuang, float keTing_chuangLian_width,
                    float keTing_chuangLian_height, float fanTing_lenght,
                    float fanTing_width, float fanTing_window_height,
                    float fanTing_window_width, boolean fanTing_window_piaoChuang,
                    float fanTing_chuangLian_width, float fanTing_chuangLian_height,
                    float zhuWo_lenght, float zhuWo_width,
                    float zhuWo_window_height, float zhuWo_window_width,
                    boolean zhuWo_window_piaoChuang, float zhuWo_chuangLian_width,
                    float zhuWo_chuangLian_height, float zhuWo_yiMaoJian_lenght,
                    float zhuWo_yiMaoJian_width, float ciWo1_lenght,
                    float ciWo1_width, float ciWo1_window_height,
                    float ciWo1_window_width, boolean ciWo1_window_piaoChuang,
                    float ciWo1_chuangLian_width, float ciWo1_chuangLian_height,
                    float ciWo2_lenght, float ciWo2_width,
                    float ciWo2_window_height, float ciWo2_window_width,
                    boolean ciWo2_window_piaoChuang, float ciWo2_chuangLian_width,
                    float ciWo2_chuangLian_height, float ciWo3_lenght,
                    float ciWo3_width, float ciWo3_window_height,
                    float ciWo3_window_width, boolean ciWo3_window_piaoChuang,
                    float ciWo3_chuangLian_width, float ciWo3_chuangLian_height,
                    float ciWo4_lenght, float ciWo4_width,
                    float ciWo4_window_height, float ciWo4_window_width,
                    boolean ciWo4_window_piaoChuang, float ciWo4_chuangLian_width,
                    float ciWo4_chuangLian_height, float zoLang_lenght,
                    float zoLang_width, float shengHuoYangTai_lenght,
                    float shengHuoYangTai_width, float shengHuoYangTai_fangDaoWang_width, float fuWuYangTai1_lenght,
                    float fuWuYangTai1_width, float fuWuYangTai1_fangDaoWang_width, float fuWuYangTai2_lenght,
                    float fuWuYangTai2_width, float fuWuYangTai2_fangDaoWang_width, float fuWuYangTai3_lenght,
                    float fuWuYangTai3_width, float fuWuYangTai3_fangDaoWang_width, float chuFang_lenght,
                    float chuFang_width, float zhuWoCeSuo_lenght,
                    float zhuWoCeSuo_width, float ciWoCeSuo_lenght,
                    float ciWoCeSuo_width, float gongGongCeSuo_lenght,
                    float gongGongCeSuo_width) {
        super();
        // The parameters follow the field declaration order. Most of them are adjacent floats, so
        // two swapped positional arguments compile silently and simply land in the wrong room
        // fields.
        this.id = id;
        this.xiaoQuName = xiaoQuName;
        this.dongHao = dongHao;
        this.danYuanHao = danYuanHao;
        this.chaoXang = chaoXang;
        this.huXing = huXing;
        this.jianZhuMianJi = jianZhuMianJi;
        this.taoNeiMianJi = taoNeiMianJi;
        this.ruHuHuaYuan_lenght = ruHuHuaYuan_lenght;
        this.ruHuHuaYuan_width = ruHuHuaYuan_width;
        this.ruHuHuaYuan_window_width = ruHuHuaYuan_window_width;
        this.xuanGuan_lenght = xuanGuan_lenght;
        this.xuanGuan_width = xuanGuan_width;
        this.keTing_lenght = keTing_lenght;
        this.keTing_width = keTing_width;
        this.keTing_window_height = keTing_window_height;
        this.keTing_window_width = keTing_window_width;
        this.keTing_window_piaoChuang = keTing_window_piaoChuang;
        this.keTing_chuangLian_width = keTing_chuangLian_width;
        this.keTing_chuangLian_height = keTing_chuangLian_height;
        this.fanTing_lenght = fanTing_lenght;
        this.fanTing_width = fanTing_width;
        this.fanTing_window_height = fanTing_window_height;
        this.fanTing_window_width = fanTing_window_width;
        this.fanTing_window_piaoChuang = fanTing_window_piaoChuang;
        this.fanTing_chuangLian_width = fanTing_chuangLian_width;
        this.fanTing_chuangLian_height = fanTing_chuangLian_height;
        this.zhuWo_lenght = zhuWo_lenght;
        this.zhuWo_width = zhuWo_width;
        this.zhuWo_window_height = zhuWo_window_height;
        this.zhuWo_window_width = zhuWo_window_width;
        this.zhuWo_window_piaoChuang = zhuWo_window_piaoChuang;
        this.zhuWo_chuangLian_width = zhuWo_chuangLian_width;
        this.zhuWo_chuangLian_height = zhuWo_chuangLian_height;
        this.zhuWo_yiMaoJian_lenght = zhuWo_yiMaoJian_lenght;
        this.zhuWo_yiMaoJian_width = zhuWo_yiMaoJian_width;
        this.ciWo1_lenght = ciWo1_lenght;
        this.ciWo1_width = ciWo1_width;
        this.ciWo1_window_height = ciWo1_window_height;
        this.ciWo1_window_width = ciWo1_window_width;
        this.ciWo1_window_piaoChuang = ciWo1_window_piaoChuang;
        this.ciWo1_chuangLian_width = ciWo1_chuangLian_width;
        this.ciWo1_chuangLian_height = ciWo1_chuangLian_height;
        this.ciWo2_lenght = ciWo2_lenght;
        this.ciWo2_width = ciWo2_width;
        this.ciWo2_window_height = ciWo2_window_height;
        this.ciWo2_window_width = ciWo2_window_width;
        this.ciWo2_window_piaoChuang = ciWo2_window_piaoChuang;
        this.ciWo2_chuangLian_width = ciWo2_chuangLian_width;
        this.ciWo2_chuangLian_height = ciWo2_chuangLian_height;
        this.ciWo3_lenght = ciWo3_lenght;
        this.ciWo3_width = ciWo3_width;
        this.ciWo3_window_height = ciWo3_window_height;
        this.ciWo3_window_width = ciWo3_window_width;
        this.ciWo3_window_piaoChuang = ciWo3_window_piaoChuang;
        this.ciWo3_chuangLian_width = ciWo3_chuangLian_width;
        this.ciWo3_chuangLian_height = ciWo3_chuangLian_height;
        this.ciWo4_lenght = ciWo4_lenght;
        this.ciWo4_width = ciWo4_width;
        this.ciWo4_window_height = ciWo4_window_height;
        this.ciWo4_window_width = ciWo4_window_width;
        this.ciWo4_window_piaoChuang = ciWo4_window_piaoChuang;
        this.ciWo4_chuangLian_width = ciWo4_chuangLian_width;
        this.ciWo4_chuangLian_height = ciWo4_chuangLian_height;
        this.zoLang_lenght = zoLang_lenght;
        this.zoLang_width = zoLang_width;
        this.shengHuoYangTai_lenght = shengHuoYangTai_lenght;
        this.shengHuoYangTai_width = shengHuoYangTai_width;
        this.shengHuoYangTai_fangDaoWang_width = shengHuoYangTai_fangDaoWang_width;
        this.fuWuYangTai1_lenght = fuWuYangTai1_lenght;
        this.fuWuYangTai1_width = fuWuYangTai1_width;
        this.fuWuYangTai1_fangDaoWang_width = fuWuYangTai1_fangDaoWang_width;
        this.fuWuYangTai2_lenght = fuWuYangTai2_lenght;
        this.fuWuYangTai2_width = fuWuYangTai2_width;
        this.fuWuYangTai2_fangDaoWang_width = fuWuYangTai2_fangDaoWang_width;
        this.fuWuYangTai3_lenght = fuWuYangTai3_lenght;
        this.fuWuYangTai3_width = fuWuYangTai3_width;
        this.fuWuYangTai3_fangDaoWang_width = fuWuYangTai3_fangDaoWang_width;
        this.chuFang_lenght = chuFang_lenght;
        this.chuFang_width = chuFang_width;
        this.zhuWoCeSuo_lenght = zhuWoCeSuo_lenght;
        this.zhuWoCeSuo_width = zhuWoCeSuo_width;
        this.ciWoCeSuo_lenght = ciWoCeSuo_lenght;
        this.ciWoCeSuo_width = ciWoCeSuo_width;
        this.gongGongCeSuo_lenght = gongGongCeSuo_lenght;
        this.gongGongCeSuo_width = gongGongCeSuo_width;
    }

    /**
     * 根据部位获取数据,并进行部位换算,自动获取
     */
    public float getValueWithBuWei(String buwei) {
        // Starts at 0, so a key that matches none of the branches below returns 0 after rounding.
        float rValue = 0.0f;
        // A null key skips every branch and the final rounding, and returns 0.0 directly.
        if (buwei == null) {

        } else {

            // Ceiling height used by every wall-area, wardrobe and balcony fangDaoWang formula
            // below. Changing it rescales all of those quantities together.
            float louGao = 2.8f;// 默认楼高为2.8
            // The order of these checks matters. A key that contains BanBaoZhuangXiu is caught
            // here before any later test runs. The next branch also matches by containment, while
            // every other branch needs an exact equals match.
            if (buwei.contains(ConstantConfig.BanBaoZhuangXiu)) {
                // 半包装修
                rValue = rValue + this.jianZhuMianJi;
            } else if (buwei.contains(ConstantConfig.JianZhuMianJiBuWei)) {
                // 建筑面积
                rValue = rValue + this.jianZhuMianJi;
            } else if (ConstantConfig.TingDiMianBuWei.equals(buwei)) {
                // 厅地面
                rValue = rValue + this.keTing_lenght * this.keTing_width;
                // Adds the dining, corridor and entry areas to the living-room area just taken.
                // For example, 4×3.5=14, 3×2.5=7.5, 2×1=2 and 1.5×1.2=1.8 total 25.3, and the
                // final rounding makes that 25.
                rValue = rValue + this.fanTing_lenght * this.fanTing_width;
                rValue = rValue + this.zoLang_lenght * this.zoLang_width;
                rValue = rValue + this.xuanGuan_lenght * this.xuanGuan_width;
            } else if (ConstantConfig.FangDiMianBuWei.equals(buwei)) {
                // 房地面
                rValue = rValue + (this.zhuWo_lenght * this.zhuWo_width + this.zhuWo_yiMaoJian_lenght * this.zhuWo_yiMaoJian_width);
                // The main bedroom already includes its walk-in closet. Each secondary bedroom
                // area follows. With main 4×3.5=14, a 2×1.5 closet and one 3×3 room, the total is
                // 14+3+9=26.
                rValue = rValue + this.ciWo1_lenght * this.ciWo1_width;
                rValue = rValue + this.ciWo2_lenght * this.ciWo2_width;
                rValue = rValue + this.ciWo3_lenght * this.ciWo3_width;
                rValue = rValue + this.ciWo4_lenght * this.ciWo4_width;
            } else if (ConstantConfig.YangTaiDiMianBuWei.equals(buwei)) {
                // 阳台地面
                rValue = rValue + this.fuWuYangTai1_lenght * this.fuWuYangTai1_width;
                // Continues the sum begun with service balcony 1 and ends with the living balcony.
                // For example, 3×1.5=4.5 plus 2×1=2 gives 6.5, and 6.5+0.5 truncates to 7.
                rValue = rValue + this.fuWuYangTai2_lenght * this.fuWuYangTai2_width;
                rValue = rValue + this.fuWuYangTai3_lenght * this.fuWuYangTai3_width;
                rValue = rValue + this.shengHuoYangTai_lenght * this.shengHuoYangTai_width;
            } else if (ConstantConfig.ChuWeiDiMianBuWei.equals(buwei)) {
                // 厨卫地面
                rValue = rValue + this.zhuWoCeSuo_lenght * this.zhuWoCeSuo_width;
                // These are the same four areas that the kitchen-toilet ceiling branch sums, so
                // the two keys agree for one unit. For example, 2×1.5=3, 1.8×1.2=2.16 and a 3×2
                // kitchen total 11.16, which rounds to 11.
                rValue = rValue + this.ciWoCeSuo_lenght * this.ciWoCeSuo_width;
                rValue = rValue + this.gongGongCeSuo_lenght * this.gongGongCeSuo_width;
                rValue = rValue + this.chuFang_lenght * this.chuFang_width;
            } else if (ConstantConfig.RuHuHuaYuanDiMianBuWei.equals(buwei)) {
                // 入户花园地面
                rValue = rValue + this.ruHuHuaYuan_lenght * this.ruHuHuaYuan_width;
            } else if (ConstantConfig.ChuWeiQiangZhuanBuWei.equals(buwei)) {
                // 厨卫墙砖
                rValue = rValue + (this.zhuWoCeSuo_lenght + this.zhuWoCeSuo_width) * 2 * louGao;// 主卧厕所
                // Each toilet's wall area is its perimeter times the 2.8 height. A 2×1.5 toilet
                // gives (2+1.5)×2×2.8 = 19.6, and a toilet left at 0×0 adds nothing.
                rValue = rValue + (this.ciWoCeSuo_lenght + this.ciWoCeSuo_width) * 2 * louGao;// 次卧厕所
                rValue = rValue + (this.gongGongCeSuo_lenght + this.gongGongCeSuo_width) * 2 * louGao;// 公共厕所
                // Takes 2 off for each toilet that exists, judged by length alone. The master and
                // second toilets need a length above 0.1 and the public one above 0.2. Continuing
                // the example, 19.6−2 = 17.6, and an absent toilet costs nothing because length 0
                // fails its test.
                if (this.zhuWoCeSuo_lenght > 0.1) {
                    rValue = (float) (rValue - 2.0);// 主卧厕所 长大于0.1,扣除2
                }
                if (this.ciWoCeSuo_lenght > 0.1) {
                    rValue = (float) (rValue - 2.0);// 次卧厕所 长大于0.1,扣除2
                }
                if (this.gongGongCeSuo_lenght > 0.2f) {
                    rValue = (float) (rValue - 2.0);// 公共厕所 长大于0.2,扣除2
                }
                // Unlike the toilet perimeters, which are added unconditionally above, the kitchen
                // walls enter the sum only inside this test. A kitchen of length 0.2 or less
                // therefore contributes neither its walls nor the fixed deduction.
                if (this.chuFang_lenght > 0.2f) {
                    // For a kitchen longer than 0.2, this adds its perimeter × 2.8 minus a fixed
                    // 3.2. A 3 × 2 kitchen adds 28 - 3.2 = 24.8. The cast back to float is
                    // needed because the constant is a double literal.
                    rValue = (float) (rValue + (this.chuFang_lenght + this.chuFang_width) * 2 * louGao - 3.1999999999999997);// 厨房,扣除固定面积
                }
            } else if (ConstantConfig.HuaZhuanYaoXianBuWei.equals(buwei)) {
                // 花砖腰线
                // 各厅的周长,再减去各自的较短边
                rValue = rValue + ((this.keTing_lenght + this.keTing_width) * 2 + (this.fanTing_lenght + this.fanTing_width) * 2 + (this.zoLang_lenght + this.zoLang_width) * 2 + (this.ruHuHuaYuan_lenght + this.ruHuHuaYuan_width) * 2
                        - (this.keTing_lenght >= this.keTing_width ? this.keTing_width : this.keTing_lenght) - (this.fanTing_lenght >= this.fanTing_width ? this.fanTing_width : this.fanTing_lenght)
                        - (this.zoLang_lenght >= this.zoLang_width ? this.zoLang_width : this.zoLang_lenght));
                // 所有卧室的周长
                rValue = rValue + ((this.zhuWo_lenght + this.zhuWo_width) * 2 + (this.ciWo1_lenght + this.ciWo1_width) * 2 + (this.ciWo2_lenght + this.ciWo2_width) * 2 + (this.ciWo3_lenght + this.ciWo3_width) * 2 + (this.ciWo4_lenght + this.ciWo4_width) * 2);
            } else if (ConstantConfig.ChuGuiBuWei.equals(buwei)) {
                // 橱柜
                if (this.chuFang_lenght >= this.chuFang_width) {
                    // Uses the kitchen's longer side, and a tie picks the length. For example, 3×2
                    // and 2×3 both give 3, while 2.6×2.4 gives 2.6, which rounds to 3. The value
                    // is assigned rather than added, which is equivalent here because rValue is
                    // still 0.
                    rValue = this.chuFang_lenght;
                } else {
                    rValue = this.chuFang_width;
                }
            } else if (ConstantConfig.CeSuoGeShouBuWei.equals(buwei)) {
                // 厕所隔手
                if (this.zhuWoCeSuo_lenght + this.zhuWoCeSuo_width > 1) {
                    // Counts a toilet as present when its length plus width exceed 1. So 0.6×0.5
                    // (sum 1.1) counts and 0.5×0.5 (sum 1.0) does not, and three present toilets
                    // give 3. The same copied test recurs in the toilet, bathroom, toilet-door and
                    // kitchen-toilet branches, so a threshold change must be made in each copy.
                    rValue = rValue + 1;
                }
                if (this.ciWoCeSuo_lenght + this.ciWoCeSuo_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.gongGongCeSuo_lenght + this.gongGongCeSuo_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.ZhuWoCeSuoBuWei.equals(buwei)) {
                // 主卧厕所
                if (this.zhuWoCeSuo_lenght + this.zhuWoCeSuo_width > 1) {
                    // Gives 1 or 0 for the master-bedroom toilet alone, using the same
                    // length-plus-width rule.
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.CiWoCeSuoBuWei.equals(buwei)) {
                // 次卧厕所
                if (this.ciWoCeSuo_lenght + this.ciWoCeSuo_width > 1) {
                    // Gives 1 or 0 for the second toilet only.
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.GongGongCeSuoBuWei.equals(buwei)) {
                // 公共厕所
                if (this.gongGongCeSuo_lenght + this.gongGongCeSuo_width > 1) {
                    // Gives 1 or 0 for the public toilet only.
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.WeiYuBuWei.equals(buwei)) {
                // 卫浴
                if (this.zhuWoCeSuo_lenght + this.zhuWoCeSuo_width > 1) {
                    // Counts toilets with code identical to the toilet-partition branch, so these
                    // two keys always return the same number for one unit.
                    rValue = rValue + 1;
                }
                if (this.ciWoCeSuo_lenght + this.ciWoCeSuo_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.gongGongCeSuo_lenght + this.gongGongCeSuo_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.DaMenBuWei.equals(buwei)) {
                // 大门
                if (this.keTing_lenght > 0.2f) {
                    // Treats the living room as present when its length alone exceeds 0.2, which
                    // differs from the length-plus-width rule used for other rooms. A living room
                    // 0.2 long gives 0.
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.FangMenBuWei.equals(buwei)) {
                // 房门
                if (this.zhuWo_lenght + this.zhuWo_width > 1) {
                    // Adds one door per bedroom whose length plus width exceed 1, giving a result
                    // from 0 to 5. The same five tests are repeated in the room air-conditioner
                    // and room-count branches.
                    rValue = rValue + 1;
                }
                if (this.ciWo1_lenght + this.ciWo1_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo2_lenght + this.ciWo2_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo3_lenght + this.ciWo3_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo4_lenght + this.ciWo4_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.CeSuoMenBuWei.equals(buwei)) {
                // 厕所门
                if (this.zhuWoCeSuo_lenght + this.zhuWoCeSuo_width > 1) {
                    // Counts toilet doors with the same three length-plus-width tests used for
                    // toilet counts.
                    rValue = rValue + 1;
                }
                if (this.ciWoCeSuo_lenght + this.ciWoCeSuo_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.gongGongCeSuo_lenght + this.gongGongCeSuo_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.ChuFangMenBuWei.equals(buwei)) {
                // 厨房门
                if (this.chuFang_lenght + this.chuFang_width > 1) {
                    // Gives 1 when the kitchen's length plus width exceed 1. Other kitchen tests
                    // in this method use length above 0.2 instead, so a 0.15×1 kitchen gets a door
                    // here but no wall tiles and no fixed window amount.
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.ChuWeiDiaoDingBuWei.equals(buwei)) {
                // 厨卫吊顶
                rValue = rValue + this.zhuWoCeSuo_lenght * this.zhuWoCeSuo_width;
                // Mirrors the kitchen-toilet floor branch term for term. Editing one formula
                // without the other makes the floor and ceiling quantities diverge.
                rValue = rValue + this.ciWoCeSuo_lenght * this.ciWoCeSuo_width;
                rValue = rValue + this.gongGongCeSuo_lenght * this.gongGongCeSuo_width;
                rValue = rValue + this.chuFang_lenght * this.chuFang_width;
            } else if (ConstantConfig.ChaZuoKaiGuanBuWei.equals(buwei)) {
                // 插座开关
                rValue = rValue + this.jianZhuMianJi;
            } else if (ConstantConfig.ChuWeiBuWei.equals(buwei)) {
                // 厨卫
                if (this.zhuWoCeSuo_lenght + this.zhuWoCeSuo_width > 1) {
                    // Counts up to four wet rooms: the three toilets and the kitchen, each present
                    // when length plus width exceed 1.
                    rValue = rValue + 1;
                }
                if (this.ciWoCeSuo_lenght + this.ciWoCeSuo_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.gongGongCeSuo_lenght + this.gongGongCeSuo_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.chuFang_lenght + this.chuFang_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.YangTaiAndRuHuHuaYuanBuWei.equals(buwei)) {
                // 阳台及入户花园
                if (this.fuWuYangTai1_lenght + this.fuWuYangTai1_width > 1) {
                    // Counts up to five spaces: the three service balconies, the living balcony
                    // and the entry garden. The YanTaiBuWei branch further down counts only the
                    // service balconies.
                    rValue = rValue + 1;
                }
                if (this.fuWuYangTai2_lenght + this.fuWuYangTai2_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.fuWuYangTai3_lenght + this.fuWuYangTai3_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.shengHuoYangTai_lenght + this.shengHuoYangTai_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ruHuHuaYuan_lenght + this.ruHuHuaYuan_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.MenJianMianJiBuWei.equals(buwei)) {
                // 门洞面积
                if (this.keTing_lenght > 0.2f) {
                    // Adds a fixed 2 when the living room is longer than 0.2. The result is
                    // therefore either 2 or 0, whatever the room sizes.
                    rValue = rValue + 2;
                }
            } else if (ConstantConfig.ChuangTaiMianJiBuWei.equals(buwei)) {
                // 窗台面积
                if (this.keTing_window_piaoChuang) {
                    // Only windows flagged as bay windows contribute their width. The room parsers
                    // set this flag when the window's height value carries a y.
                    rValue = rValue + this.keTing_window_width;
                }
                if (this.fanTing_window_piaoChuang) {
                    rValue = rValue + this.fanTing_window_width;
                }
                if (this.zhuWo_window_piaoChuang) {
                    rValue = rValue + this.zhuWo_window_width;
                }
                if (this.ciWo1_window_piaoChuang) {
                    rValue = rValue + this.ciWo1_window_width;
                }
                if (this.ciWo2_window_piaoChuang) {
                    rValue = rValue + this.ciWo2_window_width;
                }
                if (this.ciWo3_window_piaoChuang) {
                    rValue = rValue + this.ciWo3_window_width;
                }
                if (this.ciWo4_window_piaoChuang) {
                    rValue = rValue + this.ciWo4_window_width;
                }
                // Takes 0.6 of the summed bay-window widths. For example, bay windows 2.4 and 1.8
                // give 4.2×0.6 = 2.52, which rounds to 3, and no bay windows gives 0.
                rValue = (float) (rValue * 0.6);// 窗台石按0.6宽度计算.
            } else if (ConstantConfig.DaTingQiangZhiBuWei.equals(buwei)) {
                // 大厅墙纸
                float mianJi = 0;
                // 各厅的周长,再减去各自的较短边
                mianJi += ((this.keTing_lenght + this.keTing_width) * 2);
                mianJi += ((this.fanTing_lenght + this.fanTing_width) * 2);
                mianJi += ((this.zoLang_lenght + this.zoLang_width) * 2);
                // Takes each hall's shorter side off the summed perimeters. With living 5×4
                // (perimeter 18), dining 3×3 (12) and corridor 3×1 (8), the total of 38 drops by
                // 4+3+1 to 30. A tie picks the width, which is the same number either way.
                mianJi -= (this.keTing_lenght >= this.keTing_width ? this.keTing_width : this.keTing_lenght);
                mianJi -= (this.fanTing_lenght >= this.fanTing_width ? this.fanTing_width : this.fanTing_lenght);
                mianJi -= (this.zoLang_lenght >= this.zoLang_width ? this.zoLang_width : this.zoLang_lenght);
                // 减去玄关的较短边
                mianJi -= (this.xuanGuan_lenght >= this.xuanGuan_width ? this.xuanGuan_width : this.xuanGuan_lenght);
                // Continuing the example, the 1.5×1.2 entry removes 1.2 to leave 28.8. Living and
                // dining window widths of 2.4 and 1.8 then remove 4.2 to leave 24.6. Finally
                // 24.6×2.8 = 68.88, which rounds to 69, so each window takes away its width times
                // 2.8.
                mianJi = (mianJi - (this.keTing_window_width + this.fanTing_window_width)) * louGao;
                rValue = rValue + mianJi;
            } else if (ConstantConfig.FangJianQiangZhiBuWei.equals(buwei)) {
                // 房间墙纸
                float mianJi = 0;
                // 所有卧室的周长
                mianJi += ((this.zhuWo_lenght + this.zhuWo_width) * 2);
                mianJi += ((this.ciWo1_lenght + this.ciWo1_width) * 2);
                mianJi += ((this.ciWo2_lenght + this.ciWo2_width) * 2);
                mianJi += ((this.ciWo3_lenght + this.ciWo3_width) * 2);
                mianJi += ((this.ciWo4_lenght + this.ciWo4_width) * 2);
                // Multiplies the summed bedroom perimeters by the height. Main 4×3.5 (perimeter
                // 15) plus one 3×3 room (12) gives 27×2.8 = 75.6, rounded to 76.
                mianJi = mianJi * louGao;
                rValue = rValue + mianJi;
            } else if (ConstantConfig.DaTingChuangLianBuWei.equals(buwei)) {
                // 大厅窗帘
                rValue = rValue + this.keTing_chuangLian_width;
                // The 1.5 factor applies to both widths because the living-room width was added
                // first. Widths 2.6 and 1.8 give 4.4×1.5 = 6.6, which rounds to 7.
                rValue = (rValue + this.fanTing_chuangLian_width) * 1.5f;
            } else if (ConstantConfig.FangJianChuangLianBuWei.equals(buwei)) {
                // 房间窗帘
                rValue = rValue + this.zhuWo_chuangLian_width;
                rValue = rValue + this.ciWo1_chuangLian_width;
                rValue = rValue + this.ciWo2_chuangLian_width;
                rValue = rValue + this.ciWo3_chuangLian_width;
                // Scales the five summed bedroom curtain widths by 1.8. Widths 2.0, 1.5 and 1.5
                // give 5.0×1.8 ≈ 9, which rounds to 9. Each curtain width comes from the third
                // window value, or equals the window width for a bay window.
                rValue = (rValue + this.ciWo4_chuangLian_width) * 1.8f;
            } else if (ConstantConfig.ZhuWoBuWei.equals(buwei)) {
                // 主卧
                if (this.zhuWo_lenght + this.zhuWo_width > 1) {
                    // Gives 1 or 0 for the main bedroom using the length-plus-width rule.
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.CiWoBuWei.equals(buwei)) {
                // 次卧
                if (this.ciWo1_lenght + this.ciWo1_width > 1) {
                    // Counts secondary bedrooms 1 to 4, giving a result from 0 to 4. The main
                    // bedroom is left out, unlike the room-count key below.
                    rValue = rValue + 1;
                }
                if (this.ciWo2_lenght + this.ciWo2_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo3_lenght + this.ciWo3_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo4_lenght + this.ciWo4_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.ZhuWoYiGuiBuWei.equals(buwei)) {
                // 主卧衣柜
                if (this.zhuWo_yiMaoJian_lenght > 0.3) {
                    // A walk-in closet longer than 0.3 replaces the wardrobe estimate with the
                    // closet's length plus width. A 2×1.5 closet gives 3.5, and the final rounding
                    // lifts that to 4.
                    rValue = rValue + this.zhuWo_yiMaoJian_lenght + this.zhuWo_yiMaoJian_width;
                } else {
                    // Without such a closet, the wardrobe is the bedroom's shorter side ×0.8×2.8.
                    // A 4×3.5 room gives 3.5×0.8×2.8 = 7.84, rounded to 8.
                    rValue = rValue + (this.zhuWo_lenght >= this.zhuWo_width ? this.zhuWo_width : this.zhuWo_lenght) * 0.8f * louGao;
                }
            } else if (ConstantConfig.CiWoYiGuiBuWei.equals(buwei)) {
                // 次卧衣柜,按各次卧的较短边计算
                rValue = rValue + ((this.ciWo1_lenght >= this.ciWo1_width ? this.ciWo1_width : this.ciWo1_lenght)
                        + (this.ciWo2_lenght >= this.ciWo2_width ? this.ciWo2_width : this.ciWo2_lenght)
                        + (this.ciWo3_lenght >= this.ciWo3_width ? this.ciWo3_width : this.ciWo3_lenght)
                        + (this.ciWo4_lenght >= this.ciWo4_width ? this.ciWo4_width : this.ciWo4_lenght))
                        * 0.8f * louGao;
            } else if (ConstantConfig.DaTingKongTiaoBuWei.equals(buwei)) {
                // 大厅空调
                if (this.keTing_lenght > 0.2f) {
                    // Uses the same living-room test as the main door, giving 1 or 0.
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.FangJianKongTiaoBuWei.equals(buwei)) {
                // 房间空调
                if (this.zhuWo_lenght + this.zhuWo_width > 1) {
                    // Counts one unit per bedroom whose length plus width exceed 1, with the same
                    // five tests as the room-door branch.
                    rValue = rValue + 1;
                }
                if (this.ciWo1_lenght + this.ciWo1_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo2_lenght + this.ciWo2_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo3_lenght + this.ciWo3_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo4_lenght + this.ciWo4_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.ZhengWu.equals(buwei)) {
                // 整屋
                if (this.keTing_lenght > 0.2f) {
                    // Assigns rather than adds. Because rValue is still 0 here, the result is 1
                    // when the living room is longer than 0.2 and 0 otherwise.
                    rValue = 1;
                }
            } else if (ConstantConfig.DaTingBuWei.equals(buwei)) {
                // 大厅:有就填充1个,无就填充0
                if (this.keTing_lenght > 0.2f) {
                    // Uses the same presence test and 1-or-0 result as the whole-unit key above.
                    rValue = 1;
                }
            } else if (ConstantConfig.FanTingBuWei.equals(buwei)) {
                // 饭厅:有就填充1个,无就填充0
                if (this.fanTing_lenght > 0.2f) {
                    // Judges the dining room by its own length above 0.2, independent of the
                    // living room.
                    rValue = 1;
                }
            } else if (ConstantConfig.FangJianBuWei.equals(buwei)) {
                // 房间:有就填充1个,无就填充0
                if (this.zhuWo_lenght + this.zhuWo_width > 1) {
                    // Counts the main bedroom plus up to four secondary bedrooms, so the result
                    // ranges from 0 to 5.
                    rValue = rValue + 1;
                }
                if (this.ciWo1_lenght + this.ciWo1_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo2_lenght + this.ciWo2_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo3_lenght + this.ciWo3_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.ciWo4_lenght + this.ciWo4_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.YangTaiFangDaoWanBuWei.equals(buwei)) {
                // 阳台方道王
                float fangDaoWang_width = this.shengHuoYangTai_fangDaoWang_width + this.fuWuYangTai1_fangDaoWang_width
                        + this.fuWuYangTai2_fangDaoWang_width + this.fuWuYangTai3_fangDaoWang_width;
                // Sums the four balcony fangDaoWang widths and multiplies by the height. Widths 3
                // and 1.5 give 4.5×2.8 = 12.6, rounded to 13. A balcony parsed from only two
                // values keeps this width at 0.
                rValue = rValue + fangDaoWang_width * louGao;
            } else if (ConstantConfig.ChuangFangDaoWanBuWei.equals(buwei)) {
                // 窗方道王
                rValue = rValue + this.keTing_window_height * this.keTing_window_width;
                // Continues the window-area sum of height×width over the seven room windows. A
                // 2.4-wide, 1.5-high living-room window contributes 3.6.
                rValue = rValue + this.fanTing_window_height * this.fanTing_window_width;
                rValue = rValue + this.zhuWo_window_height * this.zhuWo_window_width;
                rValue = rValue + this.ciWo1_window_height * this.ciWo1_window_width;
                rValue = rValue + this.ciWo2_window_height * this.ciWo2_window_width;
                rValue = rValue + this.ciWo3_window_height * this.ciWo3_window_width;
                rValue = rValue + this.ciWo4_window_height * this.ciWo4_window_width;
                if (this.chuFang_lenght > 0.2f) {
                    // Each kitchen or toilet longer than 0.2 adds a fixed 0.96 rather than a
                    // measured window. With the 3.6 above and a kitchen present, the total of 4.56
                    // rounds to 5.
                    rValue = (float) (rValue + 0.96);
                }
                if (this.zhuWoCeSuo_lenght > 0.2f) {
                    rValue = (float) (rValue + 0.96);
                }
                if (this.ciWoCeSuo_lenght > 0.2f) {
                    rValue = (float) (rValue + 0.96);
                }
                if (this.gongGongCeSuo_lenght > 0.2f) {
                    // The public toilet uses the 0.2 threshold here, the same as the kitchen and
                    // the other two toilets in this branch.
                    rValue = (float) (rValue + 0.96);
                }
            } else if (ConstantConfig.RuHuHuaYuanFangDaoWanBuWei.equals(buwei)) {
                // 入户花园方道王
                rValue = rValue + this.ruHuHuaYuan_window_width * louGao * 0.6f;
            } else if (ConstantConfig.ZoLangBuWei.equals(buwei)) {
                // The corridor, walk-in closet, entry garden and balcony keys from here on each
                // return a count built from the length-plus-width rule.
                if (this.zoLang_lenght + this.zoLang_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.YiMaoJianBuWei.equals(buwei)) {
                // Checks the closet's own length plus width, not the 0.3 length threshold that the
                // wardrobe branch uses. So a 0.3×0.8 closet counts here, yet the wardrobe branch
                // still falls back to the bedroom estimate.
                if (this.zhuWo_yiMaoJian_lenght + this.zhuWo_yiMaoJian_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.RuHuHuaYuanBuWei.equals(buwei)) {
                // Gives 1 or 0 for the entry garden.
                if (this.ruHuHuaYuan_lenght + this.ruHuHuaYuan_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.YanTaiBuWei.equals(buwei)) {
                // Counts service balconies 1 to 3 only. The living balcony has its own key below,
                // and the balcony-and-entry-garden key counts all four balconies together with the
                // garden.
                if (this.fuWuYangTai1_lenght + this.fuWuYangTai1_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.fuWuYangTai2_lenght + this.fuWuYangTai2_width > 1) {
                    rValue = rValue + 1;
                }
                if (this.fuWuYangTai3_lenght + this.fuWuYangTai3_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.ShengHuoYanTaiBuWei.equals(buwei)) {
                // Gives 1 or 0 for the living balcony.
                if (this.shengHuoYangTai_lenght + this.shengHuoYangTai_width > 1) {
                    rValue = rValue + 1;
                }
            } else if (ConstantConfig.ChuFangSanJianTao.equals(buwei)) {
                // 厨房三件套
                rValue = rValue + 1;
            } else if (ConstantConfig.ShuiCao.equals(buwei)) {
                // 水槽
                rValue = rValue + 1;
            }
            // Every result is rounded to a whole number here except for keys containing
            // BanBaoZhuangXiu. That key keeps the raw building area, so 89.6 stays 89.6, while the
            // building-area branch, reachable only by keys without that text, turns the same area
            // into 90.
            if (!buwei.contains(ConstantConfig.BanBaoZhuangXiu)) {
                // Casting to int truncates toward zero, so adding 0.5 first rounds non-negative
                // values half up: 25.3 gives 25 and 6.5 gives 7. A negative total truncates toward
                // zero instead, so −1.7 becomes −1.
                rValue = (int) (rValue + 0.5f);
            }
        }
        // Returns a float even though most keys yield whole numbers. Callers get 0 both for an
        // unknown key and for a room that is absent.
        return rValue;
    }

    /**
     * Parses with Float.valueOf, and any exception, including one from null or non-numeric text,
     * leaves the -1 sentinel. Every parser below rejects negatives, so "abc" becomes -1 and makes
     * the parser return -1. Surrounding spaces are accepted, so " 3.5 " reads as 3.5.
     */
    public float stringToFloat(String v) {
        float f = -1.0f;
        try {
            f = Float.valueOf(v);
        } catch (Exception e) {

        }
        return f;
    }

    /**
     * 解析客厅
     */
    public int setKeTing(String keting) {
        // Splits on # into a size section and an optional window section. For example,
        // "5/4#2.4/1.5/2.6" sets length 5, width 4, window width 2.4, window height 1.5 and
        // curtain width 2.6. Java's split drops trailing empty strings, so "5/4#" behaves exactly
        // like "5/4".
        String[] subs = keting.split("#");
        if (subs != null) {
            if (subs.length >= 1) {
                String[] lw = subs[0].split("/");
                // A size section without exactly two values is skipped, and the method can still
                // return 0, so "5" or "5/4/3" leaves the size unchanged. The bedroom parsers
                // return -1 in the same case.
                if (lw.length == 2) {
                    this.keTing_lenght = stringToFloat(lw[0]);
                    this.keTing_width = stringToFloat(lw[1]);
                    // Each side must lie in 0..10 inclusive. The values are already stored when
                    // this check fails, so a -1 return leaves, for example, a length of 12 in the
                    // object.
                    if (this.keTing_lenght > 10.0 || this.keTing_width > 10.0 || this.keTing_lenght < 0 || this.keTing_width < 0) {
                        return -1;
                    }
                }
            }
            // Only the first two # sections are read, and any further section is ignored.
            if (subs.length >= 2) {
                String[] wwh = subs[1].split("/");
                if (wwh.length == 3) {
                    this.keTing_window_width = stringToFloat(wwh[0]);
                    this.keTing_window_height = stringToFloat(wwh[1]);
                    this.keTing_chuangLian_width = stringToFloat(wwh[2]);
                    // Curtain height is never an input in this format and always mirrors the
                    // window height.
                    this.keTing_chuangLian_height = this.keTing_window_height;
                    if (this.keTing_window_width > 10.0 || this.keTing_window_width < 0 || this.keTing_window_height > 10.0 || this.keTing_window_height < 0
                            || this.keTing_chuangLian_width > 10.0 || this.keTing_chuangLian_width < 0) {
                        return -1;
                    }
                }
                // A two-value window section counts as a bay window only when its second value
                // contains y. The last character is then dropped before parsing, so "2.4/1.5y"
                // gives height 1.5. A two-value section without y matches neither branch and
                // changes nothing.
                if (wwh.length == 2 && wwh[1].contains("y")) {
                    // 飘窗
                    this.keTing_window_piaoChuang = true;
                    this.keTing_window_width = stringToFloat(wwh[0]);
                    this.keTing_window_height = stringToFloat(wwh[1].substring(0, wwh[1].length() - 1));
                    // For a bay window, the curtain takes the window's own width and height. That
                    // is why this check covers only the two window values.
                    this.keTing_chuangLian_width = this.keTing_window_width;
                    this.keTing_chuangLian_height = this.keTing_window_height;
                    if (this.keTing_window_width > 10.0 || this.keTing_window_width < 0 || this.keTing_window_height > 10.0 || this.keTing_window_height < 0) {
                        return -1;
                    }
                }
            }
        } else {
            return 0;
        }
        // A return of 0 covers both stored and silently skipped sections, so callers cannot tell
        // them apart by the result alone.
        return 0;
    }

    /**
     * Reads "length/width" or "length/width/windowWidth"; for example, "3/2/1.2" sets all three.
     * Fewer than two values returns 0 with nothing stored. Four or more values store the first two
     * and skip the window width.
     */
    public int setRuHuHuaYuan(String ruhuhuayuan) {
        String[] wwh = ruhuhuayuan.split("/");
        if (wwh.length >= 2) {
            this.ruHuHuaYuan_lenght = stringToFloat(wwh[0]);
            this.ruHuHuaYuan_width = stringToFloat(wwh[1]);
            if (wwh.length == 3) {
                this.ruHuHuaYuan_window_width = stringToFloat(wwh[2]);
            }
            // All three values must lie in 0..10. When no third value is given, the window width
            // checked is whatever the field already holds, which is 0 by default.
            if (this.ruHuHuaYuan_lenght > 10.0 || this.ruHuHuaYuan_lenght < 0 || this.ruHuHuaYuan_width > 10.0 || this.ruHuHuaYuan_width < 0 || this.ruHuHuaYuan_window_width > 10.0
                    || this.ruHuHuaYuan_window_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * 解析饭厅
     */
    public int setFanTing(String fanting) {
        // Applies the same # and / format and rules as setKeTing to the dining-room fields. For
        // example, "3/3#1.8/1.5y" stores a 3×3 room with a 1.8-wide bay window of height 1.5.
        String[] subs = fanting.split("#");
        if (subs != null) {
            if (subs.length >= 1) {
                String[] lw = subs[0].split("/");
                // A size section with other than two values is skipped and does not cause a -1
                // return.
                if (lw.length == 2) {
                    this.fanTing_lenght = stringToFloat(lw[0]);
                    this.fanTing_width = stringToFloat(lw[1]);
                    if (this.fanTing_lenght > 10.0 || this.fanTing_width > 10.0 || this.fanTing_lenght < 0 || this.fanTing_width < 0) {
                        return -1;
                    }
                }
            }
            if (subs.length >= 2) {
                String[] wwh = subs[1].split("/");
                if (wwh.length == 3) {
                    this.fanTing_window_width = stringToFloat(wwh[0]);
                    this.fanTing_window_height = stringToFloat(wwh[1]);
                    this.fanTing_chuangLian_width = stringToFloat(wwh[2]);
                    // Curtain height follows the window height, as in the living-room parser.
                    this.fanTing_chuangLian_height = this.fanTing_window_height;
                    if (this.fanTing_window_width > 10.0 || this.fanTing_window_width < 0 || this.fanTing_window_height > 10.0 || this.fanTing_window_height < 0
                            || this.fanTing_chuangLian_width > 10.0 || this.fanTing_chuangLian_width < 0) {
                        return -1;
                    }
                }
                if (wwh.length == 2 && wwh[1].contains("y")) {
                    // 飘窗
                    this.fanTing_window_piaoChuang = true;
                    this.fanTing_window_width = stringToFloat(wwh[0]);
                    // Removes the final character, expected to be the y, before parsing the
                    // height. Any other trailing character is removed the same way.
                    this.fanTing_window_height = stringToFloat(wwh[1].substring(0, wwh[1].length() - 1));
                    this.fanTing_chuangLian_width = this.fanTing_window_width;
                    this.fanTing_chuangLian_height = this.fanTing_window_height;
                    if (this.fanTing_window_width > 10.0 || this.fanTing_window_width < 0 || this.fanTing_window_height > 10.0 || this.fanTing_window_height < 0) {
                        return -1;
                    }
                }
            }
        } else {
            return 0;
        }
        // Returns 0 whenever no range check failed, including when no section was usable.
        return 0;
    }

    /**
     * Accepts exactly "length/width" within 0..10. Any other count of values, including the single
     * piece an empty string splits into, returns 0 and keeps the old sizes.
     */
    public int setXuanGuan(String xuanguan) {
        String[] wwh = xuanguan.split("/");
        if (wwh.length == 2) {
            this.xuanGuan_lenght = stringToFloat(wwh[0]);
            this.xuanGuan_width = stringToFloat(wwh[1]);
            if (this.xuanGuan_lenght > 10.0 || this.xuanGuan_lenght < 0 || this.xuanGuan_width > 10.0 || this.xuanGuan_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * 解析主卧
     */
    public int setZhuWo(String zhuwo) {
        // Parses up to three # sections for the main bedroom: size, window and walk-in closet, as
        // in "4/3.5#2.4/1.5/2.6#2/1.5". Unlike the living-room and dining-room parsers, a
        // malformed size or window section returns -1. An empty string splits into one empty
        // piece, fails the two-value check and so returns -1.
        String[] subs = zhuwo.split("#");
        if (subs != null) {
            if (subs.length >= 1) {
                String[] lw = subs[0].split("/");
                if (lw.length == 2) {
                    this.zhuWo_lenght = stringToFloat(lw[0]);
                    this.zhuWo_width = stringToFloat(lw[1]);
                    if (this.zhuWo_lenght > 10.0 || this.zhuWo_width > 10.0 || this.zhuWo_lenght < 0 || this.zhuWo_width < 0) {
                        return -1;
                    }
                } else {
                    // Returns -1 before any window or closet value is touched.
                    return -1;
                }
            }
            if (subs.length >= 2) {
                String[] wwh = subs[1].split("/");
                // The window section must have two or three values, or the method returns -1. With
                // two values and no y nothing is stored, but parsing continues to the closet
                // section.
                if (wwh.length == 2 || wwh.length == 3) {
                    if (wwh.length == 3) {
                        this.zhuWo_window_width = stringToFloat(wwh[0]);
                        this.zhuWo_window_height = stringToFloat(wwh[1]);
                        this.zhuWo_chuangLian_width = stringToFloat(wwh[2]);
                        // Curtain height copies the window height, as in the other room parsers.
                        this.zhuWo_chuangLian_height = this.zhuWo_window_height;
                        if (this.zhuWo_window_width > 10.0 || this.zhuWo_window_width < 0 || this.zhuWo_window_height > 10.0 || this.zhuWo_window_height < 0
                                || this.zhuWo_chuangLian_width > 10.0 || this.zhuWo_chuangLian_width < 0) {
                            return -1;
                        }
                    }
                    if (wwh.length == 2 && wwh[1].contains("y")) {
                        // 飘窗
                        this.zhuWo_window_piaoChuang = true;
                        this.zhuWo_window_width = stringToFloat(wwh[0]);
                        // Drops the trailing y before parsing. The bay-window flag is already true
                        // at this point, so it stays true even when the check below rejects the
                        // values.
                        this.zhuWo_window_height = stringToFloat(wwh[1].substring(0, wwh[1].length() - 1));
                        this.zhuWo_chuangLian_width = this.zhuWo_window_width;
                        this.zhuWo_chuangLian_height = this.zhuWo_window_height;
                        if (this.zhuWo_window_width > 10.0 || this.zhuWo_window_width < 0 || this.zhuWo_window_height > 10.0 || this.zhuWo_window_height < 0) {
                            return -1;
                        }
                    }
                } else {
                    return -1;
                }
                // The closet is read only when there are exactly three sections. A fourth section
                // makes the method skip the closet and return 0. The closet can only be given
                // after a window section, since it sits in the third position.
                if (subs.length == 3) {
                    // 衣帽间
                    String[] lw = subs[2].split("/");
                    if (lw.length == 2) {
                        this.zhuWo_yiMaoJian_lenght = stringToFloat(lw[0]);
                        this.zhuWo_yiMaoJian_width = stringToFloat(lw[1]);
                        // Closet sides must lie in 0..10, and a size of other than two values
                        // returns -1.
                        if (this.zhuWo_yiMaoJian_lenght > 10.0 || this.zhuWo_yiMaoJian_lenght < 0 || this.zhuWo_yiMaoJian_width > 10.0 || this.zhuWo_yiMaoJian_width < 0) {
                            return -1;
                        }
                    } else {
                        return -1;
                    }
                }
            }
        } else {
            return 0;
        }
        // Reaching here means every section present either passed its checks or was a two-value
        // window section without y.
        return 0;
    }

    /**
     * 解析次卧1
     */
    public int setCiWo1(String ciwo1) {
        // Applies the size and window rules of setZhuWo without the closet, so any third # section
        // is ignored. For example, "3/3#1.5/1.4/1.6" stores a 3×3 room, a 1.5×1.4 window and a
        // curtain width of 1.6.
        String[] subs = ciwo1.split("#");
        if (subs != null) {
            if (subs.length >= 1) {
                String[] lw = subs[0].split("/");
                if (lw.length == 2) {
                    this.ciWo1_lenght = stringToFloat(lw[0]);
                    this.ciWo1_width = stringToFloat(lw[1]);
                    if (this.ciWo1_lenght > 10.0 || this.ciWo1_width > 10.0 || this.ciWo1_lenght < 0 || this.ciWo1_width < 0) {
                        return -1;
                    }
                } else {
                    // Returns -1 when the size section lacks exactly two values. None of this
                    // room's fields has been written at that point.
                    return -1;
                }
            }
            if (subs.length >= 2) {
                String[] wwh = subs[1].split("/");
                if (wwh.length == 2 || wwh.length == 3) {
                    if (wwh.length == 3) {
                        this.ciWo1_window_width = stringToFloat(wwh[0]);
                        this.ciWo1_window_height = stringToFloat(wwh[1]);
                        this.ciWo1_chuangLian_width = stringToFloat(wwh[2]);
                        this.ciWo1_chuangLian_height = this.ciWo1_window_height;
                        if (this.ciWo1_window_width > 10.0 || this.ciWo1_window_width < 0 || this.ciWo1_window_height > 10.0 || this.ciWo1_window_height < 0
                                || this.ciWo1_chuangLian_width > 10.0 || this.ciWo1_chuangLian_width < 0) {
                            return -1;
                        }
                    }
                    // Two values with y in the second one mark a bay window, and its curtain size
                    // is copied from the window.
                    if (wwh.length == 2 && wwh[1].contains("y")) {
                        // 飘窗
                        this.ciWo1_window_piaoChuang = true;
                        this.ciWo1_window_width = stringToFloat(wwh[0]);
                        this.ciWo1_window_height = stringToFloat(wwh[1].substring(0, wwh[1].length() - 1));
                        this.ciWo1_chuangLian_width = this.ciWo1_window_width;
                        this.ciWo1_chuangLian_height = this.ciWo1_window_height;
                        if (this.ciWo1_window_width > 10.0 || this.ciWo1_window_width < 0 || this.ciWo1_window_height > 10.0 || this.ciWo1_window_height < 0) {
                            return -1;
                        }
                    }
                } else {
                    // One value, or four or more values, in the window section is rejected with
                    // -1.
                    return -1;
                }
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * 解析次卧2
     */
    public int setCiWo2(String ciwo2) {
        // Handles the second secondary bedroom with the same rules as setCiWo1. The five bedroom
        // parsers are separate copies, so a format change has to be repeated in each of them.
        String[] subs = ciwo2.split("#");
        if (subs != null) {
            if (subs.length >= 1) {
                String[] lw = subs[0].split("/");
                if (lw.length == 2) {
                    this.ciWo2_lenght = stringToFloat(lw[0]);
                    this.ciWo2_width = stringToFloat(lw[1]);
                    if (this.ciWo2_lenght > 10.0 || this.ciWo2_width > 10.0 || this.ciWo2_lenght < 0 || this.ciWo2_width < 0) {
                        return -1;
                    }
                } else {
                    // Rejects a size section without exactly two values, including one produced by
                    // an empty input.
                    return -1;
                }
            }
            if (subs.length >= 2) {
                String[] wwh = subs[1].split("/");
                if (wwh.length == 2 || wwh.length == 3) {
                    if (wwh.length == 3) {
                        this.ciWo2_window_width = stringToFloat(wwh[0]);
                        this.ciWo2_window_height = stringToFloat(wwh[1]);
                        this.ciWo2_chuangLian_width = stringToFloat(wwh[2]);
                        this.ciWo2_chuangLian_height = this.ciWo2_window_height;
                        if (this.ciWo2_window_width > 10.0 || this.ciWo2_window_width < 0 || this.ciWo2_window_height > 10.0 || this.ciWo2_window_height < 0
                                || this.ciWo2_chuangLian_width > 10.0 || this.ciWo2_chuangLian_width < 0) {
                            return -1;
                        }
                    }
                    if (wwh.length == 2 && wwh[1].contains("y")) {
                        // 飘窗
                        this.ciWo2_window_piaoChuang = true;
                        this.ciWo2_window_width = stringToFloat(wwh[0]);
                        this.ciWo2_window_height = stringToFloat(wwh[1].substring(0, wwh[1].length() - 1));
                        this.ciWo2_chuangLian_width = this.ciWo2_window_width;
                        this.ciWo2_chuangLian_height = this.ciWo2_window_height;
                        if (this.ciWo2_window_width > 10.0 || this.ciWo2_window_width < 0 || this.ciWo2_window_height > 10.0 || this.ciWo2_window_height < 0) {
                            return -1;
                        }
                    }
                } else {
                    return -1;
                }
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * 解析次卧3
     */
    public int setCiWo3(String ciwo3) {
        // Handles the third secondary bedroom with the same size and window format as the other
        // bedroom parsers.
        String[] subs = ciwo3.split("#");
        if (subs != null) {
            if (subs.length >= 1) {
                String[] lw = subs[0].split("/");
                if (lw.length == 2) {
                    this.ciWo3_lenght = stringToFloat(lw[0]);
                    this.ciWo3_width = stringToFloat(lw[1]);
                    if (this.ciWo3_lenght > 10.0 || this.ciWo3_width > 10.0 || this.ciWo3_lenght < 0 || this.ciWo3_width < 0) {
                        return -1;
                    }
                } else {
                    return -1;
                }
            }
            if (subs.length >= 2) {
                String[] wwh = subs[1].split("/");
                if (wwh.length == 2 || wwh.length == 3) {
                    if (wwh.length == 3) {
                        this.ciWo3_window_width = stringToFloat(wwh[0]);
                        this.ciWo3_window_height = stringToFloat(wwh[1]);
                        this.ciWo3_chuangLian_width = stringToFloat(wwh[2]);
                        this.ciWo3_chuangLian_height = this.ciWo3_window_height;
                        if (this.ciWo3_window_width > 10.0 || this.ciWo3_window_width < 0 || this.ciWo3_window_height > 10.0 || this.ciWo3_window_height < 0
                                || this.ciWo3_chuangLian_width > 10.0 || this.ciWo3_chuangLian_width < 0) {
                            return -1;
                        }
                    }
                    // A y anywhere in the second value selects this branch, but only the last
                    // character is removed. So "1.4y" gives 1.4, while "y1.4" leaves "y1.", which
                    // fails to parse and makes the method return -1.
                    if (wwh.length == 2 && wwh[1].contains("y")) {
                        // 飘窗
                        this.ciWo3_window_piaoChuang = true;
                        this.ciWo3_window_width = stringToFloat(wwh[0]);
                        this.ciWo3_window_height = stringToFloat(wwh[1].substring(0, wwh[1].length() - 1));
                        this.ciWo3_chuangLian_width = this.ciWo3_window_width;
                        this.ciWo3_chuangLian_height = this.ciWo3_window_height;
                        if (this.ciWo3_window_width > 10.0 || this.ciWo3_window_width < 0 || this.ciWo3_window_height > 10.0 || this.ciWo3_window_height < 0) {
                            return -1;
                        }
                    }
                } else {
                    return -1;
                }
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * 解析次卧4
     */
    public int setCiWo4(String ciwo4) {
        // Handles the fourth secondary bedroom with the same rules. Its fields feed the room
        // counts, the wardrobe estimate, curtains and wallpaper.
        String[] subs = ciwo4.split("#");
        if (subs != null) {
            if (subs.length >= 1) {
                String[] lw = subs[0].split("/");
                if (lw.length == 2) {
                    this.ciWo4_lenght = stringToFloat(lw[0]);
                    this.ciWo4_width = stringToFloat(lw[1]);
                    if (this.ciWo4_lenght > 10.0 || this.ciWo4_width > 10.0 || this.ciWo4_lenght < 0 || this.ciWo4_width < 0) {
                        return -1;
                    }
                } else {
                    return -1;
                }
            }
            if (subs.length >= 2) {
                String[] wwh = subs[1].split("/");
                if (wwh.length == 2 || wwh.length == 3) {
                    if (wwh.length == 3) {
                        this.ciWo4_window_width = stringToFloat(wwh[0]);
                        this.ciWo4_window_height = stringToFloat(wwh[1]);
                        this.ciWo4_chuangLian_width = stringToFloat(wwh[2]);
                        this.ciWo4_chuangLian_height = this.ciWo4_window_height;
                        if (this.ciWo4_window_width > 10.0 || this.ciWo4_window_width < 0 || this.ciWo4_window_height > 10.0 || this.ciWo4_window_height < 0
                                || this.ciWo4_chuangLian_width > 10.0 || this.ciWo4_chuangLian_width < 0) {
                            return -1;
                        }
                    }
                    // The bay-window flag is written before the values are checked. A rejected bay
                    // window therefore still leaves the flag true, together with the out-of-range
                    // sizes.
                    if (wwh.length == 2 && wwh[1].contains("y")) {
                        // 飘窗
                        this.ciWo4_window_piaoChuang = true;
                        this.ciWo4_window_width = stringToFloat(wwh[0]);
                        this.ciWo4_window_height = stringToFloat(wwh[1].substring(0, wwh[1].length() - 1));
                        this.ciWo4_chuangLian_width = this.ciWo4_window_width;
                        this.ciWo4_chuangLian_height = this.ciWo4_window_height;
                        if (this.ciWo4_window_width > 10.0 || this.ciWo4_window_width < 0 || this.ciWo4_window_height > 10.0 || this.ciWo4_window_height < 0) {
                            return -1;
                        }
                    }
                } else {
                    return -1;
                }
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Accepts exactly two values within 0..10, as in "3/1". Any other shape returns 0 and leaves
     * the corridor unchanged.
     */
    public int setZoLang(String zolang) {
        String[] wwh = zolang.split("/");
        if (wwh.length == 2) {
            this.zoLang_lenght = stringToFloat(wwh[0]);
            this.zoLang_width = stringToFloat(wwh[1]);
            if (this.zoLang_lenght > 10.0 || this.zoLang_lenght < 0 || this.zoLang_width > 10.0 || this.zoLang_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Balcony parsers take "length/width" with an optional fangDaoWang width, under wider bounds:
     * length up to 15, width up to 5 and the third value up to 20. For example, "4.5/1.6/4.5"
     * passes, while "4.5/6" fails on its width and returns -1.
     */
    public int setShengHuoYangTai(String shenghuoyangtai) {
        String[] wwh = shenghuoyangtai.split("/");
        if (wwh.length >= 2) {
            this.shengHuoYangTai_lenght = stringToFloat(wwh[0]);
            this.shengHuoYangTai_width = stringToFloat(wwh[1]);
            if (wwh.length == 3) {
                this.shengHuoYangTai_fangDaoWang_width = stringToFloat(wwh[2]);
            }
            // The third field is checked even when it was not supplied, using its current value,
            // which is 0 unless set earlier.
            if (this.shengHuoYangTai_lenght > 15.0 || this.shengHuoYangTai_lenght < 0 || this.shengHuoYangTai_width > 5.0
                    || this.shengHuoYangTai_width < 0 || this.shengHuoYangTai_fangDaoWang_width > 20 || this.shengHuoYangTai_fangDaoWang_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Uses the same format and bounds as the living-balcony parser. The third value feeds the
     * balcony fangDaoWang sum in getValueWithBuWei.
     */
    public int setFuWuYangTai1(String fuwuyangtai) {
        String[] wwh = fuwuyangtai.split("/");
        if (wwh.length >= 2) {
            this.fuWuYangTai1_lenght = stringToFloat(wwh[0]);
            this.fuWuYangTai1_width = stringToFloat(wwh[1]);
            if (wwh.length == 3) {
                this.fuWuYangTai1_fangDaoWang_width = stringToFloat(wwh[2]);
            }
            if (this.fuWuYangTai1_lenght > 15.0 || this.fuWuYangTai1_lenght < 0 || this.fuWuYangTai1_width > 5.0 || this.fuWuYangTai1_width < 0
                    || this.fuWuYangTai1_fangDaoWang_width > 20 || this.fuWuYangTai1_fangDaoWang_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Applies the same rules to service balcony 2. Fewer than two values returns 0 with nothing
     * stored.
     */
    public int setFuWuYangTai2(String fuwuyangtai) {
        String[] wwh = fuwuyangtai.split("/");
        if (wwh.length >= 2) {
            this.fuWuYangTai2_lenght = stringToFloat(wwh[0]);
            this.fuWuYangTai2_width = stringToFloat(wwh[1]);
            if (wwh.length == 3) {
                this.fuWuYangTai2_fangDaoWang_width = stringToFloat(wwh[2]);
            }
            if (this.fuWuYangTai2_lenght > 15.0 || this.fuWuYangTai2_lenght < 0 || this.fuWuYangTai2_width > 5.0 || this.fuWuYangTai2_width < 0
                    || this.fuWuYangTai2_fangDaoWang_width > 20 || this.fuWuYangTai2_fangDaoWang_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Applies the same rules to service balcony 3. With four or more values, the first two are
     * stored and the third is ignored.
     */
    public int setFuWuYangTai3(String fuwuyangtai) {
        String[] wwh = fuwuyangtai.split("/");
        if (wwh.length >= 2) {
            this.fuWuYangTai3_lenght = stringToFloat(wwh[0]);
            this.fuWuYangTai3_width = stringToFloat(wwh[1]);
            if (wwh.length == 3) {
                this.fuWuYangTai3_fangDaoWang_width = stringToFloat(wwh[2]);
            }
            if (this.fuWuYangTai3_lenght > 15.0 || this.fuWuYangTai3_lenght < 0 || this.fuWuYangTai3_width > 5.0 || this.fuWuYangTai3_width < 0
                    || this.fuWuYangTai3_fangDaoWang_width > 20
                    || this.fuWuYangTai3_fangDaoWang_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Kitchen and toilet parsers each accept exactly two values, no larger than 5. For example,
     * "3/2" is stored, while "5.5/2" returns -1 with 5.5 already written into the length.
     */
    public int setChuFang(String chufang) {
        String[] wwh = chufang.split("/");
        if (wwh.length == 2) {
            this.chuFang_lenght = stringToFloat(wwh[0]);
            this.chuFang_width = stringToFloat(wwh[1]);
            if (this.chuFang_lenght > 5.0 || this.chuFang_lenght < 0 || this.chuFang_width > 5.0 || this.chuFang_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * The master toilet's sizes drive the toilet counts, wall tiles, floor, ceiling and the fixed
     * window amount in getValueWithBuWei.
     */
    public int setZhuWoCeSuo(String zhuwocesuo) {
        String[] wwh = zhuwocesuo.split("/");
        if (wwh.length == 2) {
            this.zhuWoCeSuo_lenght = stringToFloat(wwh[0]);
            this.zhuWoCeSuo_width = stringToFloat(wwh[1]);
            if (this.zhuWoCeSuo_lenght > 5.0 || this.zhuWoCeSuo_lenght < 0 || this.zhuWoCeSuo_width > 5.0 || this.zhuWoCeSuo_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Applies the same two-value rule with bounds of 0..5 to the second toilet.
     */
    public int setCiWoCeSuo(String ciwocesuo) {
        String[] wwh = ciwocesuo.split("/");
        if (wwh.length == 2) {
            this.ciWoCeSuo_lenght = stringToFloat(wwh[0]);
            this.ciWoCeSuo_width = stringToFloat(wwh[1]);
            if (this.ciWoCeSuo_lenght > 5.0 || this.ciWoCeSuo_lenght < 0 || this.ciWoCeSuo_width > 5.0 || this.ciWoCeSuo_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Applies the same rule to the public toilet, whose wall-tile deduction uses a length
     * threshold of 0.2 rather than 0.1.
     */
    public int setGongGongCeSuo(String gonggongcesuo) {
        String[] wwh = gonggongcesuo.split("/");
        if (wwh.length == 2) {
            this.gongGongCeSuo_lenght = stringToFloat(wwh[0]);
            this.gongGongCeSuo_width = stringToFloat(wwh[1]);
            if (this.gongGongCeSuo_lenght > 5.0 || this.gongGongCeSuo_lenght < 0 || this.gongGongCeSuo_width > 5.0 || this.gongGongCeSuo_width < 0) {
                return -1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    @Override
    public String toString() {
        // Builds one line of the identifying strings followed by measurement values in roughly
        // declaration order. None of the parsers reads this format, so the output cannot be fed
        // back to them.
        return id + " " + xiaoQuName + " " + dongHao + " " + danYuanHao + " " + chaoXang + " " + huXing + " " + jianZhuMianJi + "  " + taoNeiMianJi + "  " + ruHuHuaYuan_lenght + "  " + ruHuHuaYuan_width + "  " + ruHuHuaYuan_window_width + "  " + xuanGuan_lenght + "  "
                + xuanGuan_width + "  " + keTing_lenght + "  " + keTing_width + "  " + keTing_window_height + "  " + keTing_window_piaoChuang + "  " + keTing_chuangLian_width + "  " + keTing_chuangLian_height + "  " + fanTing_lenght + "  " + fanTing_width + "  "
                + fanTing_window_piaoChuang + "  " + fanTing_chuangLian_width + "  " + fanTing_chuangLian_height + "  " + zhuWo_lenght + "  " + zhuWo_width + "  " + zhuWo_window_height + "  " + zhuWo_window_width + "  " + zhuWo_window_piaoChuang + "  " + zhuWo_chuangLian_width + "  "
                + zhuWo_chuangLian_height + "  " + zhuWo_yiMaoJian_lenght + "  " + zhuWo_yiMaoJian_width + "  " + ciWo1_lenght + "  " + ciWo1_width + "  " + ciWo1_window_height + "  " + ciWo1_window_width + "  " + ciWo1_window_piaoChuang + "  " + ciWo1_chuangLian_width + "  "
                + ciWo1_chuangLian_height + ciWo2_lenght + "  " + ciWo2_width + "  " + ciWo2_window_height + "  " + ciWo2_window_width + "  " + ciWo2_window_piaoChuang + "  " + ciWo2_chuangLian_width + "  " + ciWo2_chuangLian_height + ciWo3_lenght + "  " + ciWo3_width + "  "
                + ciWo3_window_height + "  " + ciWo3_window_width + "  " + ciWo3_window_piaoChuang + "  " + ciWo3_chuangLian_width + "  " + ciWo3_chuangLian_height + ciWo4_lenght + "  " + ciWo4_width + "  " + ciWo4_window_height + "  " + ciWo4_window_width + "  "
                + ciWo4_window_piaoChuang + "  " + ciWo4_chuangLian_width + "  " + ciWo4_chuangLian_height + shengHuoYangTai_lenght + "  " + shengHuoYangTai_width + "  " + shengHuoYangTai_fangDaoWang_width + fuWuYangTai1_lenght + "  " + fuWuYangTai1_width + "  " + fuWuYangTai1_fangDaoWang_width
                + fuWuYangTai2_lenght + "  " + fuWuYangTai2_width + "  " + fuWuYangTai2_fangDaoWang_width + fuWuYangTai3_lenght + "  " + fuWuYangTai3_width + "  " + fuWuYangTai3_fangDaoWang_width + chuFang_lenght + "  " + chuFang_width + "  " + zhuWoCeSuo_lenght + "  "
                + zhuWoCeSuo_width + "  " + ciWoCeSuo_lenght + "  " + ciWoCeSuo_width + "  " + gongGongCeSuo_lenght + "  " + gongGongCeSuo_width + "  ";
    }

    /**
     * The accessors from here down store and return values exactly as given, without the bounds
     * the text parsers enforce.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getXiaoQuName() {
        return xiaoQuName;
    }

    public void setXiaoQuName(String xiaoQuName) {
        this.xiaoQuName = xiaoQuName;
    }

    public String getDongHao() {
        return dongHao;
    }

    public void setDongHao(String dongHao) {
        this.dongHao = dongHao;
    }

    public String getDanYuanHao() {
        return danYuanHao;
    }

    public void setDanYuanHao(String danYuanHao) {
        this.danYuanHao = danYuanHao;
    }

    public String getChaoXang() {
        return chaoXang;
    }

    public void setChaoXang(String chaoXang) {
        this.chaoXang = chaoXang;
    }

    public String getHuXing() {
        return huXing;
    }

    public void setHuXing(String huXing) {
        this.huXing = huXing;
    }

    /**
     * The building area is returned unchanged by the BanBaoZhuangXiu key and rounded by the
     * building-area and socket-switch keys.
     */
    public float getJianZhuMianJi() {
        return jianZhuMianJi;
    }

    public void setJianZhuMianJi(float jianZhuMianJi) {
        this.jianZhuMianJi = jianZhuMianJi;
    }

    public float getTaoNeiMianJi() {
        return taoNeiMianJi;
    }

    public void setTaoNeiMianJi(float taoNeiMianJi) {
        this.taoNeiMianJi = taoNeiMianJi;
    }

    public float getRuHuHuaYuan_lenght() {
        return ruHuHuaYuan_lenght;
    }

    public void setRuHuHuaYuan_lenght(float ruHuHuaYuan_lenght) {
        this.ruHuHuaYuan_lenght = ruHuHuaYuan_lenght;
    }

    public float getRuHuHuaYuan_width() {
        return ruHuHuaYuan_width;
    }

    public void setRuHuHuaYuan_width(float ruHuHuaYuan_width) {
        this.ruHuHuaYuan_width = ruHuHuaYuan_width;
    }

    /**
     * Read only by the entry-garden fangDaoWang key, which multiplies it by 2.8 and 0.6.
     */
    public float getRuHuHuaYuan_window_width() {
        return ruHuHuaYuan_window_width;
    }

    public void setRuHuHuaYuan_window_width(float ruHuHuaYuan_window_width) {
        this.ruHuHuaYuan_window_width = ruHuHuaYuan_window_width;
    }

    public float getXuanGuan_lenght() {
        return xuanGuan_lenght;
    }

    public void setXuanGuan_lenght(float xuanGuan_lenght) {
        this.xuanGuan_lenght = xuanGuan_lenght;
    }

    public float getXuanGuan_width() {
        return xuanGuan_width;
    }

    public void setXuanGuan_width(float xuanGuan_width) {
        this.xuanGuan_width = xuanGuan_width;
    }

    public float getKeTing_lenght() {
        return keTing_lenght;
    }

    /**
     * Setting this above 0.2 switches on the main-door, door-opening-area, living-room
     * air-conditioner, whole-unit and living-room keys at once.
     */
    public void setKeTing_lenght(float keTing_lenght) {
        this.keTing_lenght = keTing_lenght;
    }

    public float getKeTing_width() {
        return keTing_width;
    }

    public void setKeTing_width(float keTing_width) {
        this.keTing_width = keTing_width;
    }

    public float getKeTing_window_height() {
        return keTing_window_height;
    }

    public void setKeTing_window_height(float keTing_window_height) {
        this.keTing_window_height = keTing_window_height;
    }

    /**
     * Used in three places: by the window-sill key when the bay flag is set, as a deduction in the
     * hall wallpaper, and in the window-area sum.
     */
    public float getKeTing_window_width() {
        return keTing_window_width;
    }

    public void setKeTing_window_width(float keTing_window_width) {
        this.keTing_window_width = keTing_window_width;
    }

    /**
     * Only the bay-window path of the parsers writes this flag, and it always writes true.
     */
    public boolean isKeTing_window_piaoChuang() {
        return keTing_window_piaoChuang;
    }

    public void setKeTing_window_piaoChuang(boolean keTing_window_piaoChuang) {
        this.keTing_window_piaoChuang = keTing_window_piaoChuang;
    }

    /**
     * Read by the living-room curtain key, which multiplies it together with the dining curtain
     * width by 1.5.
     */
    public float getKeTing_chuangLian_width() {
        return keTing_chuangLian_width;
    }

    public void setKeTing_chuangLian_width(float keTing_chuangLian_width) {
        this.keTing_chuangLian_width = keTing_chuangLian_width;
    }

    public float getKeTing_chuangLian_height() {
        return keTing_chuangLian_height;
    }

    public void setKeTing_chuangLian_height(float keTing_chuangLian_height) {
        this.keTing_chuangLian_height = keTing_chuangLian_height;
    }

    /**
     * A dining length above 0.2 makes the dining-room key return 1.
     */
    public float getFanTing_lenght() {
        return fanTing_lenght;
    }

    public void setFanTing_lenght(float fanTing_lenght) {
        this.fanTing_lenght = fanTing_lenght;
    }

    public float getFanTing_width() {
        return fanTing_width;
    }

    public void setFanTing_width(float fanTing_width) {
        this.fanTing_width = fanTing_width;
    }

    public float getFanTing_window_height() {
        return fanTing_window_height;
    }

    public void setFanTing_window_height(float fanTing_window_height) {
        this.fanTing_window_height = fanTing_window_height;
    }

    public float getFanTing_window_width() {
        return fanTing_window_width;
    }

    public void setFanTing_window_width(float fanTing_window_width) {
        this.fanTing_window_width = fanTing_window_width;
    }

    public boolean isFanTing_window_piaoChuang() {
        return fanTing_window_piaoChuang;
    }

    public void setFanTing_window_piaoChuang(boolean fanTing_window_piaoChuang) {
        this.fanTing_window_piaoChuang = fanTing_window_piaoChuang;
    }

    public float getFanTing_chuangLian_width() {
        return fanTing_chuangLian_width;
    }

    public void setFanTing_chuangLian_width(float fanTing_chuangLian_width) {
        this.fanTing_chuangLian_width = fanTing_chuangLian_width;
    }

    public float getFanTing_chuangLian_height() {
        return fanTing_chuangLian_height;
    }

    public void setFanTing_chuangLian_height(float fanTing_chuangLian_height) {
        this.fanTing_chuangLian_height = fanTing_chuangLian_height;
    }

    /**
     * The main bedroom's length and width decide its presence and give the wardrobe's shorter side
     * when there is no closet.
     */
    public float getZhuWo_lenght() {
        return zhuWo_lenght;
    }

    public void setZhuWo_lenght(float zhuWo_lenght) {
        this.zhuWo_lenght = zhuWo_lenght;
    }

    public float getZhuWo_width() {
        return zhuWo_width;
    }

    public void setZhuWo_width(float zhuWo_width) {
        this.zhuWo_width = zhuWo_width;
    }

    public float getZhuWo_window_height() {
        return zhuWo_window_height;
    }

    public void setZhuWo_window_height(float zhuWo_window_height) {
        this.zhuWo_window_height = zhuWo_window_height;
    }

    public float getZhuWo_window_width() {
        return zhuWo_window_width;
    }

    public void setZhuWo_window_width(float zhuWo_window_width) {
        this.zhuWo_window_width = zhuWo_window_width;
    }

    public boolean isZhuWo_window_piaoChuang() {
        return zhuWo_window_piaoChuang;
    }

    public void setZhuWo_window_piaoChuang(boolean zhuWo_window_piaoChuang) {
        this.zhuWo_window_piaoChuang = zhuWo_window_piaoChuang;
    }

    public float getZhuWo_chuangLian_width() {
        return zhuWo_chuangLian_width;
    }

    public void setZhuWo_chuangLian_width(float zhuWo_chuangLian_width) {
        this.zhuWo_chuangLian_width = zhuWo_chuangLian_width;
    }

    public float getZhuWo_chuangLian_height() {
        return zhuWo_chuangLian_height;
    }

    public void setZhuWo_chuangLian_height(float zhuWo_chuangLian_height) {
        this.zhuWo_chuangLian_height = zhuWo_chuangLian_height;
    }

    /**
     * A length above 0.3 switches the wardrobe quantity from the bedroom estimate to the closet's
     * length plus width.
     */
    public float getZhuWo_yiMaoJian_lenght() {
        return zhuWo_yiMaoJian_lenght;
    }

    public void setZhuWo_yiMaoJian_lenght(float zhuWo_yiMaoJian_lenght) {
        this.zhuWo_yiMaoJian_lenght = zhuWo_yiMaoJian_lenght;
    }

    public float getZhuWo_yiMaoJian_width() {
        return zhuWo_yiMaoJian_width;
    }

    public void setZhuWo_yiMaoJian_width(float zhuWo_yiMaoJian_width) {
        this.zhuWo_yiMaoJian_width = zhuWo_yiMaoJian_width;
    }

    public float getCiWo1_lenght() {
        return ciWo1_lenght;
    }

    public void setCiWo1_lenght(float ciWo1_lenght) {
        this.ciWo1_lenght = ciWo1_lenght;
    }

    public float getCiWo1_width() {
        return ciWo1_width;
    }

    public void setCiWo1_width(float ciWo1_width) {
        this.ciWo1_width = ciWo1_width;
    }

    public float getCiWo1_window_height() {
        return ciWo1_window_height;
    }

    public void setCiWo1_window_height(float ciWo1_window_height) {
        this.ciWo1_window_height = ciWo1_window_height;
    }

    public float getCiWo1_window_width() {
        return ciWo1_window_width;
    }

    public void setCiWo1_window_width(float ciWo1_window_width) {
        this.ciWo1_window_width = ciWo1_window_width;
    }

    public boolean isCiWo1_window_piaoChuang() {
        return ciWo1_window_piaoChuang;
    }

    public void setCiWo1_window_piaoChuang(boolean ciWo1_window_piaoChuang) {
        this.ciWo1_window_piaoChuang = ciWo1_window_piaoChuang;
    }

    public float getCiWo1_chuangLian_width() {
        return ciWo1_chuangLian_width;
    }

    public void setCiWo1_chuangLian_width(float ciWo1_chuangLian_width) {
        this.ciWo1_chuangLian_width = ciWo1_chuangLian_width;
    }

    public float getCiWo1_chuangLian_height() {
        return ciWo1_chuangLian_height;
    }

    public void setCiWo1_chuangLian_height(float ciWo1_chuangLian_height) {
        this.ciWo1_chuangLian_height = ciWo1_chuangLian_height;
    }

    public float getCiWo2_lenght() {
        return ciWo2_lenght;
    }

    public void setCiWo2_lenght(float ciWo2_lenght) {
        this.ciWo2_lenght = ciWo2_lenght;
    }

    public float getCiWo2_width() {
        return ciWo2_width;
    }

    public void setCiWo2_width(float ciWo2_width) {
        this.ciWo2_width = ciWo2_width;
    }

    public float getCiWo2_window_height() {
        return ciWo2_window_height;
    }

    public void setCiWo2_window_height(float ciWo2_window_height) {
        this.ciWo2_window_height = ciWo2_window_height;
    }

    public float getCiWo2_window_width() {
        return ciWo2_window_width;
    }

    public void setCiWo2_window_width(float ciWo2_window_width) {
        this.ciWo2_window_width = ciWo2_window_width;
    }

    public boolean isCiWo2_window_piaoChuang() {
        return ciWo2_window_piaoChuang;
    }

    public void setCiWo2_window_piaoChuang(boolean ciWo2_window_piaoChuang) {
        this.ciWo2_window_piaoChuang = ciWo2_window_piaoChuang;
    }

    public float getCiWo2_chuangLian_width() {
        return ciWo2_chuangLian_width;
    }

    public void setCiWo2_chuangLian_width(float ciWo2_chuangLian_width) {
        this.ciWo2_chuangLian_width = ciWo2_chuangLian_width;
    }

    public float getCiWo2_chuangLian_height() {
        return ciWo2_chuangLian_height;
    }

    public void setCiWo2_chuangLian_height(float ciWo2_chuangLian_height) {
        this.ciWo2_chuangLian_height = ciWo2_chuangLian_height;
    }

    public float getCiWo3_lenght() {
        return ciWo3_lenght;
    }

    public void setCiWo3_lenght(float ciWo3_lenght) {
        this.ciWo3_lenght = ciWo3_lenght;
    }

    public float getCiWo3_width() {
        return ciWo3_width;
    }

    public void setCiWo3_width(float ciWo3_width) {
        this.ciWo3_width = ciWo3_width;
    }

    public float getCiWo3_window_height() {
        return ciWo3_window_height;
    }

    public void setCiWo3_window_height(float ciWo3_window_height) {
        this.ciWo3_window_height = ciWo3_window_height;
    }

    public float getCiWo3_window_width() {
        return ciWo3_window_width;
    }

    public void setCiWo3_window_width(float ciWo3_window_width) {
        this.ciWo3_window_width = ciWo3_window_width;
    }

    public boolean isCiWo3_window_piaoChuang() {
        return ciWo3_window_piaoChuang;
    }

    public void setCiWo3_window_piaoChuang(boolean ciWo3_window_piaoChuang) {
        this.ciWo3_window_piaoChuang = ciWo3_window_piaoChuang;
    }

    public float getCiWo3_chuangLian_width() {
        return ciWo3_chuangLian_width;
    }

    public void setCiWo3_chuangLian_width(float ciWo3_chuangLian_width) {
        this.ciWo3_chuangLian_width = ciWo3_chuangLian_width;
    }

    public float getCiWo3_chuangLian_height() {
        return ciWo3_chuangLian_height;
    }

    public void setCiWo3_chuangLian_height(float ciWo3_chuangLian_height) {
        this.ciWo3_chuangLian_height = ciWo3_chuangLian_height;
    }

    public float getCiWo4_lenght() {
        return ciWo4_lenght;
    }

    public void setCiWo4_lenght(float ciWo4_lenght) {
        this.ciWo4_lenght = ciWo4_lenght;
    }

    public float getCiWo4_width() {
        return ciWo4_width;
    }

    public void setCiWo4_width(float ciWo4_width) {
        this.ciWo4_width = ciWo4_width;
    }

    public float getCiWo4_window_height() {
        return ciWo4_window_height;
    }

    public void setCiWo4_window_height(float ciWo4_window_height) {
        this.ciWo4_window_height = ciWo4_window_height;
    }

    public float getCiWo4_window_width() {
        return ciWo4_window_width;
    }

    public void setCiWo4_window_width(float ciWo4_window_width) {
        this.ciWo4_window_width = ciWo4_window_width;
    }

    public boolean isCiWo4_window_piaoChuang() {
        return ciWo4_window_piaoChuang;
    }

    public void setCiWo4_window_piaoChuang(boolean ciWo4_window_piaoChuang) {
        this.ciWo4_window_piaoChuang = ciWo4_window_piaoChuang;
    }

    public float getCiWo4_chuangLian_width() {
        return ciWo4_chuangLian_width;
    }

    public void setCiWo4_chuangLian_width(float ciWo4_chuangLian_width) {
        this.ciWo4_chuangLian_width = ciWo4_chuangLian_width;
    }

    public float getCiWo4_chuangLian_height() {
        return ciWo4_chuangLian_height;
    }

    public void setCiWo4_chuangLian_height(float ciWo4_chuangLian_height) {
        this.ciWo4_chuangLian_height = ciWo4_chuangLian_height;
    }

    /**
     * Corridor sizes feed the hall floor, the tile band, the hall wallpaper and the corridor
     * count.
     */
    public float getZoLang_lenght() {
        return zoLang_lenght;
    }

    public void setZoLang_lenght(float zoLang_lenght) {
        this.zoLang_lenght = zoLang_lenght;
    }

    public float getZoLang_width() {
        return zoLang_width;
    }

    public void setZoLang_width(float zoLang_width) {
        this.zoLang_width = zoLang_width;
    }

    /**
     * The living balcony counts in the balcony floor and the balcony-and-garden count, but not in
     * the YanTaiBuWei count.
     */
    public float getShengHuoYangTai_lenght() {
        return shengHuoYangTai_lenght;
    }

    public void setShengHuoYangTai_lenght(float shengHuoYangTai_lenght) {
        this.shengHuoYangTai_lenght = shengHuoYangTai_lenght;
    }

    public float getShengHuoYangTai_width() {
        return shengHuoYangTai_width;
    }

    public void setShengHuoYangTai_width(float shengHuoYangTai_width) {
        this.shengHuoYangTai_width = shengHuoYangTai_width;
    }

    /**
     * Summed with the three service-balcony widths and multiplied by 2.8 for the balcony
     * fangDaoWang key.
     */
    public float getShengHuoYangTai_fangDaoWang_width() {
        return shengHuoYangTai_fangDaoWang_width;
    }

    public void setShengHuoYangTai_fangDaoWang_width(float shengHuoYangTai_fangDaoWang_width) {
        this.shengHuoYangTai_fangDaoWang_width = shengHuoYangTai_fangDaoWang_width;
    }

    public float getFuWuYangTai1_lenght() {
        return fuWuYangTai1_lenght;
    }

    public void setFuWuYangTai1_lenght(float fuWuYangTai1_lenght) {
        this.fuWuYangTai1_lenght = fuWuYangTai1_lenght;
    }

    public float getFuWuYangTai1_width() {
        return fuWuYangTai1_width;
    }

    public void setFuWuYangTai1_width(float fuWuYangTai1_width) {
        this.fuWuYangTai1_width = fuWuYangTai1_width;
    }

    public float getFuWuYangTai1_fangDaoWang_width() {
        return fuWuYangTai1_fangDaoWang_width;
    }

    public void setFuWuYangTai1_fangDaoWang_width(float fuWuYangTai1_fangDaoWang_width) {
        this.fuWuYangTai1_fangDaoWang_width = fuWuYangTai1_fangDaoWang_width;
    }

    public float getFuWuYangTai2_lenght() {
        return fuWuYangTai2_lenght;
    }

    public void setFuWuYangTai2_lenght(float fuWuYangTai2_lenght) {
        this.fuWuYangTai2_lenght = fuWuYangTai2_lenght;
    }

    public float getFuWuYangTai2_width() {
        return fuWuYangTai2_width;
    }

    public void setFuWuYangTai2_width(float fuWuYangTai2_width) {
        this.fuWuYangTai2_width = fuWuYangTai2_width;
    }

    public float getFuWuYangTai2_fangDaoWang_width() {
        return fuWuYangTai2_fangDaoWang_width;
    }

    public void setFuWuYangTai2_fangDaoWang_width(float fuWuYangTai2_fangDaoWang_width) {
        this.fuWuYangTai2_fangDaoWang_width = fuWuYangTai2_fangDaoWang_width;
    }

    public float getFuWuYangTai3_lenght() {
        return fuWuYangTai3_lenght;
    }

    public void setFuWuYangTai3_lenght(float fuWuYangTai3_lenght) {
        this.fuWuYangTai3_lenght = fuWuYangTai3_lenght;
    }

    public float getFuWuYangTai3_width() {
        return fuWuYangTai3_width;
    }

    public void setFuWuYangTai3_width(float fuWuYangTai3_width) {
        this.fuWuYangTai3_width = fuWuYangTai3_width;
    }

    public float getFuWuYangTai3_fangDaoWang_width() {
        return fuWuYangTai3_fangDaoWang_width;
    }

    public void setFuWuYangTai3_fangDaoWang_width(float fuWuYangTai3_fangDaoWang_width) {
        this.fuWuYangTai3_fangDaoWang_width = fuWuYangTai3_fangDaoWang_width;
    }

    /**
     * A kitchen length above 0.2 gates both its wall tiles and the fixed 0.96 window amount.
     */
    public float getChuFang_lenght() {
        return chuFang_lenght;
    }

    public void setChuFang_lenght(float chuFang_lenght) {
        this.chuFang_lenght = chuFang_lenght;
    }

    public float getChuFang_width() {
        return chuFang_width;
    }

    public void setChuFang_width(float chuFang_width) {
        this.chuFang_width = chuFang_width;
    }

    /**
     * The master toilet length is tested against 0.1 for the wall-tile deduction and against 0.2
     * for the window amount.
     */
    public float getZhuWoCeSuo_lenght() {
        return zhuWoCeSuo_lenght;
    }

    public void setZhuWoCeSuo_lenght(float zhuWoCeSuo_lenght) {
        this.zhuWoCeSuo_lenght = zhuWoCeSuo_lenght;
    }

    public float getZhuWoCeSuo_width() {
        return zhuWoCeSuo_width;
    }

    public void setZhuWoCeSuo_width(float zhuWoCeSuo_width) {
        this.zhuWoCeSuo_width = zhuWoCeSuo_width;
    }

    public float getCiWoCeSuo_lenght() {
        return ciWoCeSuo_lenght;
    }

    public void setCiWoCeSuo_lenght(float ciWoCeSuo_lenght) {
        this.ciWoCeSuo_lenght = ciWoCeSuo_lenght;
    }

    public float getCiWoCeSuo_width() {
        return ciWoCeSuo_width;
    }

    public void setCiWoCeSuo_width(float ciWoCeSuo_width) {
        this.ciWoCeSuo_width = ciWoCeSuo_width;
    }

    /**
     * The public toilet length is tested against 0.2 for both the wall-tile deduction and the
     * window amount.
     */
    public float getGongGongCeSuo_lenght() {
        return gongGongCeSuo_lenght;
    }

    public void setGongGongCeSuo_lenght(float gongGongCeSuo_lenght) {
        this.gongGongCeSuo_lenght = gongGongCeSuo_lenght;
    }

    public float getGongGongCeSuo_width() {
        return gongGongCeSuo_width;
    }

    public void setGongGongCeSuo_width(float gongGongCeSuo_width) {
        this.gongGongCeSuo_width = gongGongCeSuo_width;
    }

    /**
     * Neither constructor nor any parser writes this field. It changes only through its setter or
     * by direct field access.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
