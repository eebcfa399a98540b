/*
 * Item with a selected flag that the list rows toggle and highlight.
 */
package unnamed;

public interface Selectable {
	public void setSelected(boolean selected);

	public boolean isSelected();
}
