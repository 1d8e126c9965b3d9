package co.obmenia.keepup.categories.data;

/**
 * One row of the categories table: id, title, colour and notes.
 */
public class Category {
    private final long id;
    private final String name;
    private final int color;
    private final String notes;

    public Category(long id, String title, int color, String notes) {
        this.id = id;
        this.name = title;
        this.color = color;
        this.notes = notes;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public String getNotes() {
        return notes;
    }
}
