/*
 * Runs one of four jobs chosen by kind, and each job reads its inputs from the three untyped slots
 * set by the constructor. Kind 0 refreshes Facebook app settings and gatekeepers into shared
 * preferences and, when auto logging is enabled, starts event logging and tracking. Kind 1 drives
 * a native login handler and reports failures back to it, and kind 2 replaces a stored comment.
 * Any other kind reconciles local notifications with a fetched page. Every branch casts its slots
 * to fixed types, so the caller must pair kind with objects of the right types in the right order.
 */
package app.dialog;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import app.comment.sync.PartnerRepositoryImpl;
import app.fensatix.FensaTixHelper;
import app.data.notifications.NotificationDB;
import app.data.notifications.PagedNotificationsDB;
import app.dispatch2.SdkHelper;
import app.feed.entity.BralaVoCommentWithUserDB;
import app.feed.request.CommentBody;
import app.notifications.GetNotificationsDomainBody;
import app.sync.dispatch.DispatchRunnable;
import app.sync.dispatch.OnDeviceEventManager;
import app.update.CursorUtils;
import appevents.AppEventsExecutor;
import appevents.AppEventsRunnable;
import appevents.AppEventsState;
import appevents.TrackingEnabler;
import autolog.AutoLogger;
import notifications.NotificationRepositoryImpl;
import startup.InitRunnable;

