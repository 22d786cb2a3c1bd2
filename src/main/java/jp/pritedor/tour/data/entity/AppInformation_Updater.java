package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table AppInformation.
 */
public class AppInformation_Updater extends Updater<AppInformation, AppInformation_Updater> {

    public final AppInformation_Schema schema;

    public AppInformation_Updater(OrmaConnection conn, AppInformation_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public AppInformation_Schema getSchema() {
        return schema;
    }

    public AppInformation_Updater stageVersion(long stageVersion) {
        contents.put("`stageVersion`", stageVersion);
        return this;
    }

    public AppInformation_Updater goodsVersion(long goodsVersion) {
        contents.put("`goodsVersion`", goodsVersion);
        return this;
    }

    public AppInformation_Updater categoryVersion(long categoryVersion) {
        contents.put("`categoryVersion`", categoryVersion);
        return this;
    }

    public AppInformation_Updater goodsImageVersion(long goodsImageVersion) {
        contents.put("`goodsImageVersion`", goodsImageVersion);
        return this;
    }

    public AppInformation_Updater scheduleVersion(long scheduleVersion) {
        contents.put("`scheduleVersion`", scheduleVersion);
        return this;
    }

    public AppInformation_Updater editVersion(long editVersion) {
        contents.put("`editVersion`", editVersion);
        return this;
    }

    public AppInformation_Updater favoriteVersion(long favoriteVersion) {
        contents.put("`favoriteVersion`", favoriteVersion);
        return this;
    }

    public AppInformation_Updater pendingResourceVersion(long pendingResourceVersion) {
        contents.put("`pendingResourceVersion`", pendingResourceVersion);
        return this;
    }

    public AppInformation_Updater hiddenResourceVersion(long hiddenResourceVersion) {
        contents.put("`hiddenResourceVersion`", hiddenResourceVersion);
        return this;
    }
}
