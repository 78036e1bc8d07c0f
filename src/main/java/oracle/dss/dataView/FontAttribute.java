package oracle.dss.dataView;

/**
 * Marks a view component that has a font of its own.
 */
public interface FontAttribute
{
}
