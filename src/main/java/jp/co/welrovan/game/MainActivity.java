/*
 * Launcher activity that plays looping background music for as long as it lives, and hands the
 * back key to the RecmWebView overlay while that overlay is shown.
 */
package jp.co.welrovan.game;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import jp.co.welrovan.otome.games.bluecrossforeign.R;

/**
 * ゲーム画面（ランチャー）
 */
public class MainActivity extends Activity {
	static MediaPlayer bgm_ = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BGM（ループ再生）
		bgm_ = MediaPlayer.create(this, R.raw.bgm);
		bgm_.setLooping(true);
		bgm_.start();
	}

	@Override
	protected void onDestroy() {
		// Assumes onCreate ran and set bgm_; setting it to null afterwards makes later
		// enableBGMSound calls return without touching a released player.
		bgm_.release();
		bgm_ = null;
		super.onDestroy();
	}

	/**
	 * BGMの一時停止・再開
	 */
	static public void enableBGMSound(boolean enable) {
		if (bgm_ == null) {
			return;
		}
		if (enable) {
			bgm_.start();
		} else {
			bgm_.pause();
		}
	}

	@Override
	public void onBackPressed() {
		// Web画面表示中はWeb画面で処理し、アクティビティは閉じない
		if (RecmWebView.is_show) {
			RecmWebView.goBack();
			return;
		}
		super.onBackPressed();
	}
}
