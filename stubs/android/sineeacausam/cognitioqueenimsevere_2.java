// Stand-in for the yoadx ad mediation SDK (no public artifact): the ad config, one platform list per ad kind.
package sineeacausam;

import java.util.List;

public class cognitioqueenimsevere_2 {
    private int maxCache = 1;
    private List<dalvalia_2> nativeList;
    private List<dalvalia_2> interstitialList;
    private List<dalvalia_2> openList;
    private List<dalvalia_2> bannerList;
    private List<dalvalia_2> rewardList;
    private List<dalvalia_2> rewardInterstitialList;
    private List<dalvalia_2> splashList;
    private List<dalvalia_2> otherList;

    /** Most ads of one kind kept ready. */
    public int dalvalia() {
        return maxCache;
    }

    public List<dalvalia_2> quasicognitioquedefinitio() {
        return nativeList;
    }

    public List<dalvalia_2> disserendietiamsia() {
        return interstitialList;
    }

    public List<dalvalia_2> comiteturenimipsum() {
        return openList;
    }

    public List<dalvalia_2> fluminecomiteturpudori() {
        return bannerList;
    }

    public List<dalvalia_2> deregionesde() {
        return rewardList;
    }

    public List<dalvalia_2> constitutacomiteturcausam() {
        return rewardInterstitialList;
    }

    public List<dalvalia_2> istatotea() {
        return splashList;
    }

    public List<dalvalia_2> enimiustuset() {
        return otherList;
    }
}
