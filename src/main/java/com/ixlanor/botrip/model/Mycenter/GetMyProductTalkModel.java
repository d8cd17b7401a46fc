package com.ixlanor.botrip.model.Mycenter;

/**
 * My comment on a product: the same fields as my comment on a collection item.
 */
public class GetMyProductTalkModel extends GetMyCangpinTalkModel {
}
