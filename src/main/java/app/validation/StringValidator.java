/*
 * Five shared instances each map an input to a result according to the kind they were built with,
 * and any other kind behaves like kind 4. Kind 0 returns true for every CountrySearchState. Kinds
 * 1 and 4 return the string form of kotlin.text.b_2.e1 applied to the input, and kind 3 returns
 * whether that same form is non-empty.
 */
package app.validation;

import validation.CredentialsResult;
import app.profile.CountrySearchState;
import zr.g_2;

public final class StringValidator implements uq.e_2 {
    public static final StringValidator VALIDATE;
    public static final StringValidator TRIM;
    public static final StringValidator NON_BLANK_STATUS;
    public static final StringValidator NON_EMPTY;
    public static final StringValidator TRIM_STRING;
    public final int kind;

    static {
        VALIDATE = new StringValidator(0);
        TRIM = new StringValidator(1);
        NON_BLANK_STATUS = new StringValidator(2);
        NON_EMPTY = new StringValidator(3);
        TRIM_STRING = new StringValidator(4);
    }

    public StringValidator(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object xx) {
        switch (this.kind) {
            case 0: {
                CountrySearchState countrySearchState = (CountrySearchState) xx;
                g_2.e(countrySearchState, "it");
                return Boolean.TRUE;
            }
            case 1: {
                String str = (String) xx;
                g_2.e(str, "it");
                return kotlin.text.b_2.e1(str).toString();
            }
            case 2: {
                String str = (String) xx;
                g_2.e(str, "it");
                // Kind 2 checks length on the raw string, so a single space (length 1) is Valid
                // and length 0 is Invalid. Kind 3 instead measures the e1 result.
                return str.length() > 0 ? CredentialsResult.Valid.INSTANCE : CredentialsResult.Invalid.INSTANCE;
            }
            case 3: {
                String str = (String) xx;
                g_2.e(str, "it");
                return Boolean.valueOf(kotlin.text.b_2.e1(str).toString().length() > 0);
            }
            default: {
                String str = (String) xx;
                g_2.e(str, "it");
                return kotlin.text.b_2.e1(str).toString();
            }
        }
    }
}
