// Stand-in for the yoadx ad mediation SDK (no public artifact): told when the ad config changes.
package rerumenimphysicis;

public interface cognitioqueenimsevere_2<T> {
    @SuppressWarnings("unchecked")
    void dalvalia(T... values);
}
