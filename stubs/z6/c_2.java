// Stand-in for Play Core's AppUpdateOptions: the update type asked for (0 flexible, 1 immediate).
package z6;

public abstract class c_2 {
    public abstract int getAppUpdateType();

    public abstract boolean isAllowAssetPackDeletion();

    public static c_2 c(final int appUpdateType) {
        return new c_2() {
            @Override
            public int getAppUpdateType() {
                return appUpdateType;
            }

            @Override
            public boolean isAllowAssetPackDeletion() {
                return false;
            }
        };
    }
}
