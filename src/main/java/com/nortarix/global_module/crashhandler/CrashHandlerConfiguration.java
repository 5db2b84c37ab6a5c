/*
 * Carries CrashHandler's context and home activity, which are set once through Builder and read
 * only inside the package. The builder takes the context in its constructor and the activity
 * through setHomeActivity. setHomeActivity returns the builder so calls can chain, and build
 * copies both into the final fields.
 */
package com.nortarix.global_module.crashhandler;

import android.app.Activity;
import android.content.Context;

/**
 * What CrashHandler needs: a context to start from and the activity the game restarts at.
 */
public class CrashHandlerConfiguration {

    private final Context mContext;
    private final Class<? extends Activity> mHomeActivity;

    private CrashHandlerConfiguration(Builder builder) {
        mContext = builder.mContext;
        mHomeActivity = builder.mHomeActivity;
    }

    Context getContext() {
        return mContext;
    }

    Class<? extends Activity> getHomeActivity() {
        return mHomeActivity;
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Stays null unless setHomeActivity is called before build.
         */
        private Class<? extends Activity> mHomeActivity;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setHomeActivity(Class<? extends Activity> homeActivity) {
            mHomeActivity = homeActivity;
            return this;
        }

        public CrashHandlerConfiguration build() {
            return new CrashHandlerConfiguration(this);
        }
    }
}
