package com.ixlanor.botrip.model.TuiGuang;

import com.ixlanor.botrip.model.GuangGao.GGModel;

/**
 * 推广 (home promotion headline): the same fields as a carousel ad.
 */
public class TuiGuangModel extends GGModel {
}
