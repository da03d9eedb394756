/*
 * Converts lists of SessionWithFullData rows into session models, using the repository's timezone
 * and the device's 24-hour clock setting. Each call reads both values once, so every model in one
 * returned list shares them, and the models keep the input order. Kinds 0, 1 and 2 run the same
 * steps and pass the timezone to checkNotNull. Any other kind returns EmptyList.c when no timezone
 * is set.
 */
package agenda2;

import android.text.format.DateFormat;

import com.quaderel.data.mapper.DataModelMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import collections.CollectionUtils;

import functions.Function;

import agendadata.SessionWithFullData;

import runtime.Intrinsics;

public final class SessionModelMapper2 implements Function {
    /**
     * Chooses the branch in apply. Values other than 0, 1 and 2 take the default branch, which is
     * the only one that tolerates a missing timezone.
     */
    public final int kind;
    public final AgendaRepositoryImpl repository;

    public SessionModelMapper2(final AgendaRepositoryImpl repository, final int kind) {
        this.kind = kind;
        this.repository = repository;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                final AgendaRepositoryImpl repository = this.repository;
                final List sessions = (List)o;
                Intrinsics.checkNotNullParameter((Object)repository, "this$0");
                Intrinsics.checkNotNullParameter(sessions, "sessions");
                final String timezone = repository.syncScheduler.getTimezone();
                // Without a timezone nothing is mapped
                if (timezone != null) {
                    // DateFormat.is24HourFormat reports the user's 12- or 24-hour preference for
                    // this context. In this branch it is read only once a timezone exists.
                    final boolean is24HourFormat = DateFormat.is24HourFormat(repository.context);
                    final Collection models = new ArrayList(CollectionUtils.collectionSizeOrDefault(sessions, 10));
                    final Iterator iterator = sessions.iterator();
                    // Example: three rows in give three models out, with the first row's model
                    // first. An empty input gives an empty list, not EmptyList.c.
                    while (iterator.hasNext()) {
                        models.add(DataModelMapper.INSTANCE.toSessionModel((SessionWithFullData)iterator.next(), is24HourFormat, timezone));
                    }
                    return models;
                }
                // A missing timezone yields no sessions at all, even when rows exist, so callers
                // see an empty agenda until a timezone is available.
                return EmptyList.c;
            }
            case 2: {
                final AgendaRepositoryImpl repository = this.repository;
                final List sessions = (List)o;
                Intrinsics.checkNotNullParameter((Object)repository, "this$0");
                Intrinsics.checkNotNullParameter(sessions, "sessions");
                final String timezone = repository.syncScheduler.getTimezone();
                // Unlike the default branch, this reads the 24-hour flag before the timezone is
                // checked. A null timezone is not turned into an empty list; it is handed to
                // checkNotNull instead.
                final boolean is24HourFormat = DateFormat.is24HourFormat(repository.context);
                Intrinsics.checkNotNull((Object)timezone);
                final Collection models = new ArrayList(CollectionUtils.collectionSizeOrDefault(sessions, 10));
                final Iterator iterator = sessions.iterator();
                while (iterator.hasNext()) {
                    models.add(DataModelMapper.INSTANCE.toSessionModel((SessionWithFullData)iterator.next(), is24HourFormat, timezone));
                }
                return models;
            }
            case 0: {
                final AgendaRepositoryImpl repository = this.repository;
                final List sessions = (List)o;
                Intrinsics.checkNotNullParameter((Object)repository, "this$0");
                Intrinsics.checkNotNullParameter(sessions, "sessions");
                final String timezone = repository.syncScheduler.getTimezone();
                final boolean is24HourFormat = DateFormat.is24HourFormat(repository.context);
                // Same steps as kind 2.
                Intrinsics.checkNotNull((Object)timezone);
                final Collection models = new ArrayList(CollectionUtils.collectionSizeOrDefault(sessions, 10));
                final Iterator iterator = sessions.iterator();
                while (iterator.hasNext()) {
                    models.add(DataModelMapper.INSTANCE.toSessionModel((SessionWithFullData)iterator.next(), is24HourFormat, timezone));
                }
                return models;
            }
            case 1: {
                final AgendaRepositoryImpl repository = this.repository;
                final List sessions = (List)o;
                Intrinsics.checkNotNullParameter((Object)repository, "this$0");
                Intrinsics.checkNotNullParameter(sessions, "sessions");
                final String timezone = repository.syncScheduler.getTimezone();
                final boolean is24HourFormat = DateFormat.is24HourFormat(repository.context);
                // Same steps as kind 2.
                Intrinsics.checkNotNull((Object)timezone);
                final Collection models = new ArrayList(CollectionUtils.collectionSizeOrDefault(sessions, 10));
                final Iterator iterator = sessions.iterator();
                while (iterator.hasNext()) {
                    models.add(DataModelMapper.INSTANCE.toSessionModel((SessionWithFullData)iterator.next(), is24HourFormat, timezone));
                }
                return models;
            }
        }
    }
}
