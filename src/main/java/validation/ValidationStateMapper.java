/*
 * Forwards each CredentialsResult to a callback and then returns whether it is of the expected
 * subtype, for use as a map step in a reactive chain.
 */
package validation;

import functions.Function;

import kotlin.jvm.functions.Function1;

import validation.CredentialsResult;

import runtime.Intrinsics;

public final class ValidationStateMapper implements Function
{
    /**
     * 0 tests for Valid, and any other value tests for Correct.
     */
    public final int kind;
    public final Function1 onValidationResult;
    
    public ValidationStateMapper(final Function1 onValidationResult, final int kind) {
        this.kind = kind;
        this.onValidationResult = onValidationResult;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                final Function1 onValidationResult = this.onValidationResult;
                final CredentialsResult credentialsResult = (CredentialsResult)o;
                Intrinsics.checkNotNullParameter((Object)onValidationResult, "$onValidationResult");
                Intrinsics.checkNotNullParameter((Object)credentialsResult, "it");
                // The callback receives every result, matching or not, before the Boolean is
                // returned. A result that is not Correct is therefore still reported, and then
                // yields false.
                onValidationResult.invoke(credentialsResult);
                return credentialsResult instanceof CredentialsResult.Correct;
            }
            case 0: {
                final Function1 onValidationResult = this.onValidationResult;
                final CredentialsResult credentialsResult = (CredentialsResult)o;
                Intrinsics.checkNotNullParameter((Object)onValidationResult, "$onValidationResult");
                Intrinsics.checkNotNullParameter((Object)credentialsResult, "it");
                onValidationResult.invoke(credentialsResult);
                return credentialsResult instanceof CredentialsResult.Valid;
            }
        }
    }
}
