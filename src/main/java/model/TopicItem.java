package model;

/** A practice topic (its id is the tag id that tests are started with). */
public class TopicItem {
    private final long id;
    private final String title;
    private final boolean locked;

    public TopicItem(long id, String title, boolean locked) {
        this.id = id;
        this.title = title;
        this.locked = locked;
    }

    public long getId() {
        return id;
    }

    public boolean isLocked() {
        return locked;
    }
}
