package jp.co.welrovan.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import jp.co.welrovan.otome.games.bluecrossforeign.R;

/**
 * Web画面表示
 */
public class RecmWebView {

	/**
	 * Created on the first loadurl and kept afterwards. goBack dereferences it only when is_show
	 * is true, and is_show is set only after this root exists.
	 */
	static FrameLayout mRootView = null;
	/**
	 * True while a page is shown. It is set in loadurl and cleared by the close button and by
	 * goBack when there is no history.
	 */
	public static boolean is_show = false;
	/**
	 * Set by showProgress and by a back navigation, and cleared by dismissProgress. While it is
	 * true, goBack does nothing and returns false.
	 */
	private static boolean is_show_req = false;
    /**
     * A single dialog, built lazily on the UI thread and reused, so it stays bound to the first
     * activity passed in.
     */
    private static ProgressDialog _progress = null;


    /**
     * The flag is set at once on the caller's thread, and the posted runnable checks it again. If
     * dismissProgress runs before the runnable does, no dialog appears. The dialog cannot be
     * cancelled by the user, so only dismissProgress closes it, and the title and message are
     * applied only when it is not already showing.
     */
    public static void showProgress(final Activity activity, final String title, final String pMessage) {
        is_show_req = true;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (is_show_req) {
                    if (_progress == null) {
                        _progress = new ProgressDialog(activity);
                        _progress.setCancelable(false);
                        _progress.setIndeterminate(true);
                        _progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    }
                    if (!_progress.isShowing()) {
                        _progress.setTitle(title);
                        _progress.setMessage(pMessage);
                        _progress.show();
                    }
                }
            }
        });
    }
    /**
     * Clearing the flag first also stops a showProgress runnable that is still queued from showing
     * the dialog.
     */
    public static void dismissProgress() {
        is_show_req = false;
        if(_progress != null && _progress.isShowing()) {
            _progress.cancel();
        }
    }

    /**
     * Returns true when the overlay used the back action, either by going back in page history or
     * by closing. For example, with is_show true, is_show_req false and history present, it sets
     * is_show_req, navigates back and returns true. It returns false when nothing is shown or a
     * load is pending.
     */
    public static boolean goBack() {
	    boolean ret = false;
	    Log.i("RecmWebView","goBack() is_show = "+is_show+" is_show_req="+is_show_req);
	    if(!is_show_req && is_show) {
            WebView web_view = mRootView.findViewById(R.id.view_recm_web_view);
            if (web_view.canGoBack()) {
                is_show_req = true;
                web_view.goBack();
            } else {
                is_show = false;
                dismissProgress();
                if (web_view != null) {
                    web_view.destroy();
                }
                // This removes only the inflated layout. mRootView itself stays attached to the
                // activity so it can be reused by the next loadurl.
                mRootView.removeAllViews();
                MainActivity.enableBGMSound(true);
            }
            ret = true;
        }
	    return ret;
    }
	/**
	 * All view work is posted to the UI thread. Each call inflates a fresh layout and adds it to
	 * the shared root.
	 */
	public static void loadurl(final Activity activity,final String url) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				LayoutInflater layoutInflater = activity.getLayoutInflater();
				final FrameLayout fl = (FrameLayout)layoutInflater.inflate(R.layout.recm_web_view, null);
				if (mRootView == null) {
					mRootView = new FrameLayout(activity);
					// Adding the root to the content view with MATCH_PARENT both ways makes it
					// cover the whole window above the existing content. This happens only once,
					// because the root is kept.
					activity.addContentView(mRootView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
                mRootView.addView(fl);

				// Does the same teardown as goBack's no-history branch: it clears is_show,
				// destroys the WebView, empties the root and turns BGM back on.
				Button close_btn = fl.findViewById(R.id.btn_recm_web_view_close);
				close_btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						RecmWebView.is_show = false;
						WebView web_view = mRootView.findViewById(R.id.view_recm_web_view);
						if (web_view != null) {
							web_view.destroy();
						}
						mRootView.removeAllViews();
                        MainActivity.enableBGMSound(true);
					}
				});

                // From this point goBack handles the back key. BGM stays off until one of the
                // close paths turns it back on.
                RecmWebView.is_show = true;
                MainActivity.enableBGMSound(false);

                WebView web_view = fl.findViewById(R.id.view_recm_web_view);
				// A colour of 0x00000000 has zero alpha, so the activity shows through until the
				// page paints.
				web_view.setBackgroundColor(0x00000000);
                // Passing true also clears on-disk cache files, so each open fetches the page
                // again.
                web_view.clearCache(true);
                web_view.getSettings().setJavaScriptEnabled(true);

                // スクロールバーを表示しない
                web_view.setHorizontalScrollBarEnabled(false);
                web_view.setVerticalScrollBarEnabled(false);

                // ユーザーエージェント追加
                final String userAgent = web_view.getSettings().getUserAgentString();
                // Pages see the device's default user agent with ";StoryApp" appended.
                web_view.getSettings().setUserAgentString(userAgent + ";StoryApp");

                web_view.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        Log.w("www", "shouldOverrideUrlLoading(A): " + url);
                        Intent browserIntent = null;
                        boolean ret = false;
                        if (url.length() >= 9 && url.substring(0, 9).equals("native://")) {
                            // ブラウザを起動
                            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("native", "http")));
                            activity.startActivity(browserIntent);
                            ret = true;
                        } else if (url.length() >= 10 && url.substring(0, 10).equals("natives://")) {
                            // ブラウザを起動
                            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("natives", "https")));
                            activity.startActivity(browserIntent);
                            ret = true;
                        }
                        return ret;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        Intent browserIntent = null;
                        boolean ret = false;
                        Log.w("www", "shouldOverrideUrlLoading(B): " + url);
                        if (url.length() >= 9 && url.substring(0, 9).equals("native://")) {
                            // ブラウザを起動
                            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("native", "http")));
                            activity.startActivity(browserIntent);
                            ret = true;
                        } else if (url.length() >= 10 && url.substring(0, 10).equals("natives://")) {
                            // ブラウザを起動
                            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("natives", "https")));
                            activity.startActivity(browserIntent);
                            ret = true;
                        }
                        return ret;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view,url,favicon);
                        // Runs for every page start, including back navigations, and shows the
                        // spinner with an empty title and the message "取得中...".
                        RecmWebView.showProgress(activity,"", "取得中...");
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Called when a page finishes and in each error callback below, so a
                        // failed load does not leave the spinner up.
                        RecmWebView.dismissProgress();
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        RecmWebView.dismissProgress();
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        RecmWebView.dismissProgress();
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // The default implementation cancels the load. The spinner is then
                        // dismissed, because onPageFinished may not arrive.
                        super.onReceivedSslError(view, handler, error);
                        RecmWebView.dismissProgress();
                    }

                    @Override
                    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                        // Only the default behaviour runs here, and by default the
                        // client-certificate request is cancelled.
                        super.onReceivedClientCertRequest(view, request);
                    }

                    @Override
                    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                        // Only the default behaviour runs here, and by default the authentication
                        // request is cancelled.
                        super.onReceivedHttpAuthRequest(view, handler, host, realm);
                    }

                });
                // The load starts only after the client is installed, so the first page's
                // callbacks go through it.
                web_view.loadUrl(url);

			}
		});
	}

}
