/*
 * Packs thirty callbacks into one class: each public constant fixes an index, and that index picks
 * a branch in accept (as a Consumer) or in apply (as a Function). The accept branches cover
 * indices 0–2, 4, 6, 8 and 10–18, and apply has cases for 3, 5, 7, 9 and 20–28. The apply branches
 * unwrap network responses, filter component lists, pull a binding from a view holder, or map REST
 * models to database models through RestModelMapper. Every branch casts its input to the type it
 * expects, so a constant given a value of another type fails with ClassCastException.
 */
package events;

import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;
import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment;
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.auth.IsSuccessResponse;
import com.quaderel.data.rest.model.authorization.LinkedInAccessTokenResponse;
import com.quaderel.data.rest.model.component.RestComponent;
import com.quaderel.data.rest.model.inbox.InboxThreadsResponse;
import com.quaderel.data.rest.model.notification.DeleteNotificationResponse;
import com.quaderel.data.rest.model.privario.PrivaRioLikeResponse;
import com.quaderel.data.rest.model.taxi.GeocodingResponse;
import com.quaderel.data.rest.model.taxi.GeocodingResult;
import com.quaderel.data.rest.model.tickets.AgendaSessionTicketReservationResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.domain.component.model.CalviTiaModel;

import java.util.ArrayList;
import java.util.List;

import app.components.ComponentNames;
import app.cache.ext.CommentFormatters;
import app.database.reservation.AgendaSessionTicketWithReservation;
import app.event.main.MainViewEvent;
import app.storage2.AttachmentDB;
import userstore.UserDB;
import userstore.UserTagDB;

import collections.CollectionUtils;

import functions.Consumer;
import functions.Function;

import network.ApiResult;

import resource.Resource;

import binding.ViewHolderBinding;

import checks.Intrinsics;

public final class ResultMapper implements Consumer, Function {
    public static final ResultMapper AUTH_RESULT_CONSUMER = new ResultMapper(11);
    public static final ResultMapper BOOLEAN_CONSUMER = new ResultMapper(1);
    public static final ResultMapper BUSINESS_MATCHING_FILTER = new ResultMapper(3);
    public static final ResultMapper CHANGE_EMAIL_MAPPER = new ResultMapper(7);
    public static final ResultMapper CHANGE_PASSWORD_MAPPER = new ResultMapper(9);
    public static final ResultMapper COMPONENT_NAME_FILTER = new ResultMapper(26);
    public static final ResultMapper DELETE_SUCCESS_MAPPER = new ResultMapper(27);
    public static final ResultMapper EDIT_PROFILE_MAPPER = new ResultMapper(5);
    public static final ResultMapper ERROR_HANDLER_10 = new ResultMapper(10);
    public static final ResultMapper ERROR_HANDLER_12 = new ResultMapper(12);
    public static final ResultMapper ERROR_HANDLER_13 = new ResultMapper(13);
    public static final ResultMapper ERROR_HANDLER_15 = new ResultMapper(15);
    public static final ResultMapper ERROR_HANDLER_16 = new ResultMapper(16);
    public static final ResultMapper ERROR_HANDLER_17 = new ResultMapper(17);
    public static final ResultMapper ERROR_HANDLER_18 = new ResultMapper(18);
    public static final ResultMapper ERROR_HANDLER_2 = new ResultMapper(2);
    public static final ResultMapper ERROR_HANDLER_4 = new ResultMapper(4);
    public static final ResultMapper ERROR_HANDLER_6 = new ResultMapper(6);
    public static final ResultMapper ERROR_HANDLER_8 = new ResultMapper(8);
    public static final ResultMapper ERROR_PRINTER = new ResultMapper(0);
    public static final ResultMapper FORMATTED_ADDRESS_MAPPER = new ResultMapper(22);
    public static final ResultMapper INBOX_THREADS_MAPPER = new ResultMapper(23);
    public static final ResultMapper LIKES_COUNT_MAPPER = new ResultMapper(28);
    public static final ResultMapper LINKEDIN_TOKEN_MAPPER = new ResultMapper(20);
    public static final ResultMapper PROFILE_FIELD_MAPPER = new ResultMapper(24);
    public static final ResultMapper RESULT_CONSUMER = new ResultMapper(14);
    public static final ResultMapper SUCCESS_MAPPER = new ResultMapper(21);
    public static final ResultMapper TICKET_RESERVATION_MAPPER = new ResultMapper(29);
    public static final ResultMapper UNHANDLED_ERROR_CONSUMER = new ResultMapper(19);
    public static final ResultMapper USER_SUMMARY_MAPPER = new ResultMapper(25);
    /**
     * Set once in the constructor and never changed, so one instance always takes the same branch
     * in accept and in apply.
     */
    public final int index;

