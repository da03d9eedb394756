package consumers

import changepassword.ChangePasswordViewModel
import io.reactivex.functions.Consumer

/** Takes whether all the change-password fields pass, for the view model to publish. */
class ViewModelConsumer(private val viewModel: ChangePasswordViewModel, private val mode: Int) : Consumer<Boolean> {
    override fun accept(valid: Boolean) {
        viewModel.passwordChanged.j(valid)
    }
}
