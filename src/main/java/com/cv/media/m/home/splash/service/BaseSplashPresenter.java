/*
 * Drives the splash screen through a fixed, forward-only sequence: storage permission, free
 * storage, network connectivity, registration for app initialization, then an ad fetch, ending in
 * navigation to the home or login page depending on the account's login state. currentState holds
 * the step. moveToState refuses to go backward and dispatches each step, and each step's success
 * path calls moveToNextState. Failures show a view prompt. The view reports button clicks through
 * mapViewMethod, and lifecycle callbacks re-run the current step when the user comes back from
 * system settings. Completion of initialization is tracked separately through done().
 */
package com.cv.media.m.home.splash.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.dao.model.AdMessage;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.server.exception.ExceptionTranslator;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.c.tracking.SLA_UserLogin;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.lib.common_utils.appinit.ITask;
import com.cv.media.lib.common_utils.appinit.Initialization;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.permisson.OnPermission;
import com.cv.media.lib.common_utils.permisson.Permission;
import com.cv.media.lib.common_utils.permisson.XXPermissions;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.common_utils.utils.storage.StorageUtils;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.BasePresenter;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.m.home.splash.SplashView;
import com.cv.media.m.home.splash.api.SplashAPI;
import com.cv.media.m.home.splash.api.SplashAPIImpl;

import java.util.ArrayList;
import java.util.List;

public class BaseSplashPresenter extends BasePresenter<SplashView> implements Initialization.InitializationListener {
	private final String TAG = "Splash";
	/**
	 * Step numbers must stay consecutive because moveToNextState advances by adding one, so
	 * inserting or reordering a step means renumbering these constants in run order.
	 */
	private final int State_Permission_Check = 1;
	private final int State_Storage_Check = 2;
	private final int State_NetWork_Check = 3;
	private final int State_Initialization_Wait = 4;
	private final int State_AD_Play = 5;
	private final int State_Done = 6;
	/**
	 * Only moveToState writes this, and it never decreases.
	 */
	private int currentState = State_Permission_Check;

	private final SplashAPI mApi = new SplashAPIImpl();

	/**
	 * Ads from every successful fetch are appended here in order. The image URLs given to the view
	 * are built from this list in the same order, so an index reported by notifyUserSawAd maps
	 * back to its AdMessage.
	 */
	final List<AdMessage> dataSrc = new ArrayList<>();

	public BaseSplashPresenter(SplashView mViewRef) {
		super(mViewRef);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, Bundle initData) {
		super.onCreate(savedInstanceState, initData);
		getView().showVersion(AppUtils.getVersion());
	}

