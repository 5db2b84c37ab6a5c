/*
 * Activity request codes; onActivityResult compares the incoming code with SIGN_IN's 9001 to
 * detect a sign-in result.
 */
package brick.breaker.arkaniod.api;

public enum PlatformRequestCode {
	SIGN_IN(9001), LEADERBOARD_UI(9002), ACHIEVEMENTS_UI(9003);

	private final int id;

	private PlatformRequestCode(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}
}
