// Stand-in for Play services' OssLicensesMenuActivity (play-services-oss-licenses is served by
// Google's Maven only), the screen that lists the open-source licences. The list that the Gradle
// plugin would generate does not exist here, so it shows its title alone.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Open source licenses");
        setContentView(title);
    }
}
