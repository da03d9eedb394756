/*
 * Reports validation results to a callback while also returning them into a reactive chain. The
 * consumer side forwards a Boolean unchanged. The one-argument function reports a
 * CredentialsResult and tests its subtype. The two-argument function compares two passwords. In
 * every path, the callback is invoked before anything is returned.
 */
package validation;

import kotlin.jvm.functions.Function1;

import uq.Consumer;
import uq.Function;
import uq.PairFunction;

import validation.CredentialsResult;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordMatchValidator implements Function, Consumer, PairFunction
{
    /**
     * Used only by the one-argument apply: 0 tests for Accepted, and any other value tests for
     * Confirmed.
     */
    public final int kind;
    public final Function1 onValidationResult;
    
    public PasswordMatchValidator(final Function1 onValidationResult, final int kind) {
        this.kind = kind;
        this.onValidationResult = onValidationResult;
    }
    
    @Override
    public final void accept(final Object o) {
        final Function1 onValidationResult = this.onValidationResult;
        final Boolean matches = (Boolean)o;
        Intrinsics.checkNotNullParameter((Object)onValidationResult, "$onValidationResult");
        Intrinsics.checkNotNullExpressionValue((Object)matches, "it");
        onValidationResult.invoke(matches);
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                final Function1 onValidationResult = this.onValidationResult;
                final CredentialsResult credentialsResult = (CredentialsResult)o;
                Intrinsics.checkNotNullParameter((Object)onValidationResult, "$onValidationResult");
                Intrinsics.checkNotNullParameter((Object)credentialsResult, "it");
                onValidationResult.invoke(credentialsResult);
                // A result that is not a Confirmed still reaches the callback but yields false, so
                // the chain sees false while the callback sees the actual result.
                return credentialsResult instanceof CredentialsResult.Confirmed;
            }
            case 0: {
                final Function1 onValidationResult = this.onValidationResult;
                final CredentialsResult credentialsResult = (CredentialsResult)o;
                Intrinsics.checkNotNullParameter((Object)onValidationResult, "$onValidationResult");
                Intrinsics.checkNotNullParameter((Object)credentialsResult, "it");
                onValidationResult.invoke(credentialsResult);
                return credentialsResult instanceof CredentialsResult.Accepted;
            }
        }
    }
    
    @Override
    public final Object apply(final Object o, final Object o2) {
        final Function1 onValidationResult = this.onValidationResult;
        final String password1 = (String)o;
        final String password2 = (String)o2;
        Intrinsics.checkNotNullParameter((Object)onValidationResult, "$onValidationResult");
        Intrinsics.checkNotNullParameter((Object)password1, "password1");
        Intrinsics.checkNotNullParameter((Object)password2, "password2");
        // The comparison is exact and case-sensitive: "abc" and "abc" give true, while "abc" and
        // "ABC" give false. Two nulls would also compare equal. The same Boolean goes to the
        // callback and is returned.
        onValidationResult.invoke(Intrinsics.areEqual((Object)password1, (Object)password2));
        return Intrinsics.areEqual((Object)password1, (Object)password2);
    }
}
