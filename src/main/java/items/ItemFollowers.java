/*
 * Holds a follower row's title and description, read back through its two getters.
 */
package items;

public class ItemFollowers {
	private String title;
	private String description;

	public ItemFollowers(String title, String description) {
		this.title = title;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
