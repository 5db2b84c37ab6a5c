package brick.breaker.arkaniod.tools;

import android.content.Context;

/**
 * The game's sound. The native engine plays it; the Java side only keeps the context it runs in.
 */
public class NativeSound {

    private final Context mContext;

    public NativeSound(Context context) {
        mContext = context;
    }
}
