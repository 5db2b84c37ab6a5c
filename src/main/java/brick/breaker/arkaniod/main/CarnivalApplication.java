/*
 * Application entry point that sets up process-wide services before any activity starts. The order
 * is fixed: multidex in attachBaseContext, then in onCreate the crash handler, shared preferences,
 * memory callbacks, the ANR handler, Java logging and AppsFlyer. Preferences are initialised
 * before logging because the logging switch is read from them.
 */
package brick.breaker.arkaniod.main;

import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import brick.breaker.arkaniod.analytics.AppsFlyerAnalytics;
import brick.breaker.arkaniod.tools.MemoryBoss;

import com.nortarix.global_module.ANRhandler.ANRhandler;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.crashhandler.CrashHandler;
import com.nortarix.global_module.crashhandler.CrashHandlerConfiguration;
import com.nortarix.global_module.utils.SharedPreferncesManager;

public class CarnivalApplication extends MultiDexApplication {

    @SuppressWarnings("unused")
    private static final String TAG = "CarnivalApplication";

    public static int GENERAL_TRACKER;

    private MemoryBoss mMemoryBoss;

    public AppsFlyerAnalytics _AppsFlyerAnalytics;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the extra dex files before any other code in the app loads classes from them.
        MultiDex.install(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate() {
        super.onCreate();

        CrashHandlerConfiguration crashHandlerConfiguration = new CrashHandlerConfiguration.Builder(this)
                .setHomeActivity(BubbleShooterOriginal.class)
                .build();
        CrashHandler.getInstance().init(crashHandlerConfiguration);

        SharedPreferncesManager.init(this);

        //Instantiate the memory manager, available only on and after API 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mMemoryBoss = new MemoryBoss();
            registerComponentCallbacks(mMemoryBoss);
        }

        if (ANRhandler.isActive) {
            ANRhandler.create();
        }

        // Logging stays off when the logging_enabled preference is missing.
        boolean loggingEnabled = SharedPreferncesManager.getBool("logging_enabled", false);
        Logger.setJavaLogFlagEnable(loggingEnabled);

        _AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();
        // Initialisation is skipped when AppsFlyer is disabled. The same flag makes the bridge's
        // report methods do nothing.
        if (_AppsFlyerAnalytics.isEnabled()) {
            Logger.logmsg("nortarix_appsflyer", "Carnival app asking to init AppsFlyer SDK");
            _AppsFlyerAnalytics.initAppsFlyer(this);
        }
        else
            Logger.logmsg("nortarix_appsflyer", "AppsFlyer is not enabled");


    }

    public enum TrackerName {
	    APP_TRACKER,
	    GLOBAL_TRACKER
    }
}
