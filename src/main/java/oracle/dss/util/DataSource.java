package oracle.dss.util;

/**
 * A source of data that the views display. It hands out the DataDirector through which a
 * view lays the data out and reads it: a cube one (edges of dimensions) or a relational one
 * (rows of records with column layers).
 */
public interface DataSource
{
  /**
   * @return a new DataDirector that lays the data out as a cube
   */
  public DataDirector createCubeDataDirector();

  /**
   * @return a new DataDirector that lays the data out as a relational table
   */
  public DataDirector createRelationalDataDirector();
}
