/*
 * Sends each value it accepts to cachePhoto on the owning PrivaRioRepositoryImpl. The kind chosen
 * at construction selects a branch, but both branches cast the value to
 * FriendInvitationsInsertModel and call cachePhoto, so kind does not change the outcome. A value
 * of any other type throws ClassCastException.
 */
package app.dispatch;

import app.friends.FriendInvitationsInsertModel;
import zr.g_2;

public final class ResultConsumer implements uq.d {
    public final int kind;
    public final PrivaRioRepositoryImpl owner;

    public ResultConsumer(PrivaRioRepositoryImpl privaRioRepositoryImpl, int i) {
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
                FriendInvitationsInsertModel it = (FriendInvitationsInsertModel) xx;
                g_2.e(this$0, "this$0");
                g_2.d(it, "it");
                this$0.cachePhoto(it);
                return;
            }
        }
    }
}
