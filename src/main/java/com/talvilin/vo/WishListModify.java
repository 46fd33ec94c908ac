package com.talvilin.vo;

/**
 * 心愿单修改的返回结果（由 WishListModifyParser 解析，未读取任何字段）
 */
public class WishListModify {
}
