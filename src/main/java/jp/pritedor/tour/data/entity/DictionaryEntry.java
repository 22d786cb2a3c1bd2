/*
 * Holds one row of the Dictionary table as public mutable fields and is serializable with a fixed
 * serialVersionUID. The item constructor fills it from an AppSettings.DictionaryItem.
 * DictionaryEntry_Updater can change just the two local version columns, on rows selected by key.
 */
package jp.pritedor.tour.data.entity;

import java.io.Serializable;
import jp.pritedor.tour.data.api.AppSettings;

/**
 * AR辞書（テーブル Dictionary）。
 */
public class DictionaryEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both constructors leave this at 0; DictionaryEntry_Schema marks it as an auto-increment
     * primary key.
     */
    public long id;

    public String key;

    public String name;

    public String fileName;

    public String filePath;

    public String imageFilePath;

    /**
     * fileVersion and imageVersion come from the settings item. fileLocalVersion and
     * imageLocalVersion are stored separately and are written through DictionaryEntry_Updater.
     */
    public long fileVersion;

    public long imageVersion;

    public long fileLocalVersion;

    public long imageLocalVersion;

    public long expireTime;

    public int markerType;

    public long startDelay;

    public double fadeInSeconds;

    public int triggerOption;

    public int onEndFrameOption;

    public int onOutFrameOption;

    public String videoFileName;

    public boolean loop;

    public boolean withSound;

    public float translationX;

    public float translationY;

    public float translationZ;

    public float rotationX;

    public float rotationY;

    public float rotationZ;

    public float scale;

    public String alphaHex;

    public long validFrom;

    public long validTo;

    public DictionaryEntry() {
    }

    /**
     * Local versions start at 0.
     */
    public DictionaryEntry(AppSettings.DictionaryItem item) {
        // Copies 27 fields one to one and leaves id, fileLocalVersion and imageLocalVersion
        // untouched. A null item throws NullPointerException on this first read.
        key = item.key;
        name = item.name;
        fileName = item.fileName;
        filePath = item.filePath;
        fileVersion = item.fileVersion;
        imageFilePath = item.imageFilePath;
        imageVersion = item.imageVersion;
        expireTime = item.expireTime;
        markerType = item.markerType;
        videoFileName = item.videoFileName;
        triggerOption = item.triggerOption;
        onEndFrameOption = item.onEndFrameOption;
        onOutFrameOption = item.onOutFrameOption;
        startDelay = item.startDelay;
        fadeInSeconds = item.fadeInSeconds;
        loop = item.loop;
        withSound = item.withSound;
        translationX = item.translationX;
        translationY = item.translationY;
        translationZ = item.translationZ;
        rotationX = item.rotationX;
        rotationY = item.rotationY;
        rotationZ = item.rotationZ;
        scale = item.scale;
        alphaHex = item.alphaHex;
        validFrom = item.validFrom;
        validTo = item.validTo;
    }
}
