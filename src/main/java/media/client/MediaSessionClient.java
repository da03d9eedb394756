/*
 * Wraps a ClientSession behind SessionApi. Most calls post a task to the session, and the query
 * methods pair the task with a BlockingResult and wait on it with their own timeout before
 * returning. When extraction yields nothing, getMaxItems, getSessionId, getChildren and
 * getSettings substitute a default: 25, a generated id, an empty list or an empty map.
 * removeCallback, sendCommand, subscribe and updateExtras post a task and return without waiting.
 */
package media.client;

import android.os.BaseBundle;
import android.os.Bundle;

import session.BlockingResult;
import session.ClientSession;
import session.GetChildrenTask;
import session.GetSettingsTask;
import session.MaxItemsTask;
import session.MediaDescriptionTask;
import session.MediaTitleTask;
import session.SendCommandTask;
import session.SessionTask;
import session.SubscribeTask;
import session.ValueTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import api.SessionApi;

public final class MediaSessionClient implements SessionApi {

    public final ClientSession session;

    public MediaSessionClient(ClientSession session) {
        this.session = session;
    }

    @Override
    public final String getMediaTitle() {
        ClientSession mediaSession = this.session;

        BlockingResult blockingResult = new BlockingResult();
        mediaSession.post(new MediaTitleTask(mediaSession, blockingResult));
        // Waits with the shortest timeout of any query here: 50, against 500 for the other string
        // getters.
        return blockingResult.awaitString(50L);
    }

    @Override
    public final String getQueueTitle() {
        ClientSession mediaSession = this.session;

        BlockingResult blockingResult = new BlockingResult();
        // One ValueTask class serves three calls, taking 1 here, 0 in getRepeatMode, and 2 in
        // updateExtras, which passes a Bundle in place of a result holder.
        mediaSession.post(new ValueTask(mediaSession, blockingResult, 1));
        return blockingResult.awaitString(500L);
    }

    @Override
    public final String getMediaDescription() {
        ClientSession mediaSession = this.session;

        BlockingResult blockingResult = new BlockingResult();
        mediaSession.post(new MediaDescriptionTask(mediaSession, blockingResult));
        return blockingResult.awaitString(500L);
    }

    @Override
    public final String getRepeatMode() {
        ClientSession mediaSession = this.session;

        BlockingResult blockingResult = new BlockingResult();
        mediaSession.post(new ValueTask(mediaSession, blockingResult, 0));
        return blockingResult.awaitString(500L);
    }

    @Override
    public final int getMaxItems(String parentId) {
        ClientSession mediaSession = this.session;

        BlockingResult blockingResult = new BlockingResult();
        mediaSession.post(new MaxItemsTask(mediaSession, parentId, blockingResult));
        // Waits up to 10000, far longer than the other queries, and a null extracted value becomes
        // 25.
        Integer value = BlockingResult.extract(blockingResult.await(10000L), Integer.class);
        return value == null ? 25 : value;
    }

    @Override
    public final long getSessionId() {
        ClientSession mediaSession = this.session;

        BlockingResult blockingResult = new BlockingResult();
        mediaSession.post(new SessionTask(mediaSession, blockingResult, 1));

        Long value = BlockingResult.extract(blockingResult.await(500L), Long.class);
        if (value == null) {
            // Fallback id is a random long seeded from nanoTime XOR currentTimeMillis, plus the
            // session's requestCounter after it is incremented. The counter on the shared session
            // therefore advances each time this fallback runs.
            return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++mediaSession.requestCounter;
        }
        return value;
    }

    @Override
    public final void removeCallback(String key) {
        ClientSession mediaSession = this.session;
        mediaSession.post(new SessionTask(mediaSession, key, 0));
    }

    @Override
    public final void sendCommand(String command, String parentId, Bundle extras) {
        ClientSession mediaSession = this.session;
        mediaSession.post(new SendCommandTask(mediaSession, command, parentId, extras));
    }

    @Override
    public final List<Bundle> getChildren(String mediaId, String extrasKey) {
        ClientSession mediaSession = this.session;

        BlockingResult blockingResult = new BlockingResult();
        mediaSession.post(new GetChildrenTask(mediaSession, mediaId, extrasKey, blockingResult));

        List<?> value = BlockingResult.extract(blockingResult.await(5000L), List.class);
        //noinspection unchecked
        return value == null ? Collections.<Bundle>emptyList() : (List<Bundle>) value;
    }

    @Override
    public final Map<String, Object> getSettings(String key, String value, boolean forceListOutput) {
        final ClientSession mediaSession = this.session;

        BlockingResult blockingResult = new BlockingResult();
        mediaSession.post(new GetSettingsTask(mediaSession, key, value, forceListOutput, blockingResult));
        BaseBundle bundle = blockingResult.await(5000L);
        // A missing or empty bundle returns an immutable empty map before any copying happens.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }

        HashMap<String, Object> fillMap = new HashMap<>(bundle.size());
        for (String bundleKey : bundle.keySet()) {
            Object bundleValue = bundle.get(bundleKey);
            // Only Double, Long and String values are kept. For example, a bundle {a=1L, b=true,
            // c="x"} yields {a=1L, c="x"}, dropping the boolean, and any null value is dropped
            // too.
            if ((bundleValue instanceof Double || bundleValue instanceof Long) || bundleValue instanceof String) {
                fillMap.put(bundleKey, bundleValue);
            }
        }
        return fillMap;
    }

    @Override
    public final void subscribe(String parentId) {
        ClientSession mediaSession = this.session;
        mediaSession.post(new SubscribeTask(mediaSession, parentId, 1));
    }

    @Override
    public final void updateExtras(Bundle extras) {
        ClientSession mediaSession = this.session;
        mediaSession.post(new ValueTask(mediaSession, extras, 2));
    }

    @Override
    public final void dispatchCommand(String action, String parentId, Bundle extras) {
        ClientSession mediaSession = this.session;
        android.support.v4.media.a_2.q(mediaSession, mediaSession, action, parentId, extras, true);
    }
}
