// Stands in for androidx.navigation.NavArgs under its obfuscated name d1.e_2.
package d1;

import androidx.navigation.NavArgs;

public interface e_2 extends NavArgs {
}
