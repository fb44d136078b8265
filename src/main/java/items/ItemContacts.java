/*
 * Holds a contact row's title, description and date, with getters for the title and description.
 */
package items;

public class ItemContacts {
	private String title;
	private String description;
	private String date;

	public ItemContacts(String title, String description, String date) {
		this.title = title;
		this.description = description;
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
