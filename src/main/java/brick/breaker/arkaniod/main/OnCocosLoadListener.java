/*
 * One-method listener: onCocosLoaded takes no arguments and returns nothing.
 */
package brick.breaker.arkaniod.main;

public interface OnCocosLoadListener {

    public void onCocosLoaded();

}
