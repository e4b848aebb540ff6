package api.component;

/**
 * Implemented by objects that can be broken down into crafting components.
 */
public interface IScrappable {
    /**
     * Returns the constituent crafting components of the object
     */
    Constituents getConstituents();
}
