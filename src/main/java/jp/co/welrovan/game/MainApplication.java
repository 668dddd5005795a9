/*
 * Keeps the Application instance in a static field set by the constructor, and calls
 * SavesRestoringPortable.DoSmth before the framework's onCreate runs.
 */
package jp.co.welrovan.game;

import android.app.Application;
import android.support.multidex.MultiDexApplication;

import com.savegame.SavesRestoringPortable;

public class MainApplication extends MultiDexApplication {
	static private Application app_;
	public MainApplication(){
		app_ = this;
	}

	static public Application getInstance(){
		return app_;
	}

	@Override
	public void onCreate() {
		SavesRestoringPortable.DoSmth(this);
		super.onCreate();
	}
}
