/*
 * Pulls picture addresses out of attachment lists, turns lists into arrays, and decodes local
 * image files at a reduced size to save memory.
 */
package com.ixlanor.botrip.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件地址与本地图片解码。
 */
public final class AnalyzeAttachUrl {

    private AnalyzeAttachUrl() {
    }

    /** 类型为 "PIC" 的附件地址。 */
    public static List<String> getPicUrl(List<ChangGuanHallAttach> attaches) {
        List<String> urls = new ArrayList<String>();
        if (attaches != null) {
            for (ChangGuanHallAttach attach : attaches) {
                // The type match is exact and case-sensitive; a null list yields an empty list.
                if ("PIC".equals(attach.getType())) {
                    urls.add(attach.getUrl());
                }
            }
        }
        return urls;
    }

    /** List 转数组；null 或空时返回 null。 */
    public static String[] getString(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.toArray(new String[list.size()]);
    }

    /** 按 reqSize 缩小解码本地图片。 */
    public static Bitmap decodeSampledBitmapFromResource(String path, int reqSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's width and height into options without allocating
        // pixels; the second decodes with the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 使宽高都不超过 reqSize 的 2 的幂缩放比。 */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqSize) {
        int inSampleSize = 1;
        // Uses integer division; for a 3000x2000 image and reqSize 800 it tries 1 (3000), 2
        // (1500), then 4 (750 and 500) and returns 4.
        while (options.outWidth / inSampleSize > reqSize || options.outHeight / inSampleSize > reqSize) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
