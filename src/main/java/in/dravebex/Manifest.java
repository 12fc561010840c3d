/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package in.dravebex;

public final class Manifest {

	public static final class permission {

		public static final String C2D_MESSAGE = "in.dravebex.permission.C2D_MESSAGE";
	}
}