    @Override
	public final void accept(Object o) {
        // Index 0 prints the throwable's stack trace; each other listed index only casts the value
        // and returns.
        switch (this.index) {
            case 0:
                ((Throwable) o).printStackTrace();
				return;
            case 1:
                Boolean it = (Boolean)o;
                return;
            case 2:
                Throwable t = (Throwable)o;
                return;
            case 4:
                Throwable t2 = (Throwable)o;
                return;
            case 6:
                Throwable t3 = (Throwable)o;
                return;
            case 8:
                final Throwable t4 = (Throwable)o;
                return;
            case 10:
                final Throwable t5 = (Throwable)o;
                return;
            case 11:
                Resource it2 = (Resource)o;
                return;
            case 12:
                final Throwable t6 = (Throwable)o;
                return;
            case 13:
                final Throwable t7 = (Throwable)o;
                return;
            case 14:
                MainViewEvent it3 = (MainViewEvent)o;
                return;
            case 15:
                final Throwable t8 = (Throwable)o;
                return;
            case 16:
                final Throwable t9 = (Throwable)o;
                return;
            case 17:
                final Throwable t10 = (Throwable)o;
                return;
            case 18:
                final Throwable t11 = (Throwable)o;
                return;
        }
		// Indices with no case above land here and only cast the value to Throwable. These include
		// 19 (UNHANDLED_ERROR_CONSUMER) and every apply-side index.
		Throwable t12 = (Throwable)o;
    }

