package com.nortarix.global_module.remoteconfig;

public interface OnFireBaseRemoteConfigFetchCompleted {

    /**
     * Called on the main thread once the fetch has ended; isSuccessful is false when it failed and
     * the stored values stay as they were.
     */
    void onFetchCompleted(boolean isSuccessful);
}
