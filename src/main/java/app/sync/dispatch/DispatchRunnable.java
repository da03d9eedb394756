/*
 * Runs one of several deferred jobs, chosen by the kind number given at construction and applied
 * to the three untyped inputs stored with it. Most kinds sync local stores with freshly loaded
 * data. They read the local ids for a parent, collect the remote ids, delete the local rows picked
 * out by comparing the two, then insert every remote row. The other kinds record a one-time
 * install ping in shared preferences, finish a login request, replace an inbox message or save a
 * quiz result. The casts in run fix the types each kind expects, so a kind paired with the wrong
 * inputs fails with ClassCastException.
 */
package app.sync.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.pelravan.data.PelraVanRepository;
import app.pelravan.entity.PelraVanMeetingSessionDB;
import app.pelravan.model.LoadMeetingSessionsDomainBody;
import app.component.impl.ComponentRepositoryImpl;
import app.data.repository.ScheduleRepositoryImpl;
import app.data.repository2.AppQuizRepository;
import app.exhibitor.db.ExhibitorAttachmentDB;
import app.exhibitor.db.ExhibitorContactPersonDB;
import app.exhibitor.db.ExhibitorContactUserDB;
import app.exhibitor.db.ExhibitorDB;
import app.exhibitor.db.BravanoDBInsertModel;
import app.loadresources.LoadResourcesDomainBody;
import app.map.listener.CollectionsUtil;
import app.repository.DefaultPagedRepository;
import app.resource.ResourceRepositoryImpl;
import app.update.CursorUtils;
import banner.BannerDb;
import domain.bravano.LoadBravanoDomainBody;
import domain.quiz.SubmitQuizDomainBody;
import exhibitor.repository.ExhibitorRepositoryImpl;
import inbox.InboxArgument;
import partners.db.PartnerContactPersonDB;
import partners.db.PartnerDB;
import partners.db.PartnersCategoriesWithPartnersAndContactPersonsDB;
import partners.db.PartnersCategoryDB;
import resources.ResourceCategoriesWithResourcesDB;
import quizdb.QuizResultDB;
import message.InboxMessageDetail;
import gallery.LoadGalleryDomainBody;
import bannerdomain.BannerVisibilityRequest;

import com.facebook.FacebookException;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import pr.k_2;

import zr.g_2;

public final class DispatchRunnable implements Runnable {

    /**
     * The object the job acts on: a Context for kind 0, a login handler for kind 1, and for every
     * other kind a repository whose stores are updated.
     */
    public final Object target;
    /**
     * The second input, cast per kind: a preferences name, a login request, a domain body, an
     * inbox argument or a quiz result.
     */
    public final Object argument;
    /**
     * The data to apply, cast per kind: an application id, a result Bundle, a list of remote rows,
     * or a model that bundles several row lists.
     */
    public final Object payload;
    /**
     * Selects the branch in run. Values 0 to 7 have their own cases, and any other value, negative
     * ones included, runs the resource branch.
     */
    public final int kind;

