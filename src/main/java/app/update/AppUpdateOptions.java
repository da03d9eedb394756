/*
 * Immutable value holding an update type and whether asset packs may be deleted. Equality, hashing
 * and the text form all depend on just these two fields.
 */
package app.update;

public final class AppUpdateOptions extends AppUpdateOptionsBase {
    public final int appUpdateType;
    public final boolean allowAssetPackDeletion;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AppUpdateOptionsBase with the same getter values counts as equal, not only instances
        // of this class.
        if (obj instanceof AppUpdateOptionsBase) {
            AppUpdateOptionsBase appUpdateOptions = (AppUpdateOptionsBase) obj;
            return this.appUpdateType == appUpdateOptions.getAppUpdateType() && this.allowAssetPackDeletion == appUpdateOptions.isAllowAssetPackDeletion();
        }
        return false;
    }

    @Override
    public final int getAppUpdateType() {
        return this.appUpdateType;
    }

    @Override
    public final boolean isAllowAssetPackDeletion() {
        return this.allowAssetPackDeletion;
    }

    @Override
    public final int hashCode() {
        // Mixes the type with the multiplier 1000003, then XORs 1231 when deletion is allowed and
        // 1237 when it is not, the same pair Boolean.hashCode uses.
        return ((this.appUpdateType ^ 1000003) * 1000003) ^ (true != this.allowAssetPackDeletion ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        int updateType = this.appUpdateType;
        boolean allowDeletion = this.allowAssetPackDeletion;
        return "AppUpdateOptions{appUpdateType=" + updateType + ", allowAssetPackDeletion=" + allowDeletion + "}";
    }

    public AppUpdateOptions(int appUpdateType, boolean allowAssetPackDeletion) {
        this.appUpdateType = appUpdateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }
}
