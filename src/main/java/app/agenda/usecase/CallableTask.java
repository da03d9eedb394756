/*
 * Defers one of three repository reads until call() runs, and the kind given at construction picks
 * which read. The owner passed in must match that kind's cast type, or call() throws
 * ClassCastException before any read happens.
 */
package app.agenda.usecase;

import app.event.usecase2.StorageUseCase;
import app.friends4.GetMyFriendsUseCase;
import app.friends4.UpdateMyFriendsDomainBody;

import java.util.concurrent.Callable;

import zr.g_2;

public final class CallableTask implements Callable {
    public final int kind;
    public final Object owner;

    public CallableTask(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object call() {
        // Kind 0 returns the credentials and kind 1 the storage. Every other value, such as 2 or
        // -1, builds an UpdateMyFriendsDomainBody from the last update timestamp.
        switch (this.kind) {
            case 0:
                LoginFragment2 loginFragment = (LoginFragment2) this.owner;
                g_2.e(loginFragment, "this$0");
                return loginFragment.loginRepository.getCredentials();
            case 1:
                StorageUseCase storageUseCase = (StorageUseCase) this.owner;
                g_2.e(storageUseCase, "this$0");
                return storageUseCase.storageRepository.getStorage();
            default:
                GetMyFriendsUseCase getMyFriendsUseCase = (GetMyFriendsUseCase) this.owner;
                g_2.e(getMyFriendsUseCase, "this$0");
                return new UpdateMyFriendsDomainBody(getMyFriendsUseCase.myFriendsSharedPreferencesRepository.getLastUpdateTimestamp());
        }
    }
}
