/*
 * Maps a component to live data of a sectioned speakers list. With classId 0, apply executes the
 * speakers search use case on the repository stream for the component id. It passes that stream,
 * together with a classId 1 instance, to cr.p and converts the result to live data that keeps the
 * latest item. With any other classId, apply walks the speaker list in order, emitting a section
 * title item the first time each title appears and a speaker item for every speaker.
 */
package app.event.speakers;

import android.content.Context;

import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.speakers.SpeakerDomainModel;
import com.quaderel.numeractive.R;

import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import livedata.RxLiveDataConverter;

import app.speakers2.ObserveSpeakersDomainBody;

import speakers.SpeakerListItem;

import app.speakers.SpeakersSearchUseCase;

public final class SpeakerSectionMapper implements n.a_2, uq.e_2 {
    // 0 maps a component to speaker live data, any other value groups speakers into sections
    public final int classId;
    public final SpeakersViewModel owner;

    @Override
    public final Object apply(Object o) {
        switch (classId) {
            case 0:
            {
                SpeakersViewModel viewModel = this.owner;
                CalviTiaModel component = (CalviTiaModel) o;
                zr.g_2.e(viewModel, "this$0");
                final SpeakersSearchUseCase observeSpeakersUseCase = viewModel.observeSpeakersUseCase;
                final ObserveSpeakersDomainBody domainBody = new ObserveSpeakersDomainBody(component.id);
                // Throws NullPointerException before the repository call if the view model has no
                // speakers use case.
                Objects.requireNonNull(observeSpeakersUseCase);
                final io.reactivex.Observable execute = observeSpeakersUseCase.execute(observeSpeakersUseCase.speakersRepository.observeSpeakers(domainBody));
                final cr.p mapFlowable =
                        new cr.p<>(execute, new SpeakerSectionMapper(viewModel, 1));
                return RxLiveDataConverter.toLiveData(mapFlowable, BackpressureStrategy.LATEST);
            }
            default:
            {
                SpeakersViewModel viewModel = this.owner;
                List<SpeakerDomainModel> list = (List<SpeakerDomainModel>) o;
                zr.g_2.e(viewModel, "this$0");
                zr.g_2.e(list, "it");
                final Context context = viewModel.context;
                zr.g_2.e(context, "context");
                // The LinkedHashSet records the titles already emitted. Since a title is one of
                // two string resources, at most two section items appear in the output.
                final Set<String> set = new LinkedHashSet<>();
                final List<SpeakerListItem> items = new ArrayList<>();
                for (final SpeakerDomainModel speaker : list) {
                    String sectionTitle;
                    if (speaker.vip) {
                        // VIP speakers use the bravano VIP string resource as their section
                        // title.
                        sectionTitle = context.getString(R.string.bravano_vip_section_title);
                    } else {
                        sectionTitle = context.getString(R.string.speakers_all_section_title);
                    }

                    zr.g_2.d(sectionTitle,
                            "if (speaker.vip)\n       …eakers_all_section_title)");
                    // A section item is added only on a title's first appearance, so input order
                    // decides the layout. For example, [vip A, regular B, vip C] gives VIP title,
                    // A, all title, B, C, with C placed after the second title.
                    if (!set.contains(sectionTitle)) {
                        set.add(sectionTitle);
                        final SpeakerListItem.SectionItem sectionItem = new SpeakerListItem.SectionItem(sectionTitle);
                        items.add(sectionItem);
                    }

                    final SpeakerListItem.SpeakerItem speakerItem = new SpeakerListItem.SpeakerItem(speaker);
                    items.add(speakerItem);
                }
                // An empty speaker list yields an empty item list with no section items.
                return items;
            }
        }
    }

    public SpeakerSectionMapper(SpeakersViewModel owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }
}