    public DispatchRunnable(Object target, Object argument, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    // Each kind runs one deferred task on its own target, argument and payload
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Context context = (Context) target;
                String preferencesName = (String) argument;
                String applicationId = (String) payload;
                // The whole ping step runs only when h3.a_2.b returns false for this class. Any
                // throwable inside it goes to h3.a_2.a instead of escaping run.
                if (!h3.a_2.b(InstallEventLogger.class)) {
                    try {
                        g_2.e(context, "$context");
                        SharedPreferences preferences = context.getSharedPreferences(preferencesName, 0);
                        // The key joins the application id with a fixed suffix, so each
                        // application id keeps its own timestamp in the same preferences file.
                        String pingKey = g_2.k(applicationId, "pingForOnDevice");
                        long lastPingTime = preferences.getLong(pingKey, 0);
                        // A stored 0, which is also the default when the key is absent, means no
                        // ping is recorded yet. The install event is therefore sent at most once
                        // per key, and later runs skip it.
                        if (lastPingTime == 0) {
                            RemoteServiceWrapper remoteServiceWrapper = RemoteServiceWrapper.a;
                            if (!h3.a_2.b(RemoteServiceWrapper.class)) {
                                try {
                                    g_2.e(applicationId, "applicationId");
                                    remoteServiceWrapper.b(RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL, applicationId, EmptyList.c);
                                } catch (Throwable error) {
                                    h3.a_2.a(error, RemoteServiceWrapper.class);
                                }
                            }
                            // A failed send is caught on its own above, so the time is still
                            // written and the event is not tried again on a later run.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                        }
                    } catch (Throwable error) {
                        h3.a_2.a(error, InstallEventLogger.class);
                    }
                }
                return;
            }
            case 1: {
                CustomTabLoginMethodHandler handler = (CustomTabLoginMethodHandler) target;
                LoginClient.Request request = (LoginClient.Request) argument;
                Bundle values = (Bundle) payload;
                g_2.e(handler, "this$0");
                g_2.e(request, "$request");
                g_2.e(values, "$values");
                // r runs first, then A gets the values with a null error. A FacebookException from
                // either call makes A run again with null values and that exception.
                try {
                    handler.r(request, values);
                    handler.A(request, values, null);
                } catch (FacebookException error) {
                    handler.A(request, null, error);
                }
                return;
            }
            case 2: {
                ExhibitorRepositoryImpl repository = (ExhibitorRepositoryImpl) target;
                BannerVisibilityRequest domainBody = (BannerVisibilityRequest) argument;
                List<BannerDb> remoteData = (List) payload;
                g_2.e(repository, "this$0");
                g_2.e(domainBody, "$domainBody");
                // The stale ids are whatever CursorUtils.subtract returns for the local and remote
                // id lists. Deletion is skipped when that list is empty, and every remote row is
                // inserted afterwards either way.
                List<Integer> localList = repository.exhibitorDao.getIds((domainBody.parentId));
                g_2.d(remoteData, "remoteData");
                // The value from k_2.q only sets the initial capacity. The list gets one id per
                // remote row, in the order of remoteData.
                ArrayList<Integer> remoteList = new ArrayList<>(k_2.q(remoteData, 10));
                Iterator<BannerDb> iterator = remoteData.iterator();
                while (iterator.hasNext()) {
                    remoteList.add(iterator.next().id);
                }
                List<Integer> idsToDelete = CursorUtils.subtract(localList, remoteList);
                if (!(idsToDelete.isEmpty())) {
                    repository.exhibitorDao.deleteByIds(idsToDelete);
                }
                repository.exhibitorDao.insertAll(remoteData);
                return;
            }
            case 3: {
                PelraVanRepository repository = (PelraVanRepository) target;
                LoadMeetingSessionsDomainBody domainBody = (LoadMeetingSessionsDomainBody) argument;
                List<PelraVanMeetingSessionDB> remoteMeetingSessions = (List) payload;
                g_2.e(repository, "this$0");
                g_2.e(domainBody, "$domainBody");
                List<Integer> localList = repository.meetingSource.getIds(domainBody.parentId);
                g_2.d(remoteMeetingSessions, "remoteMeetingSessions");
                ArrayList<Integer> remoteList = new ArrayList<>(k_2.q(remoteMeetingSessions, 10));
                Iterator<PelraVanMeetingSessionDB> iterator = remoteMeetingSessions.iterator();
                while (iterator.hasNext()) {
                    remoteList.add(iterator.next().id);
                }
                // Unlike kind 2, deleteByIds is called here even when the list of stale ids is
                // empty.
                List<Integer> idsToDelete = CursorUtils.subtract(localList, remoteList);
                repository.meetingSource.deleteByIds(idsToDelete);
                repository.meetingSource.insertAll(remoteMeetingSessions);
                return;
            }
            case 4: {
                ScheduleRepositoryImpl repository = (ScheduleRepositoryImpl) target;
                LoadBravanoDomainBody domainBody = (LoadBravanoDomainBody) argument;
                BravanoDBInsertModel insertModel = (BravanoDBInsertModel) payload;
                g_2.e(repository, "this$0");
                g_2.e(domainBody, "$argument");
                // Four tables are synced in order: bravano, contact persons, contact users,
                // attachments; each one deletes first, then inserts its remote rows.
                List<Integer> localSessionIds = repository.sessionApi.getIds((domainBody.parentId));
                // The remote session ids gathered here also key the lookups of the three child
                // tables below, so this list must be built before any of them.
                Iterable<ExhibitorDB> bravano = insertModel.bravano;
                ArrayList<Integer> remoteSessionIds = new ArrayList<>(k_2.q(bravano, 10));
                for (ExhibitorDB obj : bravano) {
                    remoteSessionIds.add(obj.id);
                }
                List<Integer> idsToDelete = CursorUtils.subtract(localSessionIds, remoteSessionIds);
                if (!(idsToDelete.isEmpty())) {
                    repository.sessionApi.deleteByIds(idsToDelete);
                }
                repository.sessionApi.insertAll(insertModel.bravano);
                // Local contact persons are looked up by the remote session ids, not by the parent
                // id used for the sessions.
                List<Integer> localEventPersonIds = repository.eventApi.getIds(remoteSessionIds);
                Iterable<ExhibitorContactPersonDB> contactPersons = insertModel.contactPersons;
                ArrayList<Integer> remoteEventPersonIds = new ArrayList<>(k_2.q(contactPersons, 10));
                for (ExhibitorContactPersonDB obj : contactPersons) {
                    remoteEventPersonIds.add(obj.id);
                }
                List<Integer> idsToDelet = CursorUtils.subtract(localEventPersonIds, remoteEventPersonIds);
                if (!(idsToDelet.isEmpty())) {
                    repository.eventApi.deleteByIds(idsToDelet);
                }
                repository.eventApi.insertAll(insertModel.contactPersons);
                List<String> localUserIds = repository.userApi.findIds(remoteSessionIds);
                Iterable<ExhibitorContactUserDB> contactUserIds = insertModel.contactUsers;
                ArrayList<String> remoteUserIds = new ArrayList<>(k_2.q(contactUserIds, 10));
                for (ExhibitorContactUserDB obj : contactUserIds) {
                    remoteUserIds.add(obj.id);
                }
                // Collects the local user ids that are missing from the remote list
                List<String> idsToDelete1 = android.support.v4.media.c_2.h(localUserIds, "localList");
                Iterator<String> iterator = localUserIds.iterator();
                while (iterator.hasNext()) {
                    String localUserId = iterator.next();
                    // found stays false when remoteUserIds is empty, so then every local id is
                    // added. For local ["a", "b"] and remote ["b"], only "a" is added.
                    boolean found = false;
                    if (!(remoteUserIds.isEmpty())) {
                        for (String obj : remoteUserIds) {
                            if (g_2.a(localUserId, obj)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        idsToDelete1.add(localUserId);
                    }
                }
                if (!(idsToDelete1.isEmpty())) {
                    repository.userApi.deleteByIds(idsToDelete1);
                }
                // As with the other three tables, the contact users are inserted only after the
                // deletions for that table have run.
                repository.userApi.insertAll(insertModel.contactUsers);
                List<Integer> localAgendaIds = repository.agendaCache.getIds(remoteSessionIds);
                Iterable<ExhibitorAttachmentDB> attachments = insertModel.attachments;
                ArrayList<Integer> remoteAgendaIds = new ArrayList<>(k_2.q(attachments, 10));
                for (ExhibitorAttachmentDB obj : attachments) {
                    remoteAgendaIds.add(obj.id);
                }
                List<Integer> idsToDelettte = CursorUtils.subtract(localAgendaIds, remoteAgendaIds);
                if (!(idsToDelettte.isEmpty())) {
                    repository.agendaCache.deleteByIds(idsToDelettte);
                }
                repository.agendaCache.insertAll(insertModel.attachments);
                return;
            }
            case 5: {
                DefaultPagedRepository repository = (DefaultPagedRepository) target;
                InboxArgument inboxArgument = (InboxArgument) argument;
                InboxMessageDetail messageDetail = (InboxMessageDetail) payload;
                g_2.e(repository, "this$0");
                g_2.e(inboxArgument, "$argument");

                // Clearing by the inbox id runs first, so the metadata save and the message insert
                // that follow come after it.
                repository.localDataSource.clear((inboxArgument.id));

                repository.mapper.save(messageDetail.metadata);
                // The single message is wrapped in a one-element list to match the list that
                // insert takes.
                repository.localDataSource.insert(CollectionsUtil.listOf(messageDetail.message));
                return;
            }
            case 6: {
                ComponentRepositoryImpl repository = (ComponentRepositoryImpl) target;
                LoadGalleryDomainBody argument1 = (LoadGalleryDomainBody) argument;
                PartnersCategoriesWithPartnersAndContactPersonsDB data = (PartnersCategoriesWithPartnersAndContactPersonsDB) payload;
                g_2.e(repository, "this$0");
                g_2.e(argument1, "$argument");
                // Categories, partners and contact persons are synced in that order with the same
                // delete-then-insert pattern. Here each delete runs even when nothing is stale.
                List<Integer> localCategoryOids = repository.cacheSource.findIds(argument1.parentId);
                Iterable<PartnersCategoryDB> categories = data.categories;
                ArrayList<Integer> remoteCategoryOids = new ArrayList<>(k_2.q(categories, 10));
                for (PartnersCategoryDB category : categories) {
                    remoteCategoryOids.add(category.id);
                }
                List<Integer> categoriesToDelete = CursorUtils.subtract(localCategoryOids, remoteCategoryOids);
                repository.cacheSource.deleteByIds(categoriesToDelete);
                repository.cacheSource.insertAll(data.categories);
                List<Integer> localPartnerOids = repository.modelRepository.findIds(argument1.parentId);
                Iterable<PartnerDB> partners = data.partners;
                ArrayList<Integer> remotePartnerOids = new ArrayList<>(k_2.q(partners, 10));
                for (PartnerDB partner : partners) {
                    remotePartnerOids.add(partner.id);
                }
                List<Integer> partnersToDelete = CursorUtils.subtract(localPartnerOids, remotePartnerOids);
                repository.modelRepository.deleteByIds(partnersToDelete);
                repository.modelRepository.insertAll(data.partners);
                // Contact persons of the stored partners that data no longer lists go too.
                List<Integer> localPersonOids = repository.sectionsRepository.getIds(localPartnerOids);
                Iterable<PartnerContactPersonDB> contactPersons = data.contactPersons;
                ArrayList<Integer> remotePersonOids = new ArrayList<>(k_2.q(contactPersons, 10));
                for (PartnerContactPersonDB person : contactPersons) {
                    remotePersonOids.add(person.id);
                }
                repository.sectionsRepository.deleteByIds(CursorUtils.subtract(localPersonOids, remotePersonOids));
                repository.sectionsRepository.insertAll(data.contactPersons);
                return;
            }
            case 7: {
                AppQuizRepository repository = (AppQuizRepository) target;
                QuizResultDB quizResultDB = (QuizResultDB) argument;
                SubmitQuizDomainBody domainBody = (SubmitQuizDomainBody) payload;
                g_2.e(repository, "this$0");
                g_2.e(domainBody, "$domainBody");
                g_2.d(quizResultDB, "quizResultDB");
                // The result row goes to userDao.Q before agendaDao.update receives the quiz id.
                repository.userDao.Q(quizResultDB);
                repository.agendaDao.update(domainBody.quizId);
                return;
            }
            default: {
                // Unlike the other sync branches, no ids are compared here. Rows with
                // domainBody.ids are deleted from localSource, then categories go to localSource
                // and resources to remoteSource.
                ResourceRepositoryImpl repository = (ResourceRepositoryImpl) target;
                LoadResourcesDomainBody domainBody = (LoadResourcesDomainBody) argument;
                ResourceCategoriesWithResourcesDB data = (ResourceCategoriesWithResourcesDB) payload;
                g_2.e(repository, "this$0");
                g_2.e(domainBody, "$argument");
                repository.localSource.deleteByIds(domainBody.ids);
                repository.localSource.insertAll(data.categories);
                repository.remoteSource.insertAll(data.resources);
            }
        }
    }
}