	@Override
	public void onStart() {
		super.onStart();
		// On a normal start this re-enters the current step, which the first time is the
		// permission check. Once the user has been sent to a settings screen, onResume does the
		// re-check instead.
		if (!confirmOperation) {
			moveToState(currentState);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// confirmOperation is set when a confirm button opens system settings and is not cleared
		// in this class. From then on every resume re-runs the current step, for example
		// re-testing the network after the Wi-Fi settings screen closes.
		if (confirmOperation){
			moveToState(currentState);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * This flag also switches checkPermission from requesting the permission to only testing for
	 * it.
	 */
	private boolean confirmOperation = false;

	@Override
	protected boolean handleMessageSafe(Message msg) {
		// No messages are handled here, and returning false leaves them to the caller.
		return false;
	}

	@Override
	protected ICallBack mapViewMethod(String methodName) {
		switch (methodName) {
			case "notifyClickPermissionFailedConfirm":
				return new ICallBack() {
					@Override
					public void call(Object o) {
						confirmOperation = true;
						XXPermissions.gotoPermissionSettings(getView().provideActivity(), false);
					}
				};
			case "notifyClickNoNetConfirm":
				return new ICallBack() {
					@Override
					public void call(Object o) {
						confirmOperation = true;
						getView().provideActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
					}
				};
			case "notifyClickStorageLessConfirm":
				return new ICallBack() {
					@Override
					public void call(Object o) {
						confirmOperation = true;
						getView().provideActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
					}
				};

			case "notifyUserSawAd":
				return new ICallBack<Integer>() {
					@Override
					public void call(Integer integer) {
						// The integer is an index into dataSrc, in the same order as the URL list
						// passed to showAd. An index outside dataSrc throws.
						AdMessage message = dataSrc.get(integer);
						TrackingService.get(MfcTracking.class).track_0903(message.getHostId(),
								MfcTracking.AdType.Splash,
								null, null,
								getView().getClass().getSimpleName(),
								MfcTracking.ActionType.Exposure);
					}
				};

			case "notifyClickStorageLessIgnore":
				return new ICallBack() {
					@Override
					public void call(Object o) {
						// Ignoring the low-storage warning jumps straight to the network check,
						// which moveToState accepts because it lies ahead of the storage step.
						moveToState(State_NetWork_Check);
					}
				};

			case "notifyClickSkipAd":
				return new ICallBack() {
					@Override
					public void call(Object o) {
						skipAd();
					}
				};
			default:
				return null;
		}
	}



	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_skip_ad")
	private void skipAd(){
		// A skip only counts while an ad is showing. A click in any other state is dropped.
		if (currentState == State_AD_Play) {
			moveToState(State_Done);
		}
	}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_check_permission")
	private void checkPermission(){
		// The first pass asks the system for the storage permission group. After the user returns
		// from the settings screen, it only checks whether the group is now granted and shows the
		// failure prompt if it is not.
		if (!confirmOperation) {
			XXPermissions.with(getView().provideActivity())
					.permission(Permission.Group.STORAGE)
					.request(new OnPermission() {
						@Override
						public void hasPermission(List<String> granted, boolean isAll) {
							moveToNextState();
						}

						@Override
						public void noPermission(List<String> denied, boolean quick) {
							noDirectPermission(denied, quick);
						}
					});
		}
		else {
			boolean ref = XXPermissions.isHasPermission(ContextProvider.getContext(), Permission.Group.STORAGE);
			if (ref) {
				moveToNextState();
			}
			else {
				getView().uiPermissionGrantedFail();
			}
		}
	}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_end", reason = "needStoragePermission")
	private void noDirectPermission(List<String> denied, boolean quick){
		// When quick is true the failure prompt is shown. Otherwise the same step is retried after
		// 1000 ms through the handler.
		if (quick) {
			getView().uiPermissionGrantedFail();
		}
		else {
			getHandler().postDelayed(() -> moveToState(currentState), 1000);
		}
	}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_check_storage")
	private void checkStorage(){
		// Below 500, in the unit getFreeSpace returns, the view shows the low-storage prompt. The
		// sequence then halts until the user ignores the prompt or returns from settings.
		if (StorageUtils.getFreeSpace() < 500) {
			storageLessThanLimit();
		}
		else {
			moveToNextState();
		}
	}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_end", reason = "storageLessThanLimit")
	private void storageLessThanLimit(){
		getView().uiStorageLessThanLimit();
	}

	private void moveToNextState(){
		// From State_Done this yields 7, which matches no case, so the switch does nothing but
		// currentState is still stored.
		moveToState(currentState + 1);
	}

	private void moveToState(int state){
		// Backward moves are ignored so late callbacks, such as the delayed permission retry,
		// cannot rewind the sequence. Re-entering the same state is allowed and re-runs that step.
		if (state < currentState) {
			return;
		}
		currentState = state;
		Logger.v(TAG, "moveToState: " + currentState);
		switch (currentState) {
			case State_Permission_Check:
				checkPermission();
				break;
			case State_Storage_Check:
				checkStorage();
				break;
			case State_NetWork_Check:
				checkNetWork();
				break;
			case State_Initialization_Wait:
				checkInitialization();
				break;
			case State_AD_Play:
				playAD();
				break;
			case State_Done:
				nextPage();
				break;
		}
	}

	Runnable doneRunnable;

	/**
	 * The first call only stores nextPage and returns false. A later call runs the stored nextPage
	 * and returns true. synchronized keeps two concurrent callers from both seeing null.
	 */
	protected synchronized boolean done() {
		if (doneRunnable != null) {
			doneRunnable.run();
			return true;
		}
		else {
			doneRunnable = BaseSplashPresenter.this::nextPage;
			return false;
		}
	}

	protected void nextPage() {
		// The login state comes from the account service, which ARouter resolves. Logged-in users
		// trigger onLoginSilentlySuccess before going home, and everyone else goes to login.
		if (ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().isLogined()) {
			onLoginSilentlySuccess();
			getView().toHomePage();
			return;
		}
		getView().toLoginPage();
	}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_check_init")
	private void checkInitialization(){
		// This registers for initialization callbacks and advances at once without waiting.
		// Completion arrives later in onAllNormalTaskFinish, alongside the ad step.
		Initialization.getInstance().addListener(this);
		moveToNextState();
	}



	/**
	 * Hook for subclasses, called just before the home page is opened.
	 */
	protected void onLoginSilentlySuccess(){}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_login_silent")
	private void toLoginSilently(){
		// Only the call that finds nextPage already stored in done() hides the loading indicator.
		if (done()) {
			getView().hideLoading();
		}
	}

	@Override
	public void onNormalTaskFinish(final ITask task) {}

	@Override
	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_init_done")
	public void onAllNormalTaskFinish() {
		// Unregistering first ensures this presenter receives no further initialization callbacks.
		Initialization.getInstance().removeListener(this);
		toLoginSilently();
	}

	@Override
	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_end", reason = "normalTasksFail")
	public void onNormalTasksFail() {

	}

	@Override
	public void onSituationTaskFinish(final ITask task) {

	}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_get_ad")
	private void playAD() {
		mApi.fetchADs(new APIDataListener<List<AdMessage>>() {
			@Override
			public void onSuccess(List<AdMessage> result) {
				// A null or empty ad list is treated like a failed fetch, so the sequence moves on
				// to the done step.
				if (result == null || result.isEmpty()) {
					noAd();
				}
				else {
					dataSrc.addAll(result);
					ArrayList<String> urls = new ArrayList<>();
					for (AdMessage message : dataSrc) {
						urls.add(message.getImagePath());
					}
					showAd(urls);
				}
			}

			@Override
			public void onError(Throwable e) {
				// A fetch error is shown as a toast and then handled like having no ads, so this
				// step still advances.
				getView().showErrorTypeToast(ExceptionTranslator.getErrorMessage(e, getView().provideActivity()));
				noAd();
			}
		});
	}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_no_ad")
	private void noAd(){
		moveToNextState();
	}
	
	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_render_ad")
	private void showAd(List<String> urls){
		// The sequence stays in State_AD_Play and moves on only through notifyClickSkipAd.
		getView().showAd(urls);
	}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_check_network")
	private void checkNetWork() {
		ConnectivityManager connectivityManager = (ConnectivityManager) ContextProvider.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Having no active network, or one that is not connected, stops the sequence at the
		// no-network prompt.
		if(activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			moveToNextState();
		}
		else {
			noNetWork();
		}
	}

	@TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_end", reason = "noNetWork")
	private void noNetWork(){
		getView().uiNoNetWork();
	}

	@Override
	protected void onArgs(final boolean firstTimeArgs, final ArgumentsMap args) {

	}

}
