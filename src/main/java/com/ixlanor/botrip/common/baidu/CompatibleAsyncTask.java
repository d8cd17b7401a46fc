/*
 * AsyncTask base whose executeAsyncTask runs on the given Executor from API 11 (Honeycomb) onward,
 * and on older releases falls back to plain execute(), ignoring exec.
 */
package com.ixlanor.botrip.common.baidu;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;

/**
 *android3.0以上执行多并发Task
 */
public  abstract class CompatibleAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public AsyncTask<Params, Progress, Result> executeAsyncTask(Executor exec, Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return executeOnExecutor(exec, params);
        } else {
            return execute(params);
        }
    }
}
