package oracle.dss.dataView;

/**
 * Marks a view component whose text can wrap onto more lines.
 */
public interface WordWrapEnabled
{
}
