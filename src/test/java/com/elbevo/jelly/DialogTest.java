/*
 * Robolectric tests of the redeem-code dialog and the announcement dialog. showCdKey and exchange
 * drive the code dialog through its views and wait on its progress dialog. fetchAnnouncement turns
 * AnnouncementCallback's answer into one string. ApiServer supplies the known key, the gift code
 * and the error texts.
 */
package com.elbevo.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.veltalor.jshy.convaffiche.sdk.AnnouncementManager;
import com.veltalor.jshy.convaffiche.sdk.util.AnnouncementCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import example.api.ApiServer;

public class DialogTest extends JellyTestBase {

	static Dialog showCdKey() {
		MainActivity.callShowCDKey("u1");
		return await(ShadowDialog::getLatestDialog);
	}

	/** Types key into the dialog and confirms it; answers the hint once the server has answered. */
	static TextView exchange(Dialog dialog, String key) {
		((EditText) dialog.findViewById(R.id.xlw_et_cdkey_cv)).setText(key);
		dialog.findViewById(R.id.xlw_btn_ent_cv).performClick();
		// The latest dialog after the click is the progress dialog; await treats null as still
		// showing and waits until it is dismissed.
		Dialog progress = ShadowDialog.getLatestDialog();
		await(() -> progress.isShowing() ? null : true);
		return dialog.findViewById(R.id.xlw_tv_hint_cv);
	}

	/** Answers "ok", or the errmsg and errno that reach onFail. */
	String fetchAnnouncement() {
		// A one-slot array, because the anonymous callback may write only into an effectively
		// final local; await polls the slot until it is set.
		String[] answer = new String[1];
		AnnouncementManager.fetchAnnouncement(activity, new AnnouncementCallback() {
			@Override
			public void onSuccess() {
				answer[0] = "ok";
			}

			@Override
			public void onFail(String msg, int code) {
				// For example, errmsg "game_id is empty" with errno 1 gives "game_id is empty 1".
				answer[0] = msg + " " + code;
			}
		});
		return await(() -> answer[0]);
	}

	@Test
	public void knownKeyGivesGiftCodeOnceThenIsUsed() {
		Dialog dialog = showCdKey();
		exchange(dialog, ApiServer.CD_KEY);
		assertEquals(ApiServer.GIFT_CODE, unity("CDKeyCallback"));
		assertFalse(dialog.isShowing());
		// Reusing the same key in a reopened dialog shows the used-key hint, clears the input and
		// keeps the dialog open.
		Dialog again = showCdKey();
		assertEquals("兑换码已使用", exchange(again, ApiServer.CD_KEY).getText().toString());
		assertEquals("", ((EditText) again.findViewById(R.id.xlw_et_cdkey_cv)).getText().toString());
		assertTrue(again.isShowing());
	}

	@Test
	public void unknownKeyShowsServerErrmsg() {
		TextView hint = exchange(showCdKey(), "NOSUCHKEY");
		assertEquals("兑换码不存在", hint.getText().toString());
		assertEquals(View.VISIBLE, hint.getVisibility());
	}

	@Test
	public void emptyKeyCallsNoServer() {
		Dialog dialog = showCdKey();
		dialog.findViewById(R.id.xlw_btn_ent_cv).performClick();
		assertEquals("兑换码不能为空!!!", ((TextView) dialog.findViewById(R.id.xlw_tv_hint_cv)).getText().toString());
		// No progress dialog opened, so the empty key started no request.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void closeButtonCloses() {
		Dialog dialog = showCdKey();
		dialog.findViewById(R.id.xlw_ibtn_close_cv).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void announcementShowsServerUrl() {
		assertEquals("ok", fetchAnnouncement());
		AnnouncementManager.showAnnouncement(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView webView = dialog.findViewById(R.id.xlw_wv_cv);
		assertEquals("https://api.example/Notice/page?game_id=jelly001&channel_id=uc", shadowOf(webView).getLastLoadedUrl());
		WindowManager.LayoutParams size = dialog.getWindow().getAttributes();
		assertTrue(size.width > 0 && size.height > 0);
		// The announcement's confirm button shares its id with the code dialog's button, and here
		// it dismisses the announcement.
		dialog.findViewById(R.id.xlw_btn_ent_cv).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void announcementServerErrorReachesOnFail() throws Exception {
		// With JS_DT_GAME_ID removed from the meta-data, the server answers errmsg "game_id is
		// empty" with errno 1.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.elbevo.jelly").applicationInfo.metaData.remove("JS_DT_GAME_ID");
		assertEquals("game_id is empty 1", fetchAnnouncement());
	}
}
