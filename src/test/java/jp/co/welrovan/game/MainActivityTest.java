/*
 * Drives MainActivity under Robolectric together with the static RecmWebView overlay. Opening a
 * page adds the overlay and pauses the music, and closing it restores both. The back key first
 * walks the web history, then closes the overlay, and only then finishes the activity. It also
 * checks that native and natives links go to the browser as http and https, and that a progress
 * dialog covers each page load. Because the overlay state and bgm_ are statics, start resets them
 * before each activity is built.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.co.welrovan.otome.games.bluecrossforeign.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		// The device's part: every clip is a playable one-second sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// RecmWebView keeps its overlay and flags in statics that outlive a test.
		RecmWebView.mRootView = null;
		RecmWebView.is_show = false;
		RecmWebView.dismissProgress();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Confirms that the manifest makes MainActivity the launcher, so the activity is built
		// from the same intent the device would send.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/**
	 * Returns the WebView inside the overlay that loadurl has just added under mRootView.
	 */
	private WebView open(String url) {
		RecmWebView.loadurl(activity, url);
		return RecmWebView.mRootView.findViewById(R.id.view_recm_web_view);
	}

	/**
	 * The proxy answers every method with the parsed Uri, so it only suits callers that read
	 * getUrl.
	 */
	private static WebResourceRequest request(String url) {
		return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
				new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
	}

	@Test
	public void startsWithBgm() {
		assertTrue(activity.getApplication() instanceof MainApplication);
		assertSame(activity.getApplication(), MainApplication.getInstance());
		assertTrue(MainActivity.bgm_.isPlaying());
	}

	@Test
	public void webPageMutesBgmUntilClosed() {
		WebView webView = open("https://example.com/news");
		assertEquals(1, RecmWebView.mRootView.getChildCount());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getUserAgentString().endsWith(";StoryApp"));
		assertEquals("https://example.com/news", shadowOf(webView).getLastLoadedUrl());
		assertFalse(MainActivity.bgm_.isPlaying());

		RecmWebView.mRootView.findViewById(R.id.btn_recm_web_view_close).performClick();
		assertEquals(0, RecmWebView.mRootView.getChildCount());
		assertFalse(RecmWebView.is_show);
		assertTrue(MainActivity.bgm_.isPlaying());
	}

	@Test
	public void backKeyStepsBackThenClosesThenLeaves() {
		WebView webView = open("https://example.com/b");
		shadowOf(webView).pushEntryToHistory("https://example.com/a");
		shadowOf(webView).pushEntryToHistory("https://example.com/b");

		// The first press steps from b back to a, which leaves no history, while the overlay stays
		// open.
		activity.onBackPressed();
		assertFalse(webView.canGoBack());
		assertTrue(RecmWebView.is_show);
		// 読み込み中の押下は無視され、アクティビティも閉じない
		activity.onBackPressed();
		assertTrue(RecmWebView.is_show);
		assertFalse(activity.isFinishing());

		// Ends the pending load so that the next press is no longer ignored; that press closes the
		// overlay, which resumes the music.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/a");
		activity.onBackPressed();
		assertFalse(RecmWebView.is_show);
		assertEquals(0, RecmWebView.mRootView.getChildCount());
		assertTrue(MainActivity.bgm_.isPlaying());
		assertFalse(activity.isFinishing());

		// With the overlay gone, the press reaches super.onBackPressed and finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nativeLinksOpenTheBrowser() {
		WebView webView = open("https://example.com/");
		WebViewClient client = shadowOf(webView).getWebViewClient();

		assertTrue(client.shouldOverrideUrlLoading(webView, "native://example.com/p"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/p", intent.getDataString());

		assertTrue(client.shouldOverrideUrlLoading(webView, request("natives://example.com/p")));
		assertEquals("https://example.com/p", shadowOf(activity).getNextStartedActivity().getDataString());

		// Ordinary links return false, so the WebView loads them itself and no activity is
		// started.
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/p"));
		assertFalse(client.shouldOverrideUrlLoading(webView, request("https://example.com/p")));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void spinnerShowsWhileLoading() throws Exception {
		WebView webView = open("https://example.com/");
		WebViewClient client = shadowOf(webView).getWebViewClient();

		client.onPageStarted(webView, "https://example.com/", null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("取得中...", shadowOf((ProgressDialog) dialog).getMessage().toString());
		client.onPageFinished(webView, "https://example.com/");
		assertFalse(dialog.isShowing());

		// The same dialog object is shown again for the next load, and an HTTP error response
		// dismisses it just as a finished page does.
		client.onPageStarted(webView, "https://example.com/x", null);
		assertTrue(dialog.isShowing());
		client.onReceivedHttpError(webView, request("https://example.com/x"),
				new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
		assertFalse(dialog.isShowing());

		// 別スレッドからの表示要求はキューに入り、先に走った dismissProgress が取り消す
		Thread other = new Thread(() -> RecmWebView.showProgress(activity, "", "取得中..."));
		other.start();
		other.join();
		RecmWebView.dismissProgress();
		// Running the main looper delivers the queued show request, and the dialog must still stay
		// hidden.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
