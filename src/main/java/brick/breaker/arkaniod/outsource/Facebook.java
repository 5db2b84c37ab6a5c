package brick.breaker.arkaniod.outsource;

/**
 * The game's Facebook link. Its results reach BubbleShooterOriginal.callbackManager, and
 * clearCache logs out through LoginManager; the game asks nothing more of it.
 */
public class Facebook {
}
