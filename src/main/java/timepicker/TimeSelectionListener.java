/*
 * Packs several unrelated callbacks into one class, chooses among them by kind, and casts target
 * to the type each one needs. As a Function, it forwards a value to a use case, a repository or a
 * small text pipeline. As the time-picker callback, it asks the dialog to check a time built from
 * the given value and returns the negation of that check. A kind that does not match target's real
 * type fails with ClassCastException on the first apply.
 */
package timepicker;

import com.quaderel.domain.settings.editprofile.EditProfileTagsUseCase;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import operators.MapFlowable;

import java.util.List;

import io.reactivex.Flowable;

import app.profile.CountryList;
import app.profile.ProfileTagList;

import app.data.repository2.Transformer;

import app.cache.ResultMapper;

import days.DayMapper;

import callback.MultiStepCallback;

import functions.Function;

import userprofile.UserTagsMapper;

import app.domain.usecase.UserAttachmentDeleteUseCase;

import runtime.Intrinsics;

public final class TimeSelectionListener implements Function, com.wdullaer.materialdatetimepicker.time.c_2.b_2 {
    public final int kind;
    /**
     * Owner object for the chosen kind. Its expected type differs in each apply branch, and a()
     * always expects a RadialPickerLayout.
     */
    public final Object target;

    public TimeSelectionListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                final UserAttachmentDeleteUseCase userAttachmentDeleteUseCase = (UserAttachmentDeleteUseCase)this.target;
                final Boolean result = (Boolean)o;
                Intrinsics.checkNotNullParameter((Object)userAttachmentDeleteUseCase, "this$0");
                // The Boolean is only null-checked. Whatever its value, the current user is
                // fetched.
                Intrinsics.checkNotNullParameter(result, "it");
                return userAttachmentDeleteUseCase.userRepository.getUser();
            }
            case 3: {
                final ProfileTagList profileTagList = (ProfileTagList)this.target;
                final String text = (String)o;
                Intrinsics.checkNotNullParameter((Object)profileTagList, "this$0");
                Intrinsics.checkNotNullParameter(text, "it");
                // Wraps the text as a one-item Flowable and runs it through two MapFlowable
                // stages: first ResultMapper.trimStringValue, then DayMapper of kind 21 bound to
                // the tag list.
                final Flowable source = Flowable.just(text);
                final ResultMapper trimStringValue = ResultMapper.trimStringValue;
                return new MapFlowable(new MapFlowable(source, trimStringValue), new DayMapper(profileTagList, 21));
            }
            case 0: {
                final GetResourcesFromEventUseCase getResourcesFromEventUseCase = (GetResourcesFromEventUseCase)this.target;
                final List list = (List)o;
                Intrinsics.checkNotNullParameter((Object)getResourcesFromEventUseCase, "this$0");
                Intrinsics.checkNotNullParameter(list, "it");
                return getResourcesFromEventUseCase.repository.getResources(list);
            }
            case 1: {
                final CountryList countryList = (CountryList)this.target;
                final String text = (String)o;
                Intrinsics.checkNotNullParameter((Object)countryList, "this$0");
                Intrinsics.checkNotNullParameter(text, "it");
                final Flowable source = Flowable.just(text);
                final Transformer mapperEight = Transformer.mapperEight;
                // Same shape as kind 3, with Transformer.mapperEight as the first stage and
                // MultiStepCallback of kind 24 bound to the country list.
                return new MapFlowable(new MapFlowable(source, mapperEight), new MultiStepCallback(countryList, 24));
            }
            case 2: {
                final EditProfileTagsUseCase useCase = (EditProfileTagsUseCase)this.target;
                final List userTags = (List)o;
                Intrinsics.checkNotNullParameter((Object)useCase, "this$0");
                Intrinsics.checkNotNullParameter(userTags, "userTags");
                // The incoming user tags are carried into UserTagsMapper of kind 1, which is
                // paired with the repository's tag source.
                return new io.reactivex.internal.operators.single.a_2(useCase.repository.getTags(), new UserTagsMapper(userTags, 1));
            }
        }
    }
    
    @Override
    public final boolean a(final int value) {
        final RadialPickerLayout layout = (RadialPickerLayout)this.target;
        // value fills the middle Timepoint slot, which is the minute in the library's hour,
        // minute, second order, between two values read from layout.x. The result is true exactly
        // when Z1 returns false for that point with 1.
        return !((TimePickerDialog)layout.u).Z1(new Timepoint(layout.x.c, value, layout.x.t), 1);
    }
}
