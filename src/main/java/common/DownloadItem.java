package common;

import java.io.Serializable;

/**
 * A hazard-perception video: its number, file name (without ".mp4"), thumbnail drawable name, the
 * level (best score, 0-5) reached on it and whether it is locked. Serializable so a selection can
 * travel in an Intent.
 */
public class DownloadItem implements Serializable {
    private final int id;
    private final String fileName;
    private final String thumbnailName;
    private final int level;
    private final boolean locked;

    public DownloadItem(int id, String fileName, String thumbnailName, int level, boolean locked) {
        this.id = id;
        this.fileName = fileName;
        this.thumbnailName = thumbnailName;
        this.level = level;
        this.locked = locked;
    }

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getThumbnailName() {
        return thumbnailName;
    }

    public int getLevel() {
        return level;
    }

    public boolean isLocked() {
        return locked;
    }
}
