/*
 * Builds a repository on each get() call: a new PartnerRepositoryImpl when kind is 0, otherwise a
 * new AppQuizRepository, so nothing is cached between calls. The constructor stores seven
 * providers and a CollectionsUtil module in final fields. get() reads every provider first, in a
 * fixed order, then null-checks the module with Objects.requireNonNull and passes each value with
 * its name to zr.g_2.e, and only then calls the constructor. The same seven provider fields serve
 * both kinds, so their names describe kind 0, and the casts in each branch decide what a slot must
 * hold.
 */
package app.di2;

import app.attendees3.UserStore;
import app.comment.sync.PartnerRepositoryImpl;
import app.data.repository2.AppQuizRepository;
import app.bralavo.ForumDao;
import app.map.listener.CollectionsUtil;
import app.mapper.EventApi;
import app.repository3.EventComponentRepository;
import app.repository3.UserRepository;
import app.sharedprefs.BralaVoSharedPreferencesRepository;
import com.quaderel.data.database.RoomDB;
import selection.AnswersFragment;
import selection.QuestionsFragment;
import selection.ResourcesFragment2;
import selection.ScoresFragment;
import selection.SelectionFragment;

import java.util.Objects;

// Kind 0 provides the feed wall repository, any other kind the quiz repository;
// for the quiz repository the providers hold the quiz DAOs and the rest data repository.
public final class BralaVoOrQuizFactory implements nr.a_2 {
   /**
    * Fixed at construction; 0 selects the PartnerRepositoryImpl branch, and every other value, for
    * example 1 or -1, falls to the default quiz branch.
    */
   public final int kind;
   public final nr.a_2 eventsRepositoryProvider;
   /**
    * Never passed on: get() only checks it with Objects.requireNonNull, which throws
    * NullPointerException when it is null, so a null module fails each call.
    */
   public final CollectionsUtil module;
   public final nr.a_2 restDataRepositoryProvider;
   public final nr.a_2 roomDbProvider;
   public final nr.a_2 userDaoProvider;
   public final nr.a_2 userRepositoryProvider;

   /**
    * For the quiz kind the slots after roomDbProvider hold, in this order, quizDao,
    * quizQuestionDao, quizAnswerDao, quizResponseDao and quizResultDao, and
    * bralaVoSharedPreferencesRepositoryProvider holds the EventApi rest data repository. A value
    * of the wrong type surfaces as ClassCastException at the cast in get(), not here.
    */
   public BralaVoOrQuizFactory(CollectionsUtil module, nr.a_2 roomDbProvider, nr.a_2 bralaVoDaoProvider, nr.a_2 userDaoProvider, nr.a_2 userRepositoryProvider, nr.a_2 eventsRepositoryProvider, nr.a_2 restDataRepositoryProvider, nr.a_2 bralaVoSharedPreferencesRepositoryProvider, int kind) {
      this.kind = kind;
      this.module = module;
      this.roomDbProvider = roomDbProvider;
      this.bralaVoDaoProvider = bralaVoDaoProvider;
      this.userDaoProvider = userDaoProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.eventsRepositoryProvider = eventsRepositoryProvider;
      this.restDataRepositoryProvider = restDataRepositoryProvider;
      this.bralaVoSharedPreferencesRepositoryProvider = bralaVoSharedPreferencesRepositoryProvider;
   }

   public final nr.a_2 bralaVoDaoProvider;
   public final nr.a_2 bralaVoSharedPreferencesRepositoryProvider;

   @Override
   public final Object get() {
      switch(this.kind) {
         case 0: {
            CollectionsUtil module = this.module;
            RoomDB roomDb = (RoomDB)this.roomDbProvider.get();
            ForumDao bralaVoDao = (ForumDao)this.bralaVoDaoProvider.get();
            UserStore userDao = (UserStore)this.userDaoProvider.get();
            UserRepository userRepository = (UserRepository)this.userRepositoryProvider.get();
            EventComponentRepository eventsRepository = (EventComponentRepository)this.eventsRepositoryProvider.get();
            EventApi restDataRepository = (EventApi)this.restDataRepositoryProvider.get();
            BralaVoSharedPreferencesRepository bralaVoSharedPreferencesRepository = (BralaVoSharedPreferencesRepository)this.bralaVoSharedPreferencesRepositoryProvider.get();
            Objects.requireNonNull(module);
            zr.g_2.e(roomDb, "roomDB");
            zr.g_2.e(bralaVoDao, "bralaVoDao");
            zr.g_2.e(userDao, "userDao");
            zr.g_2.e(userRepository, "userRepository");
            zr.g_2.e(eventsRepository, "eventsRepository");
            zr.g_2.e(restDataRepository, "restDataRepository");
            zr.g_2.e(bralaVoSharedPreferencesRepository, "bralaVoSharedPreferencesRepository");
            // The argument order differs from the read order: restDataRepository moves ahead of
            // userRepository and eventsRepository.
            return new PartnerRepositoryImpl(roomDb, bralaVoDao, userDao, restDataRepository, userRepository, eventsRepository, bralaVoSharedPreferencesRepository);
         }
         default: {
            CollectionsUtil module = this.module;
            RoomDB roomDb = (RoomDB)this.roomDbProvider.get();
            ResourcesFragment2 quizDao = (ResourcesFragment2)this.bralaVoDaoProvider.get();
            QuestionsFragment quizQuestionDao = (QuestionsFragment)this.userDaoProvider.get();
            SelectionFragment quizAnswerDao = (SelectionFragment)this.userRepositoryProvider.get();
            AnswersFragment quizResponseDao = (AnswersFragment)this.eventsRepositoryProvider.get();
            ScoresFragment quizResultDao = (ScoresFragment)this.restDataRepositoryProvider.get();
            EventApi restDataRepository = (EventApi)this.bralaVoSharedPreferencesRepositoryProvider.get();
            Objects.requireNonNull(module);
            zr.g_2.e(roomDb, "roomDB");
            zr.g_2.e(quizDao, "quizDao");
            zr.g_2.e(quizQuestionDao, "quizQuestionDao");
            zr.g_2.e(quizAnswerDao, "quizAnswerDao");
            zr.g_2.e(quizResponseDao, "quizResponseDao");
            zr.g_2.e(quizResultDao, "quizResultDao");
            zr.g_2.e(restDataRepository, "restDataRepository");
            // Here restDataRepository, read last, becomes the second argument, right after roomDb.
            return new AppQuizRepository(roomDb, restDataRepository, quizDao, quizQuestionDao, quizAnswerDao, quizResponseDao, quizResultDao);
         }
      }
   }
}
