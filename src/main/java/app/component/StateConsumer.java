/*
 * Receives values for an OrderTaxiViewModel and writes them into the model's observable state,
 * with the constructor's variant picking the branch. Variant 0 treats each value as a Resource and
 * posts its user data to currentUser. Any other variant treats the value as a Boolean validation
 * result and sets credentialsResult to Valid or Invalid.
 */
package app.component;

import resource.Resource;

import validation.CredentialsResult;

import com.quaderel.domain.user.UserDomainModel;

import zr.g_2;

public final class StateConsumer implements uq.d {
    // Selects which of the two consumers this instance acts as
    public final int variant;
    /**
     * View model whose currentUser or credentialsResult this consumer writes, depending on the
     * variant.
     */
    public final OrderTaxiViewModel viewModel;

    @Override
    public final void accept(Object object) {
        switch (this.variant) {
            case 0:
                {
                    OrderTaxiViewModel orderTaxiViewModel = this.viewModel;
                    Resource resource = (Resource) object;
                    g_2.e(orderTaxiViewModel, "this$0");
                    // data is cast to UserDomainModel, so a Resource carrying any other non-null
                    // type throws ClassCastException here.
                    UserDomainModel user = (UserDomainModel) resource.data;
                    // A Resource without data leaves currentUser as it was instead of setting
                    // null.
                    if (user != null) {
                        orderTaxiViewModel.getCurrentUser().postValue(user);
                    }
                    return;
                }
            default:
                {
                    OrderTaxiViewModel orderTaxiViewModel = this.viewModel;
                    Boolean isValid = (Boolean) object;
                    g_2.e(orderTaxiViewModel, "this$0");
                    g_2.d(isValid, "isValid");
                    // The if unboxes isValid, so a null Boolean that reached this point would
                    // throw NullPointerException rather than pick either result.
                    if (isValid) {
                        orderTaxiViewModel.getCredentialsResult().j(CredentialsResult.Valid.INSTANCE);
                    } else {
                        orderTaxiViewModel.getCredentialsResult().j(CredentialsResult.Invalid.INSTANCE);
                    }
                    return;
                }
        }
    }

    public StateConsumer(OrderTaxiViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }
}
