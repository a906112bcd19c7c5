/*
 * Declares a five-parameter function type extending Function<R>, with no invoke member.
 */
package bramerex

interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
