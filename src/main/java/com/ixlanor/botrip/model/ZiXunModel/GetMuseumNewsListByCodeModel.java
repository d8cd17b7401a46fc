package com.ixlanor.botrip.model.ZiXunModel;

/**
 * 博物馆资讯 (museum news) row: the same fields as an industry news row.
 */
public class GetMuseumNewsListByCodeModel extends GetBusinessNewsListByCodeModel {
}
