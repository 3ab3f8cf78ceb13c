// Stand-in for the platform's AppInit: the entry the shell app calls on each component at start.
package com.jh.component;

import android.app.Application;

public interface AppInit {

	void initApp(Application application, String config);
}
