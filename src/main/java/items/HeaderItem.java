package items;

/**
 * A section header: a row of its own, shown by the adapter above the rows that name it.
 */
public abstract class HeaderItem extends ListItem {
}
