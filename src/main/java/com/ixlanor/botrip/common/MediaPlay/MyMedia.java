package com.ixlanor.botrip.common.MediaPlay;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.UtilityCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Voice guide download. A screen makes a MyMedia with its player, its "first play" flag and a
 * listener, then calls {@link #downloadVoice(String)}: the file is fetched into /BTX/Voice/ on
 * external storage (once) and the listener's EndDownFileListening plays it.
 */
public class MyMedia {
    private static MediaPlayer player;
    private static boolean firstPlay;
    private static DownFileListening listening;
    private static boolean downloading;

    public MyMedia(MediaPlayer player, boolean firstPlay, DownFileListening listening) {
        MyMedia.player = player;
        MyMedia.firstPlay = firstPlay;
        MyMedia.listening = listening;
    }

    /**
     * Plays a voice file already downloaded at once (EndDownFileListening is called before this
     * returns); otherwise starts the download and calls EndDownFileListening when it is done.
     *
     * @return the caller's new "first play" flag: false once the player is playing, else the flag
     *         given to the constructor (so the next tap comes back here)
     */
    public static boolean downloadVoice(String url) {
        final DownFileListening l = listening;
        final File file = new File(Environment.getExternalStorageDirectory().getPath()
                + "/BTX/Voice/" + UtilityCommon.getVideoName(url));
        if (file.exists()) {
            l.EndDownFileListening();
            return (player == null || !player.isPlaying()) && firstPlay;
        }
        if (downloading) {
            BoApplication.toaskMessage("正在下载，请稍后。。");
            return firstPlay;
        }
        downloading = true;
        l.StartDownFileListening();
        new AsyncTask<String, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                return download(params[0], file);
            }

            @Override
            protected void onPostExecute(Boolean ok) {
                downloading = false;
                if (ok) {
                    l.EndDownFileListening();
                } else {
                    BoApplication.toaskMessage("下载失败！请稍后再试！");
                }
            }
        }.execute(url);
        return firstPlay;
    }

    /**
     * Fetches url into a temporary file and renames it to file, so a broken download never looks
     * like a finished one.
     */
    private static boolean download(String url, File file) {
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return part.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
            part.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
