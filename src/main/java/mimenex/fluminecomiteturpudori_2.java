/*
 * Only fixes the cached item type and passes the ad kind to the parent; subclasses override
 * midevia, as RewardAdManager does.
 */
package mimenex;

/**
 * A cached ad kind whose platforms are picked by the subclass.
 */
public abstract class fluminecomiteturpudori_2 extends cognitioqueenimsevere_2<com.yoadx.yoadx.ad.bean.dalvalia_2> {

    public fluminecomiteturpudori_2(int type) {
        super(type);
    }
}
