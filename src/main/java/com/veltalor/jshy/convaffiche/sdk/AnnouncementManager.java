/*
 * Fetches an announcement page address from the server and shows that page in a dialog holding a
 * WebView. fetchAnnouncement posts the game id, channel id and app version, reads the
 * errno/errmsg/data reply, stores data.url in the shared static announcementUrl and then reports
 * to the callback. showAnnouncement reads that same field, so it shows nothing until a successful
 * fetch has run. The dialog is sized from the screen and its orientation, and once the page loads,
 * its size in dp is handed to the page's goodsData JavaScript function.
 */
package com.veltalor.jshy.convaffiche.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.veltalor.jshy.convaffiche.sdk.net.HttpCallback;
import com.veltalor.jshy.convaffiche.sdk.net.HttpTask;
import com.veltalor.jshy.convaffiche.sdk.util.AnnouncementCallback;
import com.veltalor.jshy.convaffiche.sdk.util.AppUtils;
import com.veltalor.jshy.convaffiche.sdk.util.DensityUtils;
import com.veltalor.jshy.convaffiche.sdk.util.LogUtils;
import com.veltalor.jshy.convaffiche.sdk.util.ReadConfig;
import com.veltalor.jshy.convaffiche.sdk.util.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementManager {

    /**
     * Shared between fetch and show. It stays empty until a reply with errno 0 arrives, and each
     * later successful fetch overwrites it.
     */
    public static String announcementUrl = "";

    @SuppressLint("JavascriptInterface")
    public static void showAnnouncement(final Activity activity) {

        //获取屏幕宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        //相对480x800的缩放比例
        double widthscale = (double) screenWidth / 480;
        double heightscale = (double) screenHeight / 800;
        final Dialog announcementDialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "dialogFull_cv"));
        View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "xlw_affiche_dialog_cv"), null);
        //获取dialog窗口，并且设置对话框位置及宽高
        Window dialogWindow = announcementDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        int screenOrientation = activity.getResources().getConfiguration().orientation;

        // Landscape takes 90% of each side using integer math, so a 1920x1080 screen gives a
        // 1728x972 dialog.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏

            layoutParams.width = screenWidth * 18 / 20;
            //设置高度
            layoutParams.height = screenHeight *18 / 20;

        } else {//竖屏

            // Portrait width removes a 40px reference margin and stretches by the height-to-width
            // scale ratio. For 1080x1920, 2.4 / 2.25 * (1080 - 90) gives 1056 px, and the height
            // becomes 1728 px.
            layoutParams.width = (int) (heightscale / widthscale * (screenWidth - 40 * widthscale));
            //设置高度
            layoutParams.height = screenHeight * 18 / 20;

        }

        //webview的宽高由px转为dp后通过js传给页面
        final double goodsWidth = DensityUtils.px2dp(activity, layoutParams.width);

        // The WebView height leaves out 70dp of the dialog height before conversion. Both values
        // stay doubles, so fractional dp reach the page.
        final double goodsHeight = DensityUtils.px2dp(activity, layoutParams.height - DensityUtils.dp2px(activity, 70F));

        LogUtils.d("222", "width:" + screenWidth + ",height:" + screenHeight);
        LogUtils.d("222", "对话框:" + "width:" + layoutParams.width + ",height:" + layoutParams.height);
        LogUtils.d("222", "webview:" + "width:" + goodsWidth + ",height:" + goodsHeight);

        dialogWindow.setGravity(Gravity.CENTER);

        final ProgressBar progressBar = view.findViewById(ResourceUtils.getId(activity, "xlw_pb_cv"));
        //公告网页
        final WebView webView = view.findViewById(ResourceUtils.getId(activity, "xlw_wv_cv"));
        WebSettings s = webView.getSettings();
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setDisplayZoomControls(false);
        // JavaScript must stay enabled or the goodsData call after page load cannot run.
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(true);
        s.setSupportZoom(true);
        // No cache, so each show loads the page from the network.
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("goodsData('" + goodsWidth + "','" + goodsHeight + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                } else {
                    pushGoodsData(webView, goodsWidth, goodsHeight);
                }


            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from following any link tapped inside the page.
                return true;
            }
        });

        Button btn_ent = view.findViewById(ResourceUtils.getId(activity, "xlw_btn_ent_cv"));
        btn_ent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                announcementDialog.dismiss();
            }
        });

        // With no stored URL the dialog is never shown. Instead it is dismissed and a log line is
        // written.
        if (!TextUtils.isEmpty(announcementUrl)) {
            webView.loadUrl(announcementUrl);
            announcementDialog.setContentView(view);
            announcementDialog.show();
        } else {
            announcementDialog.dismiss();
            Log.d("222", "公告链接地址为空");
        }

    }

    /**
     * The request runs on HttpTask.EXECUTOR. The callback may be null, in which case a success
     * only updates announcementUrl.
     */
    public static void fetchAnnouncement(final Context context, final AnnouncementCallback callback) {
        String url = "https://api.example/Notice/getUrl";

        Map<String, String> map = new HashMap<>();
        map.put("game_id", ReadConfig.getValue(context, "JS_DT_GAME_ID"));
        map.put("channel_id", ReadConfig.getValue(context, "CHANNEL_ID"));
        map.put("version", AppUtils.getVersionName(context));
        HttpTask task = new HttpTask(context, url, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String response) {
                if (callback != null) {
                    // Transport failures and unparsable replies both reach the callback with code
                    // -1.
                    callback.onFail(response, -1);
                }
            }

            @Override
            public void onSuccess(String response, String url) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorNo = jsonObject.getInt("errno");
                    String msg = jsonObject.getString("errmsg");
                    switch (errorNo) {
                        case 0:
                            String data = jsonObject.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            // The URL is stored before onSuccess is called, so the callback can
                            // open showAnnouncement at once.
                            announcementUrl = dataObject.getString("url");
                            LogUtils.d("222", "url:" + announcementUrl);

                            if (callback != null) {
                                callback.onSuccess();
                            }

                            break;

                        default:
                            // Any nonzero errno passes errmsg and that errno to the callback. The
                            // log line is written only when a callback exists.
                            if (callback != null) {
                                Log.d("222", "msg:" + msg + "\nmsgCode:" + errorNo);
                                callback.onFail(msg, errorNo);
                            }
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or a malformed body lands here and is reported through
                    // onFailure with the exception text.
                    onFailure(e.toString());
                }
            }

            @Override
            public void onFinish() {

            }
        });
        task.executeOnExecutor(HttpTask.EXECUTOR, map);
    }

    private static void pushGoodsData(WebView vWebView, double width, double height) {
        // Older WebViews run the same goodsData call through a javascript: URL, which gives no
        // return value.
        vWebView.loadUrl("javascript:goodsData('" + width + "','" + height + "')");
    }
}
