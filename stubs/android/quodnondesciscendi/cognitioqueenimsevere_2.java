// Stand-in for the yoadx ad mediation SDK (no public artifact): a platform's status listener.
package quodnondesciscendi;

public interface cognitioqueenimsevere_2 {
}
