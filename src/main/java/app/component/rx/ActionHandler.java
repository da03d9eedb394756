/*
 * One class serves as both a Consumer and a Function, and the int kind fixed at construction
 * decides what each call does. The static block creates thirty shared instances, kinds 0 to 29, so
 * callers pass a constant instead of building handlers. In accept, most kinds only cast the
 * incoming Boolean, Throwable, Integer or InboxThreadsMetaDomainModel and return, while kinds 12
 * and 13 print the Throwable's stack trace. In apply, kind 9 wraps a list of event ids in a
 * Single, kinds 10, 18 and 19 pass a ViewState through ViewStateOutline.checkAndGet, and every
 * other kind loads banner images and returns Boolean.TRUE.
 */
package app.component.rx;

import banner.BannerModel;

import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;
import com.squareup.picasso.Picasso;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.List;

import inbox.InboxThreadsMetaDomainModel;

import outline.ViewStateOutline;

import single.ListOnSubscribe;

import state.ViewState;

import uq.Consumer;
import uq.Function;

import zr.Intrinsics;

/**
 * Both methods read the same kind, so calling the method that has no case for a kind still runs a
 * branch: accept on kind 16 reaches accept's default and casts to Throwable, and apply on kind 3
 * reaches apply's default and casts to List.
 */
public final class ActionHandler implements Consumer, Function {
    /**
     * The ordinal word in a name is not its kind: BOOLEAN_IGNORE_THIRTEENTH is kind 17 and
     * ERROR_IGNORE_THIRTEENTH is kind 14, so look kinds up in the static block.
     */
    public static final ActionHandler BANNER_PREFETCH;
    public static final ActionHandler BOOLEAN_IGNORE_EIGHTEENTH;
    public static final ActionHandler BOOLEAN_IGNORE_FIFTH;
    public static final ActionHandler BOOLEAN_IGNORE_FIRST;
    public static final ActionHandler BOOLEAN_IGNORE_NINTH;
    public static final ActionHandler BOOLEAN_IGNORE_SECOND;
    public static final ActionHandler BOOLEAN_IGNORE_THIRD;
    public static final ActionHandler BOOLEAN_IGNORE_THIRTEENTH;
    public static final ActionHandler EDIT_PROFILE_STATE_FIRST;
    public static final ActionHandler EDIT_PROFILE_STATE_SECOND;
    public static final ActionHandler ERROR_IGNORE_EIGHTH;
    public static final ActionHandler ERROR_IGNORE_FIFTEENTH;
    public static final ActionHandler ERROR_IGNORE_FOURTEENTH;
    public static final ActionHandler ERROR_IGNORE_FOURTH;
    public static final ActionHandler ERROR_IGNORE_NINETEENTH;
    public static final ActionHandler ERROR_IGNORE_SEVENTEENTH;
    public static final ActionHandler ERROR_IGNORE_SEVENTH;
    public static final ActionHandler ERROR_IGNORE_SIXTEENTH;
    public static final ActionHandler ERROR_IGNORE_SIXTH;
    public static final ActionHandler ERROR_IGNORE_TENTH;
    public static final ActionHandler ERROR_IGNORE_THIRTEENTH;
    public static final ActionHandler ERROR_IGNORE_TWENTIETH;
    public static final ActionHandler ERROR_IGNORE_TWENTY_FIRST;
    public static final ActionHandler ERROR_IGNORE_TWENTY_SECOND;
    public static final ActionHandler ERROR_PRINT_ELEVENTH;
    public static final ActionHandler ERROR_PRINT_TWELFTH;
    public static final ActionHandler EVENT_IDS_SINGLE;
    public static final ActionHandler INBOX_THREADS_META;
    public static final ActionHandler INTEGER_IGNORE;
    public static final ActionHandler LOGIN_STATE;
    /**
     * Selects the branch in both accept and apply; the public constructor accepts any int, and a
     * value outside 0 to 29 reaches the default branch of each switch.
     */
    public final int kind;

