/*
 * Mutable playlist entry exposing its name and checked flag through Selectable2; the other public
 * fields are plain data.
 */
package unnamed;

public class PlaylistItem implements Selectable2 {
	public String name;
	public String title;
	public boolean checked;
	public int sortOrder;
	public int count;
	public int index;

	/**
	 * Argument order differs from field order: index comes second and title last.
	 */
	public PlaylistItem(String name, int index, boolean checked, int sortOrder, int count, String title) {
		this.name = name;
		this.title = title;
		this.checked = checked;
		this.sortOrder = sortOrder;
		this.count = count;
		this.index = index;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
