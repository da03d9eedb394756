/*
 * Routes each accepted value into one of two caches on the owning PrivaRioRepositoryImpl, chosen
 * by the kind given at construction. Kind 0 expects a FriendInvitationsInsertModel and caches its
 * photo. Every other kind expects a PagedUsersDB and caches its users.
 */
package app.dispatch;

import app.friends.FriendInvitationsInsertModel;
import userstore.PagedUsersDB;
import zr.g_2;

public final class SessionConsumer implements uq.d {
    public final int kind;
    public final PrivaRioRepositoryImpl owner;

    public SessionConsumer(PrivaRioRepositoryImpl privaRioRepositoryImpl, int i) {
        this.kind = i;
        this.owner = privaRioRepositoryImpl;
    }

    @Override
    public final void accept(Object xx) {
        switch (this.kind) {
            case 0: {
                PrivaRioRepositoryImpl this$0 = this.owner;
                FriendInvitationsInsertModel it = (FriendInvitationsInsertModel) xx;
                g_2.e(this$0, "this$0");
                g_2.d(it, "it");
                this$0.cachePhoto(it);
                return;
            }
            default: {
                PrivaRioRepositoryImpl this$0 = this.owner;
                PagedUsersDB it = (PagedUsersDB) xx;
                g_2.e(this$0, "this$0");
                // Only the users field is passed on, and the rest of the PagedUsersDB is dropped.
                this$0.cacheUsers(it.users);
                return;
            }
        }
    }
}
