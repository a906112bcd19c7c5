package bramerex

/**
 * Represents a function with 3 parameters, contravariant inputs and covariant result.
 */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {
	/**
	 * Invokes the function with arguments with the specified values
	 */
	operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
