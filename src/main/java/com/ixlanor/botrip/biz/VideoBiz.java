/*
 * Hands the path to VideoDao.GetVideo and returns its string result.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.VideoDao;

public class VideoBiz {

    public static String GetVideo(String path){
       return VideoDao.GetVideo(path);
    }
}
