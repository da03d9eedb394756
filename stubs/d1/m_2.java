// Stands in for androidx.navigation.NavDirections under its obfuscated name d1.m_2:
// a = getActionId.
package d1;

import androidx.navigation.NavDirections;

public interface m_2 extends NavDirections {
    int a();

    @Override
    default int getActionId() {
        return a();
    }
}
