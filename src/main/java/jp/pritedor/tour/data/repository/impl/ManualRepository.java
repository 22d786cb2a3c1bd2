/*
 * Reads the manual description from a downloaded cache file or from the bundled manual.json asset.
 * It also exposes manual-related preference reads and resets, and manual file deletion, as RxJava
 * Singles. The static readers are shared with the subscriber classes in this package:
 * readManualFromFile accepts only content that passes isValidManual, while readManualAssets
 * accepts whatever Gson parses. The readers swallow their errors and return null, leaving the
 * fallback to their callers. Each public method only wraps a SingleOnSubscribe, so the work
 * happens on subscription.
 */
package jp.pritedor.tour.data.repository.impl;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.data.entity.CacheList;
import jp.pritedor.tour.data.entity.CacheList.CacheGroup;
import jp.pritedor.tour.data.entity.CacheList.CacheItem;
import jp.pritedor.tour.data.repository.PermissionRepository;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.domain.model.StatusInfoResult;
import jp.pritedor.tour.checkout.ResourceCache;

public final class ManualRepository implements PermissionRepository {
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Rebuilds the text line by line with newline separators, then parses it once with Gson. Any
     * read or parse exception gives null instead of a throw.
     */
    private static CacheList parseManualJson(BufferedReader reader) {
        try {
            StringBuilder buf = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buf.append(line).append("\n");
            }
            return new Gson().fromJson(buf.toString(), CacheList.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A manual is valid when it has at least one group, every group has a non-empty name and at
     * least one item, and every item has a non-empty name and at least one file. For example,
     * group A whose item x lists file f passes, but an added group B with no items makes the whole
     * manual fail.
     */
    private static boolean isValidManual(CacheList manual) {
        if ((manual != null) && (manual.groups.size() > 0)) {
            boolean valid = true;
            for (CacheGroup group : manual.groups) {
                if (!((group.name != null) && !group.name.isEmpty()
                        && (group.items != null) && (group.items.size() > 0))) {
                    valid = false;
                    break;
                }
                for (CacheItem item : group.items) {
                    if (!((item.name != null) && !item.name.isEmpty()
                            && (item.files != null) && (item.files.size() != 0))) {
                        valid = false;
                        break;
                    }
                }
                // The inner break leaves only the item loop, so this second break is what stops
                // the group loop.
                if (!valid) break;
            }
            return valid;
        }
        return false;
    }

    /**
     * Unlike readManualFromFile, the parsed asset is returned without going through isValidManual.
     */
    static CacheList readManualAssets() {
        BufferedReader reader = null;
        CacheList result = null;
        try {
            InputStream assetStream = GoodsApplication.getInstance().getAssets()
                    .open("manual.json");
            reader = new BufferedReader(new InputStreamReader(assetStream));
            result = ManualRepository.parseManualJson(reader);
        } catch (Exception e) { /* File may not be readable */ } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) { }
            }
        }
        return result;
    }

    /**
     * The path comes from ResourceCache.toUrl for the manual file name, the same path
     * ManualFileDeleteSubscriber removes.
     */
    static CacheList readManualFromFile() {
        BufferedReader reader = null;
        CacheList manual = null;
        try {
            String outfile = ResourceCache.toUrl(AppConstants.MANUAL_FILE_NAME);
            reader = new BufferedReader(new FileReader(new File(outfile)));
            CacheList result = parseManualJson(reader);
            // An invalid manual is discarded, so callers see null just as they do for a missing
            // file.
            if (isValidManual(result)) manual = result;
        } catch (Exception e) { /* File may not be readable */ } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) { }
            }
        }
        return manual;
    }

    /**
     * Emits the stored manual, or the bundled one with isDefault set when the stored one is
     * missing or invalid.
     */
    @Override
    public final Single<StatusInfoResult> getPermissions() {
        return Single.create(new ManualLoadSubscriber(this));
    }

    /**
     * Emits the is_showed_manual_key preference, which is true when never set.
     */
    @Override
    public final Single<Boolean> canUseCamera() {
        return Single.create(ManualKeyShownSubscriber.instance);
    }

    /**
     * Stores false in is_showed_manual_key and emits true.
     */
    @Override
    public final Single<Boolean> canUseLocation() {
        return Single.create(ManualKeyResetSubscriber.instance);
    }

    /**
     * Emits the is_show_manual_dialog preference, which is true when never set.
     */
    @Override
    public final Single<Boolean> canUseStorage() {
        return Single.create(ManualDialogShownSubscriber.instance);
    }

    @Override
    public final void dispose() { disposables.dispose(); }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    /**
     * Stores false in is_show_manual_dialog and emits true.
     */
    @Override
    public final Single<Boolean> canUseNotifications() {
        return Single.create(ManualDialogResetSubscriber.instance);
    }

    /**
     * Deletes the listed manual files and the manual file, then emits true.
     */
    @Override
    public final Single<Boolean> canUseContacts() {
        return Single.create(new ManualFileDeleteSubscriber(this));
    }
}
