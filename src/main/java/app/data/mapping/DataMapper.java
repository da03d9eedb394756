package app.data.mapping;

import app.database.reservation.AgendaSessionTicketReservation;
import app.socialmedia.PagedSocialMediaNews;
import app.socialmedia.SocialMediaChannel;
import app.socialmedia.SocialMediaNews;
import app.eltavan.SpeakerWithSpeakerDetailsEntity;

import com.quaderel.data.mapper.DataModelMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pr.k_2;

import socialmediamodel.SocialMediaChannelDomainModel;
import socialmediamodel.SocialMediaNewsResponse2;

import uq.e_2;

import zr.g_2;

public final class DataMapper implements e_2 {
    public final int kind;

    public DataMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        if (i == 0) {
            List<SocialMediaChannel> list = (List) obj;
            g_2.e(list, "socialMediaChannelsDB");
            // The value from k_2.q(list, 10) only sizes the new ArrayList; the result holds one
            // SocialMediaChannelDomainModel per channel, built from id, componentId, channelType
            // and name.
            ArrayList arrayList = new ArrayList(k_2.q(list, 10));
            for (SocialMediaChannel next : list) {
                arrayList.add(new SocialMediaChannelDomainModel(next.id, next.componentId, next.channelType, next.name));
            }
            return arrayList;
        } else if (i != 1) {
            if (i == 2) {
                DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
                Iterable<SpeakerWithSpeakerDetailsEntity> speakers = (List) obj;
                g_2.e(speakers, "speakersDB");
                ArrayList speakerModels = new ArrayList(k_2.q(speakers, 10));
                for (SpeakerWithSpeakerDetailsEntity speaker : speakers) {
                    speakerModels.add(dataModelMapper.toSpeakerDomainModel(speaker));
                }
                return speakerModels;
            }
            // Kind 3 maps reservations below; every kind outside 0 to 3 ends at this return.
            if (i != 3) {
                return DataModelMapper.INSTANCE.toDomainModelList((List) obj);
            }
            Iterable<AgendaSessionTicketReservation> iterable = (List) obj;
            DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
            g_2.e(iterable, "dbModels");
            ArrayList domainModels = new ArrayList(k_2.q(iterable, 10));
            for (AgendaSessionTicketReservation reservation : iterable) {
                domainModels.add(dataModelMapper.toReservationDomainModel(reservation));
            }
            return domainModels;
        } else {
            PagedSocialMediaNews pagedSocialMediaNews = (PagedSocialMediaNews) obj;
            g_2.e(pagedSocialMediaNews, "pagedNews");
            Iterator<SocialMediaNews> it = pagedSocialMediaNews.news.iterator();
            // Stays null when the page has no news, giving a response with a null oldest time.
            Long oldestCreatedAt = null;
            SocialMediaNews next;
            if (!it.hasNext()) {
                next = null;
            } else {
                next = it.next();
                // The scan runs only with two or more items; a single item is used as is. The
                // strict comparison keeps the earlier item on ties, and createdAt values 50, 20,
                // 30 give 20: 20 replaces 50, then 30 is not smaller.
                if (it.hasNext()) {
                    // Pick the news item with the smallest creation time
                    SocialMediaNews oldest = next;
                    long minCreatedAt = oldest.createdAt;
                    do {
                        SocialMediaNews candidate = it.next();
                        long createdAt = candidate.createdAt;
                        if (minCreatedAt > createdAt) {
                            oldest = candidate;
                            minCreatedAt = createdAt;
                        }
                    } while (it.hasNext());
                    next = oldest;
                }
            }
            SocialMediaNews socialMediaNews = next;
            if (socialMediaNews != null) {
                oldestCreatedAt = Long.valueOf(socialMediaNews.createdAt);
            }
            return new SocialMediaNewsResponse2(oldestCreatedAt, pagedSocialMediaNews.hasMoreItems);
        }
    }
}
