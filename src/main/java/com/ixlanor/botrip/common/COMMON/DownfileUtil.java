/*
 * Downloads a URL into a folder on external storage unless the target file already exists, then
 * plays an audio file from a fixed voice folder, named from the URL, with MediaPlayer. down_file
 * checks the content length and stream before writing, shows progress through BoApplication
 * toasts, and throws a RuntimeException after a failure toast.
 */
package com.ixlanor.botrip.common.COMMON;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;

import com.ixlanor.botrip.common.BoApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownfileUtil {
	int downLoadFileSize, fileSize;
	/**
	 * 检查文件是否存在
	 * */
	private static boolean isExist(String savePAth, String path) {
		File saveFile = new File(savePAth + path);
		return saveFile.exists();
	}

	public static void down_file(String url, String path, String filename)
			throws IOException {
		// 下载函数
		// 取得inputStream，并进行读取
		URL myURL = new URL(url);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		// A length of 0 or -1 (size unknown) counts as failure even if the stream has data.
		if (conn.getContentLength() <= 0) {
			if (is != null) {
				is.close();
			}
			BoApplication.toaskMessage("下载失败！请稍后再试！");
			throw new RuntimeException("无法获知文件大小 ");
		}
		if (is == null) {
			BoApplication.toaskMessage("下载失败！请稍后再试！");
			throw new RuntimeException("stream is null");
		}
		// 本地文件的路径
		String savePAth = Environment.getExternalStorageDirectory().getPath()
				+ File.separator + filename;
		// No separator goes between folder and path, so filename "a" with path "/b.mp3" gives
		// <storage>/a/b.mp3.
		if (!isExist(savePAth, path)) {
			// 开始下载
			File destDir = new File(savePAth);
			if (!destDir.exists()) {
				// mkdir makes only the last folder level; a missing parent leaves it uncreated.
				destDir.mkdir();
			}
			BoApplication.toaskMessage("正在下载，请稍后...");
			File saveFile = new File(savePAth + path);
			try {
				FileOutputStream fos = new FileOutputStream(saveFile);
				try {
					byte buf[] = new byte[1024];
					int numread;
					// Copies in 1024-byte chunks until read returns -1 at end of stream.
					while ((numread = is.read(buf)) != -1) {
						fos.write(buf, 0, numread);
					}
				} finally {
					// The nested finally blocks close both streams even when a write throws.
					fos.close();
				}
			} finally {
				is.close();
			}
			BoApplication.toaskMessage("下载完成");
			String SdCardPath = Environment.getExternalStorageDirectory().getPath()
					+ "/Bayi nanchang uprising memorial hall/" + "Voice/";
			String file = SdCardPath+UtilityCommon.getVideoName(url);
			MediaPlayer player = new MediaPlayer();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Frees the player once playback ends.
					mp.release();
				}
			});
			player.setDataSource(file);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// prepare blocks the calling thread until the file is ready.
			player.prepare();
			player.start();
		} else {
			// The file already exists, so the open stream is closed without reading.
			is.close();
		}
	}

	/***
	 * 判断文件是否存在
	 * **/
	public static boolean isExist(String filename) {
		File f = new File(filename);
		return f.exists();
	}
}
