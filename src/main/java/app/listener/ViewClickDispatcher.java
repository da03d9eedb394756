/*
 * Handles view clicks for many screens by switching on caseId and casting target to the type that
 * case expects, so whoever builds it must pair each id with the right object. Most cases forward
 * to a single method or callback of the target. The larger ones open a map for a venue, finish
 * email confirmation, and start registration or a social login after GDPR consent. One runs a
 * whole Facebook read-permission login: it builds a PKCE verifier and challenge, logs the start,
 * registers a callback and launches the login activity. Ids 0 to 13 have their own branch, and
 * every other id drives a TimePickerDialog.
 */
package app.listener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.authorize.AuthorizeViewModel;
import app.authorize.FcmTokenFetcher;
import app.authorize.RegistrationObserver;
import app.authorize.SignUpMapper;

import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.CodeChallengeMethod;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginTargetApp;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.extension.ActivityExtensionsKt;
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment;
import com.quaderel.app.ui.global.authorize.confirmation.EmailConfirmationFragment;
import com.quaderel.app.ui.global.authorize.gdpr.GdprFragment;
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.global.joinevent.JoinEventActivity;
import com.quaderel.app.ui.global.profile.userprofile.UserProfileFragment;
import com.quaderel.app.ui.global.search.SearchActivity;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.app.ui.widget.filter.FilterDialogFragment;
import com.quaderel.app.ui.widget.filter.FilterItemView;
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout;
import com.quaderel.app.ui.widget.rating.ratinglayout.RatingLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.factory.FilterViewModel;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.random.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.chips.ProfileCallbacks;
import editprofile.AvatarPickerBottomSheet;
import app.qrreader.TreasureHuntState;
import app.qrreader.TreasureHuntViewModel;
import web.WebLinks;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Ids 0 to 13 are matched one by one, and anything else takes
     * the default time-picker branch.
     */
    public final int caseId;
    /**
     * Receiver for the chosen branch, cast on every click to the type that caseId implies.
     */
    public final Object target;

    public ViewClickDispatcher(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                VenueDetailsDialogFragment venueDetailsDialogFragment = (VenueDetailsDialogFragment) this.target;
                int venueInitialState = VenueDetailsDialogFragment.INITIAL_STATE;
                zr.g_2.e(venueDetailsDialogFragment, "this$0");
                Context context = view.getContext();
                zr.g_2.d(context, "it.context");
                // Coordinates and address are read from the fragment's args at click time, so the
                // intent reflects the venue being shown.
                double latitude = venueDetailsDialogFragment.getArgs().venue.latitude;
                double longitude = venueDetailsDialogFragment.getArgs().venue.longitude;
                String address = venueDetailsDialogFragment.getArgs().venue.address;
                zr.g_2.e(address, "address");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The address is URI-encoded into the query so spaces and commas survive. For
                    // latitude 52.5, longitude 13.4 and address "Main St 1" this builds
                    // geo:52.5,13.4?q=Main%20St%201.
                    intent.setData(Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(address)));
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException exception) {
                    // No app handles geo: URIs, open the web map instead
                    WebLinks.openUrl(context, "https://www.google.com/maps/search/?api=1&query=" + latitude + ',' + longitude);
                    // The fallback search uses only latitude and longitude, not the address.
                    return;
                }
            case 1:
                EmailConfirmationFragment emailConfirmationFragment = (EmailConfirmationFragment) this.target;
                int emailDefaultValue = EmailConfirmationFragment.defaultValue;
                zr.g_2.e(emailConfirmationFragment, "this$0");
                // Result -1 is Activity.RESULT_OK. Setting the result and finishing are each
                // skipped when K0 returns null, and then the click does nothing.
                Activity resultActivity = emailConfirmationFragment.K0();
                if (resultActivity != null) {
                    resultActivity.setResult(-1);
                }
                Activity finishingActivity = emailConfirmationFragment.K0();
                if (finishingActivity != null) {
                    finishingActivity.finish();
                    return;
                }
                return;
            case 2:
                GdprFragment gdprFragment = (GdprFragment) this.target;
                int gdprDefaultValue = GdprFragment.defaultValue;
                zr.g_2.e(gdprFragment, "this$0");
                // The nav argument records which flow led to this consent screen, and each subtype
                // resumes that flow. The login variants pass Boolean.TRUE as their last argument.
                GdprSourceType sourceType = gdprFragment.getNavArgs().sourceType;
                if (sourceType instanceof GdprSourceType.Registration) {
                    AuthorizeViewModel authorizationViewModel = gdprFragment.getAuthorizationViewModel();
                    GdprSourceType.Registration registration = (GdprSourceType.Registration) sourceType;
                    String firstName = registration.firstName;
                    String lastName = registration.lastName;
                    String email = registration.email;
                    String password = registration.password;
                    Integer referenceId = registration.referenceId;
                    Objects.requireNonNull(authorizationViewModel);
                    zr.g_2.e(firstName, "firstName");
                    zr.g_2.e(lastName, "lastName");
                    zr.g_2.e(email, "email");
                    zr.g_2.e(password, "password");
                    // getAndSet(true) tests and claims the flag in one atomic step, so a second
                    // tap while registration is running returns without building another request.
                    // This branch never clears the flag.
                    if (!authorizationViewModel.loginInProgress.getAndSet(true)) {
                        tq.a_2 compositeDisposable = authorizationViewModel.compositeDisposable;
                        // The chain runs getCurrentEventUseCase first and passes its result to
                        // SignUpMapper along with the form fields, then to FcmTokenFetcher. As
                        // with any RxJava Single, nothing runs until the observer subscribes
                        // below.
                        SingleFlatMap singleFlatMap = new SingleFlatMap(authorizationViewModel.getCurrentEventUseCase.execute(), new SignUpMapper(authorizationViewModel, firstName, lastName, email, password, referenceId));
                        FcmTokenFetcher fcmTokenFetcher = new FcmTokenFetcher(authorizationViewModel, 0);
                        SingleFlatMap registrationSingle = new SingleFlatMap(singleFlatMap, fcmTokenFetcher);
                        // The observer carries the same form fields, both indicators and the
                        // ONLY_LOADING mode. After subscription, that same observer is handed to
                        // compositeDisposable.
                        RegistrationObserver registrationObserver = new RegistrationObserver(authorizationViewModel, firstName, lastName, email, password, referenceId, authorizationViewModel.loadingIndicator, authorizationViewModel.networkIndicator, NetworkObserverMode.ONLY_LOADING);
                        registrationSingle.a(registrationObserver);
                        compositeDisposable.a(registrationObserver);
                        return;
                    }
                    return;
                } else if (sourceType instanceof GdprSourceType.EmailLogin) {
                    AuthorizeViewModel authorizationViewModel2 = gdprFragment.getAuthorizationViewModel();
                    GdprSourceType.EmailLogin emailLogin = (GdprSourceType.EmailLogin) sourceType;
                    authorizationViewModel2.loginWithEmail(emailLogin.email, emailLogin.password, Boolean.TRUE);
                    return;
                } else if (sourceType instanceof GdprSourceType.FacebookLogin) {
                    gdprFragment.getAuthorizationViewModel().loginWithFacebook(((GdprSourceType.FacebookLogin) sourceType).token, Boolean.TRUE);
                    return;
                } else if (sourceType instanceof GdprSourceType.LinkedInLogin) {
                    gdprFragment.getAuthorizationViewModel().loginWithLinkedIn(((GdprSourceType.LinkedInLogin) sourceType).token, Boolean.TRUE);
                    return;
                } else {
                    // Any other source type leaves the click without effect.
                    return;
                }
            case 3:
                LoginFragment loginFragment = (LoginFragment) this.target;
                int loginDefaultCode = LoginFragment.DEFAULT_CODE;
                zr.g_2.e(loginFragment, "this$0");
                // Before logging in, the previous session is reset. Null is passed to AccessToken,
                // AuthenticationToken and Profile, and express_login_allowed is stored as false in
                // the SharedPreferences held by logoutManager.
                l3.p.b_2 loginManagerCompanion = l3.p.f;
                l3.p logoutManager = loginManagerCompanion.a();
                AccessToken.C.d(null);
                AuthenticationToken.w.a(null);
                Profile.y.b(null);
                SharedPreferences.Editor edit = logoutManager.c.edit();
                edit.putBoolean("express_login_allowed", false);
                edit.apply();
                l3.p loginManager = loginManagerCompanion.a();
                n2.g_2 callbackManager = loginFragment.getCallbackManager();
                // The request asks only for the email permission here; openid is added once
                // validation passes.
                Collection permissions = m5.o_2.f("email");
                zr.g_2.e(callbackManager, "callbackManager");
                FragmentActivity fragmentActivity = loginFragment.K0();
                // With no host activity from K0, nothing can be launched, and the else branch
                // throws a FacebookException naming the fragment.
                if (fragmentActivity != null) {
                    Iterator permissionIterator = permissions.iterator();
                    // The loop first checks every permission. Once the iterator is exhausted, the
                    // else branch builds and launches the request, and the loop always ends
                    // through return or throw.
                    while (true) {
                        if (permissionIterator.hasNext()) {
                            String permission = (String) permissionIterator.next();
                            // Any permission flagged by l3.p.f.b aborts the whole login with a
                            // FacebookException before a request exists.
                            if (l3.p.f.b(permission)) {
                                throw new FacebookException("Cannot pass a publish or manage permission (" + permission + ") to a request for read authorization");
                            }
                        } else {
                            // This random UUID becomes the request nonce. Its 36-character form
                            // never contains a space, so the nonce check below passes.
                            String uuid = UUID.randomUUID().toString();
                            zr.g_2.d(uuid, "randomUUID().toString()");
                            // PKCE code verifier of 43 to 128 characters
                            int verifierLength = t4.b_2.v(new kotlin.ranges.IntRange(43, 128), Random.c);
                            // The alphabet is a to z, A to Z, 0 to 9 plus - . _ ~, which makes 66
                            // characters. Each position draws one of them at random, so a drawn
                            // length of 50 yields a 50-character string joined with no separator.
                            List verifierChars = CollectionsKt___CollectionsKt.a0(CollectionsKt___CollectionsKt.a0(CollectionsKt___CollectionsKt.a0(CollectionsKt___CollectionsKt.a0(CollectionsKt___CollectionsKt.Z(CollectionsKt___CollectionsKt.X(new kotlin.ranges.CharRange('a', 'z'), new kotlin.ranges.CharRange('A', 'Z')), new kotlin.ranges.CharRange('0', '9')), '-'), '.'), '_'), '~');
                            ArrayList arrayList = new ArrayList(verifierLength);
                            for (int index = 0; index < verifierLength; index++) {
                                arrayList.add(Character.valueOf(((Character) CollectionsKt___CollectionsKt.b0(verifierChars, Random.c)).charValue()));
                            }
                            String codeVerifier = CollectionsKt___CollectionsKt.O(arrayList, "", null, null, null, 62);
                            // The nonce must be non-empty and free of spaces, the verifier valid
                            boolean validNonce = uuid.length() != 0 && kotlin.text.b_2.L0(uuid, ' ', 0, false, 6) < 0;
                            // If either the nonce check or y2.c_2.i on the verifier fails, an
                            // IllegalArgumentException with "Failed requirement." is thrown.
                            if (validNonce && y2.c_2.i(codeVerifier)) {
                                // Copying into a HashSet drops duplicates before openid is added,
                                // leaving {email, openid} on this path.
                                HashSet hashSet = new HashSet(permissions);
                                hashSet.add("openid");
                                Set unmodifiableSet = Collections.unmodifiableSet(hashSet);
                                zr.g_2.d(unmodifiableSet, "unmodifiableSet(permissions)");
                                CodeChallengeMethod codeChallengeMethod = CodeChallengeMethod.S256;
                                String codeChallenge;
                                // S256 is tried first. If computing it throws FacebookException,
                                // the request falls back to PLAIN, and the challenge is then the
                                // verifier itself.
                                try {
                                    codeChallenge = y2.c_2.e(codeVerifier, codeChallengeMethod);
                                } catch (FacebookException exception) {
                                    codeChallengeMethod = CodeChallengeMethod.PLAIN;
                                    codeChallenge = codeVerifier;
                                }
                                // The request bundles the manager's settings, the permission list,
                                // a second random UUID, the nonce, the verifier and the chosen
                                // challenge and method.
                                LoginClient.Request request = new LoginClient.Request(loginManager.a, CollectionsKt___CollectionsKt.r0(unmodifiableSet), loginManager.b, loginManager.d, n2.p.b(), UUID.randomUUID().toString(), loginManager.e, uuid, codeVerifier, codeChallenge, codeChallengeMethod);
                                // request.w is taken from AccessToken.C.c() and is logged below as
                                // isReauthorize. The next four fields are forced before logging
                                // reads them.
                                request.w = AccessToken.C.c();
                                request.A = null;
                                request.B = false;
                                request.D = false;
                                request.E = false;
                                l3.p.a_2 launcher = new l3.p.a_2(fragmentActivity, callbackManager);
                                Activity launcherActivity = launcher.a();
                                l3.k_2 loginLogger = l3.p.c_2.a.a(launcherActivity);
                                if (loginLogger != null) {
                                    // request.D was set false a few lines above, so on this path
                                    // the event name is always fb_mobile_login_start.
                                    String eventName = request.D ? "foa_mobile_login_start" : "fb_mobile_login_start";
                                    // Logging is skipped when h3.a_2.b returns true for the
                                    // logger. Any Throwable raised while logging is passed to
                                    // h3.a_2.a instead of stopping the login.
                                    if (!h3.a_2.b(loginLogger)) {
                                        try {
                                            l3.k_2.a_2 loggerCompanion = l3.k_2.d;
                                            Bundle loggingParams = l3.k_2.a_2.a(request.v);
                                            try {
                                                // The extras JSON records login behavior, the Login
                                                // request code, comma-joined permissions, the
                                                // audience and the reauthorize flag. facebookVersion
                                                // and target_app are added only when they are
                                                // non-null.
                                                JSONObject jSONObject = new JSONObject();
                                                jSONObject.put("login_behavior", request.c.toString());
                                                jSONObject.put("request_code", CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
                                                jSONObject.put("permissions", TextUtils.join(",", request.s));
                                                jSONObject.put("default_audience", request.t.toString());
                                                jSONObject.put("isReauthorize", request.w);
                                                String facebookVersion = loginLogger.c;
                                                if (facebookVersion != null) {
                                                    jSONObject.put("facebookVersion", facebookVersion);
                                                }
                                                LoginTargetApp loginTargetApp = request.C;
                                                if (loginTargetApp != null) {
                                                    jSONObject.put("target_app", loginTargetApp.toString());
                                                }
                                                loggingParams.putString("6_extras", jSONObject.toString());
                                            } catch (JSONException jsonException) {
                                            }
                                            // A JSONException drops only the 6_extras entry; the
                                            // start event is still sent with the remaining
                                            // parameters.
                                            loginLogger.b.a(eventName, loggingParams);
                                        } catch (Throwable throwable) {
                                            h3.a_2.a(throwable, loginLogger);
                                        }
                                    }
                                }
                                CallbackManagerImpl.b_2 callbackRegistry = CallbackManagerImpl.b;
                                CallbackManagerImpl.RequestCodeOffset offset = CallbackManagerImpl.RequestCodeOffset.Login;
                                int requestCode = offset.toRequestCode();
                                l3.l_2 loginCallback = new l3.l_2(loginManager);
                                // The shared callback map is updated under the registry's lock,
                                // and only when no callback exists yet for the Login request code.
                                // An earlier registration is kept rather than replaced.
                                synchronized (callbackRegistry) {
                                    HashMap callbacks = CallbackManagerImpl.c;
                                    if (!callbacks.containsKey(requestCode)) {
                                        callbacks.put(requestCode, loginCallback);
                                    }
                                }
                                Intent loginIntent = new Intent();
                                n2.p facebookSdk = n2.p.a;
                                // The intent names FacebookActivity explicitly, uses the login
                                // behavior as its action, and carries the parcelled request in a
                                // bundle.
                                loginIntent.setClass(n2.p.a(), FacebookActivity.class);
                                loginIntent.setAction(request.c.toString());
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("request", request);
                                loginIntent.putExtra("com.facebook.LoginFragment:Request", bundle);
                                // started becomes true only if the intent resolves to an activity
                                // and launching it does not throw ActivityNotFoundException.
                                boolean started = false;
                                if (n2.p.a().getPackageManager().resolveActivity(loginIntent, 0) != null) {
                                    try {
                                        offset.toRequestCode();
                                        launcher.b(loginIntent);
                                        started = true;
                                    } catch (ActivityNotFoundException notFound) {
                                    }
                                }
                                // On failure, loginManager is told of an ERROR result for this
                                // request, and then the same exception is thrown to the click
                                // caller.
                                if (!started) {
                                    FacebookException facebookException = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                                    loginManager.a(launcher.a(), LoginClient.Result.Code.ERROR, null, facebookException, false, request);
                                    throw facebookException;
                                }
                                return;
                            } else {
                                throw new IllegalArgumentException("Failed requirement.".toString());
                            }
                        }
                    }
                } else {
                    throw new FacebookException("Cannot obtain activity context on the fragment " + loginFragment);
                }
            case 4:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                int dashboardRequestCode = DashboardFragment.DEFAULT_REQUEST_CODE;
                zr.g_2.e(dashboardFragment, "this$0");
                dashboardFragment.openQrReader();
                return;
            case 5:
                JoinEventActivity joinEventActivity = (JoinEventActivity) this.target;
                int joinEventIndex = JoinEventActivity.DEFAULT_INDEX;
                zr.g_2.e(joinEventActivity, "this$0");
                // The join screen's control reuses the activity's back-press handling rather than
                // finishing it directly.
                joinEventActivity.onBackPressed();
                return;
            case 6:
                // Cases 6 and 11 hand the cast target to a static handler on its own class.
                UserProfileFragment.onMeetingIconClick((UserProfileFragment) this.target);
                return;
            case 7:
                SearchActivity searchActivity = (SearchActivity) this.target;
                int searchDefaultValue = SearchActivity.DEFAULT_VALUE;
                zr.g_2.e(searchActivity, "this$0");
                // Search hides the soft keyboard and does nothing else on this click.
                ActivityExtensionsKt.hideKeyboard(searchActivity);
                return;
            case 8:
                AvatarPickerBottomSheet avatarPickerBottomSheet = (AvatarPickerBottomSheet) this.target;
                int avatarDefaultMode = AvatarPickerBottomSheet.defaultMode;
                zr.g_2.e(avatarPickerBottomSheet, "this$0");
                AvatarPickerBottomSheet.AvatarPickerListener avatarPickerListener = avatarPickerBottomSheet.listener;
                // The listener is required here. If it is null, zr.g_2.l is called with the field
                // name and throw null raises a NullPointerException. When it is set, the remove
                // callback runs before M1 on the sheet.
                if (avatarPickerListener != null) {
                    avatarPickerListener.onRemoveAvatarClicked();
                    avatarPickerBottomSheet.M1();
                    return;
                }
                zr.g_2.l("_addPhotoOptionsListener");
                throw null;
            case 9:
                QrReaderActivity qrReaderActivity = (QrReaderActivity) this.target;
                int qrRequestCode = QrReaderActivity.defaultRequestCode;
                zr.g_2.e(qrReaderActivity, "this$0");
                TreasureHuntViewModel treasureHuntViewModel = qrReaderActivity.getTreasureHuntViewModel();
                // A pending check-out request is disposed only when one exists and is not already
                // disposed, so an unfinished check-out is cancelled before a new one starts.
                ConsumerSingleObserver consumerSingleObserver = treasureHuntViewModel.checkOutRequest;
                if (consumerSingleObserver != null) {
                    if (consumerSingleObserver.isDisposed()) {
                        consumerSingleObserver = null;
                    }
                    if (consumerSingleObserver != null) {
                        DisposableHelper.dispose(consumerSingleObserver);
                    }
                }
                // CheckOutStarted is passed to qrCodeResult.j whether or not a request was
                // cancelled.
                treasureHuntViewModel.qrCodeResult.j(TreasureHuntState.CheckOutStarted.INSTANCE);
                return;
            case 10:
                FilterDialogFragment filterDialogFragment = (FilterDialogFragment) this.target;
                int filterDefaultValue = FilterDialogFragment.DEFAULT_VALUE;
                zr.g_2.e(filterDialogFragment, "this$0");
                FilterViewModel filterViewModel = (FilterViewModel) filterDialogFragment.filterViewModel.getValue();
                // The filter items from the fragment's args are turned into a list by
                // ArraysKt___ArraysKt.L, given to the view model's filterItems, and then T1 runs
                // on the fragment.
                List filterItems = ArraysKt___ArraysKt.L(filterDialogFragment.getArgs().filterItems);
                Objects.requireNonNull(filterViewModel);
                zr.g_2.e(filterItems, "filterItems");
                filterViewModel.filterItems.j(filterItems);
                filterDialogFragment.T1();
                return;
            case 11:
                FilterItemView.onRootClick((FilterItemView) this.target);
                return;
            case 12:
                PersonProfileLayout personProfileLayout = (PersonProfileLayout) this.target;
                int profileInitialState = PersonProfileLayout.INITIAL_STATE;
                zr.g_2.e(personProfileLayout, "this$0");
                ProfileCallbacks.MyProfileListener myProfileListener = personProfileLayout.myProfileListener;
                // As in the avatar case, a missing listener ends in zr.g_2.l and a
                // NullPointerException from throw null.
                if (myProfileListener != null) {
                    myProfileListener.onRetry();
                    return;
                }
                zr.g_2.l("_myProfileListener");
                throw null;
            case 13:
                RatingLayout ratingLayout = (RatingLayout) this.target;
                int ratingDefaultStyle = RatingLayout.DEFAULT_STYLE;
                zr.g_2.e(ratingLayout, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> function0 = ratingLayout.onRateSessionClicked;
                // Unlike the two listeners above, this callback is optional: when
                // onRateSessionClicked is null the click is silently ignored.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                // Every id outside 0 to 13 lands here, so target must be a TimePickerDialog. f2
                // runs with 2, true, false, true, and m2 runs after it.
                TimePickerDialog timePickerDialog = (TimePickerDialog) this.target;
                int timePickerValue = TimePickerDialog.G1;
                timePickerDialog.f2(2, true, false, true);
                timePickerDialog.m2();
                return;
        }
    }
}
