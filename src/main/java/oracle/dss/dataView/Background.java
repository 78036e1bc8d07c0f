package oracle.dss.dataView;

/**
 * Marks a view component that is the background of the view.
 */
public interface Background
{
}
