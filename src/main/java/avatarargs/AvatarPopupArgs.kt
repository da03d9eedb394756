package avatarargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.common.IPerson

/** The avatar popup's argument: the person whose picture it shows full-screen. */
data class AvatarPopupArgs(val person: IPerson) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AvatarPopupArgs {
            bundle.classLoader = AvatarPopupArgs::class.java.classLoader
            return AvatarPopupArgs(bundle.getSerializable("person") as IPerson)
        }
    }
}
