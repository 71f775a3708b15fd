// Stand-in for the host app's AbstractWebLoadManager: fetches a URL with HTTP GET in the background
// and hands the parsed result to its listener on the main thread.
package com.cmcc.wificity.plus.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class AbstractWebLoadManager<T> {

    public interface OnWebLoadListener<T> {
        void OnStart();

        void OnCancel();

        void OnPaserComplete(T t);

        void OnError(String errorString);
    }

    protected Context mContext;
    private final String mUrl;
    private OnWebLoadListener<T> mListener;

    public AbstractWebLoadManager(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    /** The response body as the caller's result. */
    protected abstract T paserJSON(String json);

    public void setManagerListener(OnWebLoadListener<T> listener) {
        mListener = listener;
    }

    /** Calls OnStart, then OnPaserComplete with the result, or OnError when the fetch or the parse fails. */
    public void startManager() {
        mListener.OnStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                T result = paserJSON(new String(connection.getInputStream().readAllBytes(),
                        StandardCharsets.UTF_8));
                main.post(() -> mListener.OnPaserComplete(result));
            } catch (Exception e) {
                main.post(() -> mListener.OnError("网络连接失败，请稍后再试"));
            }
        }).start();
    }
}
