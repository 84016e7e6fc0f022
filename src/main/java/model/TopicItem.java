package model;

/** A practice topic (its id is the tag id that tests are started with). */
public class TopicItem {
    private final long id;
    private final String title;
    private final boolean locked;
    private final int progress;

    /** progress: the percentage of the topic's questions whose latest answer was correct. */
    public TopicItem(long id, String title, boolean locked, int progress) {
        this.id = id;
        this.title = title;
        this.locked = locked;
        this.progress = progress;
    }

    public long getId() {
        return id;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getTitle() {
        return title;
    }

    public int getProgress() {
        return progress;
    }
}
