/*
 * Builds the ad platform objects for type code 110000. midevia picks a platform class from the
 * config entry's own type code. It copies seven config values onto the new platform and returns
 * it. An unmatched code gives null, which the base class's list building skips.
 */
package mimenex;

import pauloetiamneque.quasicognitioquedefinitio_2;

public class causamnuncquis_2 extends fluminecomiteturpudori_2 {

    public causamnuncquis_2() {
        super(110000);
    }

    @Override
    public sensumcomiteturesse.dalvalia_2 midevia(sineeacausam.dalvalia_2 config) {
        sensumcomiteturesse.dalvalia_2 adPlatform = null;
        switch (config.cognitioqueenimsevere()) {
            case 110001: {
                // Code 110001 yields a platform only when this check on the config's
                // comiteturenimipsum value passes; otherwise adPlatform stays null and the method
                // returns null.
                if (quisinmetuere.cognitioqueenimsevere_2.quasicognitioquedefinitio(config.comiteturenimipsum())) {
                    adPlatform = new quasicognitioquedefinitio_2();
                }
                break;
            }
            case 110004: {
                adPlatform = new adsecrevitsunt.dalvalia_2();
                break;
            }
            case 110006: {
                adPlatform = new quidemhancphilosophia.cognitioqueenimsevere_2();
                break;
            }
            case 110009: {
                adPlatform = new graviternonante.quasicognitioquedefinitio_2();
                break;
            }
        }

        if (null == adPlatform) {
            return null;
        }

        // The same seven setters as dorvinia in the manager class, so a built platform carries all
        // the config values it needs before its first load.
        adPlatform.midevia(config.comiteturenimipsum());
        adPlatform.essedignatota(config.deregionesde());
        adPlatform.fluminecomiteturpudori(config.cognitioqueenimsevere());
        adPlatform.causamnuncquis(config.enimiustuset());
        adPlatform.torvedex(config.quasicognitioquedefinitio());
        adPlatform.cymelio(config.istatotea());
        adPlatform.integritasdisserendinisi(config.dalvalia());

        return adPlatform;
    }
}
