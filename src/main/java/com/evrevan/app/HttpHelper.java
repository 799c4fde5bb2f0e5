/*
 * Sends SQL text to the desktop server as a JSON array of strings, one per statement, in a POST
 * with Basic authentication. The address, port and token all come from default shared preferences.
 * Every call shares one lazily created OkHttpClient with 90-second timeouts. call only builds the
 * Call, and the caller enqueues it; it returns null when the ip or the access token is not stored.
 */
package com.evrevan.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {

    private static final String TAG = "HttpHelper";

    /**
     * Created on the first getOkHttpClient call and reused for every request after that.
     */
    private static OkHttpClient client;

    /**
     * Singleton
     */
    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient()
                    .newBuilder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }


    /**
     * Fais une requete au serveur
     *
     * @param context   context
     * @param path      Uri
     * @param arguments ["SELECT * FROM RECAP"]
     * @return Call
     */
    public static Call call(Context context, String path, String... arguments) {
        // A null path falls back to the default endpoint; GestionCarteChifaActivity always passes
        // its own.
        if (path == null) {
            path = "/v1/sql";
        }
        StringBuilder sb = new StringBuilder();
        // arguments[0] is always read, so at least one argument is required; call(ctx, p, "A",
        // "B") sends the body ["A","B"].
        sb.append("[").append("\"").append(escapeJson(arguments[0])).append("\"");
        for (int i = 1; i < arguments.length; i++) {
            sb.append(",").append("\"").append(escapeJson(arguments[i])).append("\"");
        }
        sb.append("]");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String ip = prefs.getString("ip", null);
        String port = prefs.getString("port", "58381");
        String mobileIP = prefs.getString("mobileIP", null);
        String localIP = prefs.getString("localIP", null);
        String sshTunnel = prefs.getString("sshTunnel", null);
        String desktopVersion = prefs.getString("desktopVersion", null);
        String desktopAccessToken = prefs.getString("desktopAccessToken", null);

        String address;
        // Local mode, or an ip equal to mobileIP, targets localIP (or ip when it is unset). The
        // stored port is used only when desktopVersion parses above 1.9, so "2.0" uses the port
        // preference and "1.5" or an unset version uses 8080.
        if (prefs.getString("access", "global").equals("local") || (ip != null && ip.equals(mobileIP))) {
            address = "http://" + (localIP == null ? ip : localIP) + ":" + (desktopVersion != null && (Float.parseFloat(desktopVersion) > 1.9f) ? port : "8080") + path;
        } else {
            // A tunnel value other than "off" replaces the whole scheme, host and port part of the
            // address.
            if (sshTunnel != null && !sshTunnel.equalsIgnoreCase("off")) {
                address = sshTunnel + path;
            } else {
                address = "http://" + ip + ":" + (desktopVersion != null && (Float.parseFloat(desktopVersion) > 1.9f) ? port : "8080") + path;
            }
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The address is computed even when the result is null; without an ip or token no request
        // is built.
        if (ip == null || desktopAccessToken == null) {
            return null;
        } else {
            RequestBody body = RequestBody.create(JSON, sb.toString());
            Request request = new Request.Builder()
                    .header("Authorization", Credentials.basic("chifamobileuser", desktopAccessToken))
                    .url(address)
                    .post(body)
                    .build();

            return getOkHttpClient().newCall(request);
        }
    }

    // Escapes backslashes, double quotes and control characters so an argument stays a single JSON string
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"");
        StringBuilder out = new StringBuilder(escaped.length());
        for (int i = 0; i < escaped.length(); i++) {
            char c = escaped.charAt(i);
            if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }


    public interface HttpCallback {
        void onSuccess(Response response);
        void onFailure(Response response, Throwable throwable);
    }
}
