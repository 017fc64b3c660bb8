/*
 * Shows a redeem-code dialog and exchanges the typed code with the server for a cdkey_code.
 * Tapping confirm calls exchangeCdKey, which checks the input, builds a signed request with game,
 * channel, version, device key and the receiving user id, and runs it on HttpTask.EXECUTOR. A
 * non-cancelable spinner is shown between onStart and onFinish. On errno 0 the callback gets the
 * code and the dialog closes. Any other reply shows the server message in the hint and clears the
 * input, leaving the dialog open for another try.
 */
package com.veltalor.jshy.convaffiche.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veltalor.jshy.convaffiche.sdk.net.HttpCallback;
import com.veltalor.jshy.convaffiche.sdk.net.HttpTask;
import com.veltalor.jshy.convaffiche.sdk.util.AppUtils;
import com.veltalor.jshy.convaffiche.sdk.util.CdKeyCallback;
import com.veltalor.jshy.convaffiche.sdk.util.DeviceUtils;
import com.veltalor.jshy.convaffiche.sdk.util.LogUtils;
import com.veltalor.jshy.convaffiche.sdk.util.ReadConfig;
import com.veltalor.jshy.convaffiche.sdk.util.ResourceUtils;
import com.veltalor.jshy.convaffiche.sdk.util.SignUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CdKeyManager {

	public static void showCdKeyDialog(final Activity activity,final String userId,final CdKeyCallback callback) {
		final Dialog cdkeyDialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "dialog_cv"));
		View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "xlw_cdkey_dialog_cv"), null);
		final EditText et_cdkey = view.findViewById(ResourceUtils.getId(activity, "xlw_et_cdkey_cv"));
		Button btn_ent = view.findViewById(ResourceUtils.getId(activity, "xlw_btn_ent_cv"));
		final TextView tv_hint = view.findViewById(ResourceUtils.getId(activity, "xlw_tv_hint_cv"));
		ImageButton ibtn_close = view.findViewById(ResourceUtils.getId(activity, "xlw_ibtn_close_cv"));

		btn_ent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap validates the input and sends a fresh request with new sign values.
				exchangeCdKey(activity,userId,cdkeyDialog,et_cdkey,tv_hint,callback);
			}
		});

		//关闭兑换码界面
		ibtn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cdkeyDialog != null) {
					cdkeyDialog.dismiss();
				}
			}
		});

		cdkeyDialog.setContentView(view);
		// Touches outside the dialog are ignored. The close button and a successful exchange both
		// dismiss it.
		cdkeyDialog.setCanceledOnTouchOutside(false);
		cdkeyDialog.show();
	}


	public static void exchangeCdKey(final Activity activity, String userId, final Dialog cdkeyDialog, final EditText et_cdkey, final TextView tv_hint, final CdKeyCallback callback) {
		final String url = "https://api.example/CdKey/getCdKeyCode";
		String cdkey = et_cdkey.getText().toString().trim();

		// The input is trimmed first, so a code made only of spaces shows the hint and sends
		// nothing.
		if (TextUtils.isEmpty(cdkey)) {
			tv_hint.setVisibility(View.VISIBLE);
			tv_hint.setText("兑换码不能为空!!!");
		} else {
			tv_hint.setVisibility(View.GONE);

			Map<String, String> map = new HashMap<>();
			map.put("game_id", ReadConfig.getValue(activity, "JS_DT_GAME_ID"));
			map.put("channel_id", ReadConfig.getValue(activity, "CHANNEL_ID"));
			map.put("version", AppUtils.getVersionName(activity));
			map.put("cdkey", cdkey);
			map.put("device_key", DeviceUtils.getDeviceKey(activity));
			map.put("platform", "android");
			map.put("receiver_user_id",userId);
			// The sign is a SignUtils result over the salt, then the random string, then the
			// millisecond time, in that order. The time and random string are also sent as their
			// own fields, and a new time and UUID make each request's sign different.
			String signTime = String.valueOf(System.currentTimeMillis());
			map.put("sign_time", signTime);
			String signRandStr = UUID.randomUUID().toString();
			map.put("sign_randstr", signRandStr);
			map.put("sign", SignUtils.sign("YOUR_SIGN_SALT" + signRandStr + signTime));

			HttpTask task = new HttpTask(activity, url, new HttpCallback() {

				// Created in onStart and dismissed in onFinish. The null check covers onFinish
				// running without onStart.
				ProgressDialog progressDialog;

				@Override
				public void onFailure(String error) {
					// Network failures and unparsable replies show a fixed retry message and call
					// onFail with no details. The dialog stays open.
					tv_hint.setText("兑换失败，请稍后重试");
					tv_hint.setVisibility(View.VISIBLE);
					if(callback != null) {
						callback.onFail();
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
								String cdkeyCode = dataObject.getString("cdkey_code");
								LogUtils.d("222","cdkey:"+cdkeyCode);
								if(callback != null) {
									callback.onSuccess(cdkeyCode);
								}
								// The callback runs before the dialog is dismissed.
								cdkeyDialog.dismiss();
								break;
							default:
								// A rejected code does not reach the callback. The server's errmsg
								// is shown and the field is cleared.
								tv_hint.setText(msg);
								tv_hint.setVisibility(View.VISIBLE);
								et_cdkey.setText("");
								break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						onFailure(e.toString());
					}
				}

				@Override
				public void onStart() {
					progressDialog = new ProgressDialog(activity);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage("请稍等...");
					progressDialog.setIndeterminate(false);
					progressDialog.setCancelable(false);
					progressDialog.show();
				}

				@Override
				public void onFinish() {
					if(progressDialog != null) {
						progressDialog.dismiss();
					}
				}
			});
			task.executeOnExecutor(HttpTask.EXECUTOR, map);
		}
	}
}