    @Override
	public final Object apply(Object o) {
        // Indices with no case below, including 29 and any accept-side index such as 0, fall to
        // the default branch, where the input is treated as a ticket reservation response.
        switch (this.index) {
            // Keeps only components whose name is exactly "PelraVanComponent", in input
            // order.
            case 3: {
                List it = (List)o;
                final ArrayList arrayList = android.support.v4.media.c_2.h(it, "commonComponents");
                for (final Object next : it) {
                    // Each element is cast to CalviTiaModel, so a list holding any other type
                    // fails here.
                    if (Intrinsics.areEqual(((CalviTiaModel)next).componentName, "PelraVanComponent")) {
                        arrayList.add(next);
                    }
                }
                return arrayList;
            }
            // Cases 5, 7 and 9 share one shape: each reads a static value from its settings
            // fragment and then returns what CommentFormatters.getBinding takes from the
            // ViewHolderBinding.
            case 5:
                int defaultValue = EditProfileFragment.DEFAULT_VALUE;
                ViewHolderBinding it5 = (ViewHolderBinding)o;
                return CommentFormatters.getBinding(it5, "it");
            case 7:
                int initialValue = ChangeEmailFragment.INITIAL_VALUE;
                ViewHolderBinding it6 = (ViewHolderBinding)o;
                return CommentFormatters.getBinding(it6, "it");
            case 9:
                int defaultValue2 = ChangePasswordFragment.defaultValue;
                ViewHolderBinding it7 = (ViewHolderBinding)o;
                return CommentFormatters.getBinding(it7, "it");
            // Cases 20, 21, 27 and 28 each null-check the response and return one field from it:
            // the LinkedIn access token, the success flag, the delete success flag or the likes
            // count.
            case 20:
                LinkedInAccessTokenResponse it8 = (LinkedInAccessTokenResponse)o;
                Intrinsics.checkNotNullParameter(it8, "it");
                return it8.getAccessToken();
            case 21:
                IsSuccessResponse it9 = (IsSuccessResponse)o;
                Intrinsics.checkNotNullParameter(it9, "it");
                return it9.getSuccess();
            case 22: {
                GeocodingResponse it10 = (GeocodingResponse)o;
                Intrinsics.checkNotNullParameter(it10, "it");
                List<GeocodingResult> results = it10.getResults();
                // The result stays at this empty default when there are no results or when the
                // first result has no formatted address.
                String formattedAddress = "";
                // XOR with true negates isEmpty, and the outer ! negates it again, so the
                // condition is just results.isEmpty(). An empty list is set to null so that the
                // lookup below is skipped.
                if (!(results.isEmpty() ^ true)) {
                    results = null;
                }
                if (results != null) {
                    // Only the first result is read, and any later results are ignored.
                    final String formattedAddress2 = results.get(0).getFormattedAddress();
                    if (formattedAddress2 != null) {
                        formattedAddress = formattedAddress2;
                    }
                }
                return formattedAddress;
            }
            case 23: {
                InboxThreadsResponse it11 = (InboxThreadsResponse)o;
                Intrinsics.checkNotNullParameter(it11, "it");
                return RestModelMapper.INSTANCE.mapInboxThreads(it11, false);
            }
            case 24:
                ApiResult it12 = (ApiResult)o;
                Intrinsics.checkNotNullParameter(it12, "it");
                // Returns the payload of the raw response held in the ApiResult, not the ApiResult
                // itself.
                return it12.rawResponse.payload;
            case 25: {
                Iterable it13 = (List)o;
                Intrinsics.checkNotNullParameter(it13, "it");
                // The output list is pre-sized from the input, with 10 as the fallback argument to
                // collectionSizeOrDefault. One UserDB is added per input element, so order and
                // count are kept: three summaries give three users.
                final ArrayList users = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(it13, 10));
                // Each element is cast to UserSummaryResponse. The picture and tags go through
                // RestModelMapper, and the text fields are copied as they are.
                for (final UserSummaryResponse userSummary : (Iterable<UserSummaryResponse>) it13) {
                    Intrinsics.checkNotNullParameter(userSummary, "userSummary");
                    final String id = userSummary.getId();
                    final String firstName = userSummary.getFirstName();
                    final String lastName = userSummary.getLastName();
                    final String qrCode = userSummary.getQrCode();
                    final String position = userSummary.getPosition();
                    final String company = userSummary.getCompany();
                    final RestModelMapper instance = RestModelMapper.INSTANCE;
                    final AttachmentDB attachment = instance.mapAttachment(userSummary.getPicture());
                    final List<UserTagDB> eventTags = instance.mapEventTags(userSummary.getTags());
					// In the UserDB constructor the tags come before the attachment, the reverse
					// of the order in which the two are mapped above.
					final UserDB user = new UserDB(id, firstName, lastName, qrCode, position, company, eventTags, attachment);
                    users.add(user);
                }
                return users;
            }
            case 26: {
                List it14 = (List)o;
                final ArrayList arrayList2 = android.support.v4.media.c_2.h(it14, "it");
                for (final Object next2 : it14) {
                    // Keeps a RestComponent only if its name is in ComponentNames.NAMES. Input
                    // order is kept, and duplicates in the input stay duplicated.
                    if (ComponentNames.NAMES.contains(((RestComponent)next2).getComponentName())) {
                        arrayList2.add(next2);
                    }
                }
                return arrayList2;
            }
            case 27:
                DeleteNotificationResponse it15 = (DeleteNotificationResponse)o;
                Intrinsics.checkNotNullParameter(it15, "it");
                return it15.isSuccess();
            case 28:
                PrivaRioLikeResponse it16 = (PrivaRioLikeResponse)o;
                Intrinsics.checkNotNullParameter(it16, "it");
                return it16.getLikesCount();
            default:
                final AgendaSessionTicketReservationResponse it17 = (AgendaSessionTicketReservationResponse)o;
                Intrinsics.checkNotNullParameter(it17, "it");
                final RestModelMapper instance2 = RestModelMapper.INSTANCE;
                // The ticket is mapped from the nested ticket object, and the reservation is
                // mapped from the whole response.
                return new AgendaSessionTicketWithReservation(instance2.mapAgendaSessionTicket(it17.getAgendaSessionTicket()), instance2.mapAgendaSessionTicketReservation(it17));
        }
    }

    /**
     * Public, so more instances can be made with any index; an index outside 0–29 follows the
     * fall-through paths in accept and apply.
     */
    public ResultMapper(int n) {
        this.index = n;
    }
}