public final class AppInitTask implements Runnable {
    // Selects which branch run() executes
    public final int kind;
    /**
     * Inputs for run(); their types and meaning depend on kind, and a wrong type fails with
     * ClassCastException when the branch casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public AppInitTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a Context, the preference key for the cached settings and the
                // application id, in that order.
                Context callerContext = (Context) this.first;
                String settingsKey = (String) this.second;
                String appId = (String) this.third;
                zr.g_2.e(callerContext, "$context");
                zr.g_2.e(settingsKey, "$settingsKey");
                zr.g_2.e(appId, "$applicationId");
                SharedPreferences sharedPreferences = callerContext.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0);
                // The cached settings string is read before the JSON from a() is written under the
                // same key further down, so this is still the earlier copy.
                String settingsJSONString = sharedPreferences.getString(settingsKey, null);
                c3.n_2 fetchedAppSettings = null;
                if (!c3.a0_2.E(settingsJSONString)) {
                    if (settingsJSONString == null) {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                    JSONObject settingsJSON = null;
                    // A cached string that is not valid JSON is ignored: settingsJSON stays null
                    // and no cached settings object is built, so the warning check below is
                    // skipped.
                    try {
                        JSONObject parsedSettings = new JSONObject(settingsJSONString);
                        settingsJSON = parsedSettings;
                    } catch (JSONException e) {
                        SdkHelper sdkHelper = SdkHelper.INSTANCE;
                        SdkHelper sdkHelper2 = SdkHelper.INSTANCE;
                    }
                    if (settingsJSON != null) {
                        c3.n_2 parsedResult = FetchedAppSettingsManager.a.d(appId, settingsJSON);
                        fetchedAppSettings = parsedResult;
                    }
                }
                FetchedAppSettingsManager fetchedAppSettingsManager = FetchedAppSettingsManager.a;
                // The JSON returned by a() is passed to d with appId and then stored under
                // settingsKey, replacing the cached copy read above.
                JSONObject responseJSON = fetchedAppSettingsManager.a();
                fetchedAppSettingsManager.d(appId, responseJSON);
                sharedPreferences.edit().putString(settingsKey, responseJSON.toString()).apply();
                // The cached settings' j value is logged as a warning only if it is non-empty and
                // f is still false; f is then set, so later runs stay quiet while it remains set.
                if (fetchedAppSettings != null) {
                    String errorMessage2 = fetchedAppSettings.j;
                    if (!FetchedAppSettingsManager.f && errorMessage2 != null && errorMessage2.length() > 0) {
                        FetchedAppSettingsManager.f = true;
                        Log.w("FetchedAppSettingsManager", errorMessage2);
                    }
                }
                // Gatekeepers are written to the APP_GATEKEEPERS preferences under a key built
                // from appId and then parsed for appId; an exception from fetchGateKeepers leaves
                // run() before any of this is written.
                JSONObject responseGateKeepers = GatekeeperManager.INSTANCE.fetchGateKeepers();
                SdkHelper sdkHelper3 = SdkHelper.INSTANCE;
                Context context = SdkHelper.getApplicationContext();
                String applicationGateKeeperKey = android.support.v4.media.b_2.j(new Object[]{appId}, 1, "com.facebook.internal.APP_GATEKEEPERS.%s", "java.lang.String.format(format, *args)");
                context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(applicationGateKeeperKey, responseGateKeepers.toString()).apply();
                GatekeeperManager.parseGateKeepers(appId, responseGateKeepers);
                AutoLogger autoLogger2 = AutoLogger.INSTANCE;
                final Context context2 = SdkHelper.getApplicationContext();
                final String applicationId = SdkHelper.getApplicationId();
                // Logging setup needs an Application context; any other context only logs a
                // warning and skips all of the setup below.
                if (SdkHelper.isAutoLogEnabled()) {
                    if (context2 instanceof Application) {
                        AppEventsExecutor.Initializer eventsExecutorInitializer = AppEventsExecutor.INITIALIZER;
                        // Throwing here ends run() early, so the settings state at the end of this
                        // branch is not updated.
                        if (!SdkHelper.isInitialized()) {
                            throw new FacebookException("The Facebook sdk must be initialized before calling activateApp");
                        }
                        AppEventsState appEventsState = AppEventsState.INSTANCE;
                        // The events runnable is queued only when logging has not started yet; the
                        // executor is created on first use, and if it is still null afterwards an
                        // IllegalStateException ends the branch.
                        if (!AppEventsState.started) {
                            if (AppEventsExecutor.getExecutor() == null) {
                                eventsExecutorInitializer.initialize();
                            }
                            Executor executor = AppEventsExecutor.getExecutor();
                            if (executor == null) {
                                throw new IllegalStateException("Required value was null.".toString());
                            }
                            executor.execute(AppEventsRunnable.INSTANCE);
                        }
                        TrackingEnabler trackingEnabler = TrackingEnabler.INSTANCE;
                        // Each optional step is skipped when FensaTixHelper.isDisabled returns
                        // true for its class, and its Throwables go to handleThrowable instead of
                        // propagating, so a failing tracking step does not stop the init step
                        // after it.
                        if (!FensaTixHelper.isDisabled(TrackingEnabler.class)) {
                            try {
                                // enable() is called only while the enabled flag reads false.
                                if (!TrackingEnabler.enabled.get()) {
                                    trackingEnabler.enable();
                                }
                            } catch (Throwable trackingError) {
                                FensaTixHelper.handleThrowable(trackingError, TrackingEnabler.class);
                            }
                        }
                        SdkHelper sdkHelper4 = SdkHelper.INSTANCE;
                        if (!FensaTixHelper.isDisabled(SdkHelper.class)) {
                            try {
                                final Context appContext = context2.getApplicationContext();
                                // The init work is queued on the SDK executor rather than run
                                // inline, so this thread continues immediately.
                                SdkHelper.getExecutor().execute(new InitRunnable(appContext, applicationId, 1));
                                FeatureManager featureManager = FeatureManager.a;
                                // Attribution tracking is queued only when both the
                                // OnDeviceEventProcessing feature and the manager are enabled; its
                                // own catch reports errors under OnDeviceEventManager rather than
                                // under SdkHelper.
                                if (FeatureManager.c(FeatureManager.Feature.OnDeviceEventProcessing)) {
                                    OnDeviceEventManager onDeviceEventManager = OnDeviceEventManager.INSTANCE;
                                    if (OnDeviceEventManager.isEnabled() && !FensaTixHelper.isDisabled(OnDeviceEventManager.class)) {
                                        try {
                                            Context sdkContext = SdkHelper.getApplicationContext();
                                            SdkHelper.getExecutor().execute(new DispatchRunnable(sdkContext, "com.facebook.sdk.attributionTracking", applicationId, 0));
                                        } catch (Throwable attributionError) {
                                            FensaTixHelper.handleThrowable(attributionError, OnDeviceEventManager.class);
                                        }
                                    }
                                }
                            } catch (Throwable initError) {
                                FensaTixHelper.handleThrowable(initError, SdkHelper.class);
                            }
                        }
                        w2.d activityLifecycleTracker = w2.d.a;
                        w2.d.c((Application) context2, applicationId);
                    } else {
                        Log.w("w2.f", "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context.");
                    }
                }
                // SUCCESS is published when FetchedAppSettingsManager.c contains appId and ERROR
                // otherwise; e() runs only after that state is set.
                AtomicReference atomicReference = FetchedAppSettingsManager.d;
                Map fetchedAppSettings2 = FetchedAppSettingsManager.c;
                atomicReference.set(fetchedAppSettings2.containsKey(appId) ? FetchedAppSettingsManager.FetchAppSettingState.SUCCESS : FetchedAppSettingsManager.FetchAppSettingState.ERROR);
                FetchedAppSettingsManager.a.e();
                return;
            }
            case 1: {
                // Kind 1 expects the login handler, its request and the extras bundle.
                NativeAppLoginMethodHandler handler = (NativeAppLoginMethodHandler) this.first;
                LoginClient.Request request = (LoginClient.Request) this.second;
                Bundle extras = (Bundle) this.third;
                zr.g_2.e(handler, "this$0");
                zr.g_2.e(request, "$request");
                zr.g_2.e(extras, "$extras");
                // D runs only if r returns normally. FacebookServiceException is caught first
                // because it is the narrower type: it passes the request error's fields to C,
                // while any other FacebookException passes only its message.
                try {
                    handler.r(request, extras);
                    handler.D(request, extras);
                } catch (FacebookServiceException serviceException) {
                    FacebookRequestError requestError = serviceException.s;
                    handler.C(request, requestError.u, requestError.a(), String.valueOf(requestError.s));
                } catch (FacebookException exception) {
                    handler.C(request, null, exception.getMessage(), null);
                }
                return;
            }
            case 2: {
                // Kind 2 deletes the comment with domainBody.commentId before saving the response
                // comment, so a saved comment that shares that id is not removed afterwards.
                PartnerRepositoryImpl repository = (PartnerRepositoryImpl) this.first;
                CommentBody domainBody = (CommentBody) this.second;
                BralaVoCommentWithUserDB comment = (BralaVoCommentWithUserDB) this.third;
                zr.g_2.e(repository, "this$0");
                zr.g_2.e(domainBody, "$domainBody");
                repository.partnerDataSource.deleteById(domainBody.commentId);
                zr.g_2.d(comment, "response");
                repository.saveComment(comment);
                return;
            }
            default: {
                // The default branch expects the request body, the notification repository and the
                // fetched page.
                GetNotificationsDomainBody domainBody = (GetNotificationsDomainBody) this.first;
                NotificationRepositoryImpl repository = (NotificationRepositoryImpl) this.second;
                PagedNotificationsDB response = (PagedNotificationsDB) this.third;
                zr.g_2.e(domainBody, "$domainBody");
                zr.g_2.e(repository, "this$0");
                Long l = domainBody.timestamp;
                // Without a request timestamp, the current time is used as the cutoff for
                // getIdsBefore.
                long otherTimestamp2 = l != null ? l.longValue() : new DateTime().c;
                List localIds2 = repository.localDataSource.getIdsBefore(otherTimestamp2);
                Iterable remoteIds5 = response.notifications;
                // Collects the id of each fetched notification, in response order.
                ArrayList arrayList3 = new ArrayList<>(pr.k_2.q(remoteIds5, 10));
                Iterator it3 = remoteIds5.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(Integer.valueOf(((NotificationDB) it3.next()).id));
                }
                // The cast below requires minus to return an ArrayList; the delete is skipped when
                // that list is empty, and the whole fetched page is inserted either way.
                List idsToRemoveFromLocal = CursorUtils.minus(localIds2, arrayList3);
                List arrayList4 = idsToRemoveFromLocal;
                if (!((ArrayList) idsToRemoveFromLocal).isEmpty()) {
                    repository.localDataSource.deleteByIds(arrayList4);
                }
                repository.localDataSource.insertAll(response.notifications);
                return;
            }
        }
    }
}
