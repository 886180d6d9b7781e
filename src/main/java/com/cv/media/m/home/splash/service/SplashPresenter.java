/*
 * Extends the splash flow so that, for a user who is already logged in, the home list prefetch
 * starts before the home page opens.
 */
package com.cv.media.m.home.splash.service;

import com.cv.media.c.tracking.SLA_UserLogin;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.m.home.home.HomeView;
import com.cv.media.m.home.home.api.HomeAPI;
import com.cv.media.m.home.home.api.HomeAPIImpl;
import com.cv.media.m.home.splash.SplashView;

public class SplashPresenter extends BaseSplashPresenter {

	public SplashPresenter(SplashView mViewRef) {
		super(mViewRef);
	}

	@Override
	public void onAllNormalTaskFinish() {
		super.onAllNormalTaskFinish();
	}

	@Override
	protected void onLoginSilentlySuccess() {
		preloadHomeData();
	}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_home_preload")
	private void preloadHomeData() {
		HomeAPI api = new HomeAPIImpl();
		api.preFetchList();
		// The same HomeAPI instance, with its prefetch already started, is handed to HomeView's
		// init arguments under KEY_HOME_API.
		postInitArg(HomeView.class, obtainArgsMap().put("KEY_HOME_API", api));
	}


}