    static {
        // Kinds are assigned 0 to 29 in this order, one instance each, and the case numbers in
        // both switches refer to these values, so renumbering here changes what each constant
        // does.
        BOOLEAN_IGNORE_FIRST = new ActionHandler(0);
        BOOLEAN_IGNORE_SECOND = new ActionHandler(1);
        BOOLEAN_IGNORE_THIRD = new ActionHandler(2);
        ERROR_IGNORE_FOURTH = new ActionHandler(3);
        BOOLEAN_IGNORE_FIFTH = new ActionHandler(4);
        ERROR_IGNORE_SIXTH = new ActionHandler(5);
        ERROR_IGNORE_SEVENTH = new ActionHandler(6);
        ERROR_IGNORE_EIGHTH = new ActionHandler(7);
        BOOLEAN_IGNORE_NINTH = new ActionHandler(8);
        EVENT_IDS_SINGLE = new ActionHandler(9);
        LOGIN_STATE = new ActionHandler(10);
        ERROR_IGNORE_TENTH = new ActionHandler(11);
        ERROR_PRINT_ELEVENTH = new ActionHandler(12);
        ERROR_PRINT_TWELFTH = new ActionHandler(13);
        ERROR_IGNORE_THIRTEENTH = new ActionHandler(14);
        INTEGER_IGNORE = new ActionHandler(15);
        BANNER_PREFETCH = new ActionHandler(16);
        BOOLEAN_IGNORE_THIRTEENTH = new ActionHandler(17);
        EDIT_PROFILE_STATE_FIRST = new ActionHandler(18);
        EDIT_PROFILE_STATE_SECOND = new ActionHandler(19);
        ERROR_IGNORE_FOURTEENTH = new ActionHandler(20);
        ERROR_IGNORE_FIFTEENTH = new ActionHandler(21);
        ERROR_IGNORE_SIXTEENTH = new ActionHandler(22);
        ERROR_IGNORE_SEVENTEENTH = new ActionHandler(23);
        BOOLEAN_IGNORE_EIGHTEENTH = new ActionHandler(24);
        INBOX_THREADS_META = new ActionHandler(25);
        ERROR_IGNORE_NINETEENTH = new ActionHandler(26);
        ERROR_IGNORE_TWENTIETH = new ActionHandler(27);
        ERROR_IGNORE_TWENTY_FIRST = new ActionHandler(28);
        ERROR_IGNORE_TWENTY_SECOND = new ActionHandler(29);
    }

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override // uq.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                // For the ignore kinds the cast is the whole effect: a value of another type
                // throws ClassCastException, while null passes the cast and is dropped.
                Boolean value = (Boolean) obj;
                return;
            }
            case 1: {
                Boolean value = (Boolean) obj;
                return;
            }
            case 2: {
                Boolean value = (Boolean) obj;
                return;
            }
            case 3: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 4: {
                Boolean value = (Boolean) obj;
                return;
            }
            case 5: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 6: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 7: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 8: {
                Boolean value = (Boolean) obj;
                return;
            }
            // Kind 9 shares this branch with every kind that has no case in accept, namely 10, 16,
            // 18 and 19, so accept on any of them expects a Throwable.
            case 9:
            default: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 11: {
                Throwable error = (Throwable) obj;
                return;
            }
            // Kinds 12 and 13 are the only ones in accept with a visible effect, writing the trace
            // to standard error; a null value here throws NullPointerException.
            case 12:
                ((Throwable) obj).printStackTrace();
                return;
            case 13:
                ((Throwable) obj).printStackTrace();
                return;
            case 14: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 15: {
                Integer value = (Integer) obj;
                return;
            }
            case 17: {
                Boolean value = (Boolean) obj;
                return;
            }
            case 20: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 21: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 22: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 23: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 24: {
                Boolean value = (Boolean) obj;
                return;
            }
            case 25: {
                InboxThreadsMetaDomainModel meta = (InboxThreadsMetaDomainModel) obj;
                return;
            }
            case 26: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 27: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 28: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 29: {
                Throwable error = (Throwable) obj;
                return;
            }
        }
    }

    @Override // uq.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 9: {
                List list = (List) obj;
                Intrinsics.e(list, "eventIds");
                // SingleCreate calls the ListOnSubscribe on each subscription, so nothing happens
                // with the list until the returned Single is subscribed, and each new subscriber
                // runs it again.
                ListOnSubscribe onSubscribe = new ListOnSubscribe(list, 1);
                return new SingleCreate<>(onSubscribe);
            }
            case 10: {
                ViewState state = (ViewState) obj;
                int i = LoginFragment.NO_VALUE;
                // Kinds 10, 18 and 19 return the same call on the ViewState and differ only in
                // which fragment class's static field is read first.
                return ViewStateOutline.checkAndGet(state, "it");
            }
            case 16: {
                Iterable banners = (List) obj;
                Intrinsics.e(banners, "banners");
                // warm the image cache for every banner
                for (BannerModel banner : (Iterable<BannerModel>) banners) {
                    // A banner with a null image throws NullPointerException and ends the loop
                    // early; an empty list skips the loop and still returns TRUE.
                    Picasso.get().f(banner.image.url).c(null);
                }
                return Boolean.TRUE;
            }
            case 18: {
                ViewState state = (ViewState) obj;
                int i = EditProfileFragment.NO_VALUE;
                return ViewStateOutline.checkAndGet(state, "it");
            }
            case 19: {
                ViewState state = (ViewState) obj;
                int i = EditProfileFragment.NO_VALUE;
                return ViewStateOutline.checkAndGet(state, "it");
            }
            // Repeats kind 16's body, so every kind without its own case here, including the error
            // and Boolean kinds, casts its input to List.
            default: {
                Iterable banners = (List) obj;
                Intrinsics.e(banners, "banners");
                for (BannerModel banner : (Iterable<BannerModel>) banners) {
                    Picasso.get().f(banner.image.url).c(null);
                }
                return Boolean.TRUE;
            }
        }
    }
}
