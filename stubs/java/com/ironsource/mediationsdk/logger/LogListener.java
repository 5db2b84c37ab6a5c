// Stand-in for the ironSource ad SDK (an ad service, not rebuilt here): a listener of the SDK's log, which the project only clears.
package com.ironsource.mediationsdk.logger;

public interface LogListener {
}
