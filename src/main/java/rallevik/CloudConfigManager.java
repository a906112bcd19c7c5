/*
 * Keeps two remote configs, an upgrade config and a business config. Each is fetched through
 * RequestManager.sendEncrypted at most once per 24 hours and cached both in a field and through
 * comiteturenimipsum_2 under fixed keys. A load call returns early when the stored update time is
 * under a day old or a request is already in flight. The response handler clears the in-flight
 * flag and, on success, passes on the body, stamps the time and updates the field. Getters try the
 * field, then storage, then an empty object, so they never return null.
 */
package rallevik;

import androidx.annotation.NonNull;

import milaro.comiteturenimipsum_2;

import com.alvaza.editor.maker.base.cloud.AppBusinessConfigResp;
import com.alvaza.editor.maker.base.cloud.UpgradeResponse;
import com.bribeza.base.network.BaseRequest;

import deinsatis.quasicognitioquedefinitio_2;

public class CloudConfigManager {

    private UpgradeResponse upgradeResponse;
    private AppBusinessConfigResp appBusinessConfig;
    private boolean upgradeLoading = false;
    private boolean businessLoading = false;

    private void handleBusinessConfig(quasicognitioquedefinitio_2 response) {
        // Cleared before the success check, so a failed response still lets the next
        // loadBusinessConfig retry.
        businessLoading = false;
        if (response.deregionesde() && response.quasicognitioquedefinitio() != null) {
            comiteturenimipsum_2.fluminecomiteturpudori("file_key_cloud_app_business_config", (AppBusinessConfigResp) response.quasicognitioquedefinitio(), true);
            comiteturenimipsum_2.disserendietiamsia("file_key_cloud_app_business_update_time", System.currentTimeMillis());

            appBusinessConfig = (AppBusinessConfigResp) response.quasicognitioquedefinitio();
            // Only the business handler posts ConfigChangedEvent. Upgrade changes raise no event.
            com.alvaza.editor.maker.common.EventBus.INSTANCE.postEvent(new vacuitatemadvelle.ConfigChangedEvent());
        }
    }

    private boolean isBusinessConfigExpired() {
        // 24*60*60*1000 = 86,400,000 ms. A missing stamp defaults to 0, so a config with no stamp
        // always counts as expired.
        return System.currentTimeMillis() - comiteturenimipsum_2.comiteturenimipsum("file_key_cloud_app_business_update_time", 0L) > 24 * 60 * 60 * 1000;
    }

    public static CloudConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    private boolean isUpgradeConfigExpired() {
        return System.currentTimeMillis() - comiteturenimipsum_2.comiteturenimipsum("file_key_cloud_upgrade_config_update_time", 0L) > 24 * 60 * 60 * 1000;
    }

    private void handleUpgradeConfig(quasicognitioquedefinitio_2 response) {
        upgradeLoading = false;
        if (response.deregionesde() && response.quasicognitioquedefinitio() != null) {
            comiteturenimipsum_2.fluminecomiteturpudori("file_key_cloud_app_upgrade_config", (UpgradeResponse) response.quasicognitioquedefinitio(), true);
            comiteturenimipsum_2.disserendietiamsia("file_key_cloud_upgrade_config_update_time", System.currentTimeMillis());

            upgradeResponse = (UpgradeResponse) response.quasicognitioquedefinitio();
        }
    }

    public void loadUpgradeConfig() {
        if (!isUpgradeConfigExpired()) {
            return;
        }

        // Stops a second request while the first response is still pending.
        if (upgradeLoading) {
            return;
        }

        upgradeLoading = true;

        solbeza.RequestManager.getInstance().sendEncrypted(omniahaectu.cognitioqueenimsevere_2.dalvalia.deregionesde(), new BaseRequest(), UpgradeResponse.class, this::handleUpgradeConfig);
    }

    public void loadBusinessConfig() {
        if (!isBusinessConfigExpired()) {
            return;
        }

        if (businessLoading) {
            return;
        }

        businessLoading = true;

        solbeza.RequestManager.getInstance().sendEncrypted(omniahaectu.cognitioqueenimsevere_2.dalvalia.dalvalia(), new BaseRequest(), AppBusinessConfigResp.class, this::handleBusinessConfig);
    }

    public @NonNull
    UpgradeResponse getUpgradeConfig() {
        if (upgradeResponse != null) {
            return upgradeResponse;
        }

        // Storage is consulted only when the field is empty, for example before any successful
        // load in this process.
        upgradeResponse = comiteturenimipsum_2.deregionesde("file_key_cloud_app_upgrade_config", null, UpgradeResponse.class);

        if (upgradeResponse == null) {
            upgradeResponse = new UpgradeResponse();
        }
        return upgradeResponse;
    }

    public @NonNull AppBusinessConfigResp getBusinessConfig() {
        if (appBusinessConfig != null) {
            return appBusinessConfig;
        }

        appBusinessConfig = comiteturenimipsum_2.deregionesde("file_key_cloud_app_business_config", null, AppBusinessConfigResp.class);

        if (appBusinessConfig == null) {
            appBusinessConfig = new AppBusinessConfigResp();
        }
        return appBusinessConfig;
    }

    /**
     * Holder idiom: INSTANCE is built when Holder is first initialised, on the first getInstance
     * call.
     */
    private static class Holder {
        private static final CloudConfigManager INSTANCE = new CloudConfigManager();
    }

    private CloudConfigManager() {}

}
