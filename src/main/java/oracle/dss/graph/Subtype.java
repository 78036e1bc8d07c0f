package oracle.dss.graph;

/**
 * @hidden
 * A subtype of a graph type (see Type): its id, its name and description, and the images that
 * show it with and without 3D effect.
 */
public class Subtype
{
  public Subtype(int id, String name, String description, String fileName, String non_3D_fileName)
  {
    this.id = id;
    this.name = name;
    this.description = description;
    this.fileName = fileName;
    this.non_3D_fileName = non_3D_fileName;
  }

  /**
   * The id is the subtype's position in its type's subtype list.
   */
  public int id;
  public String name;
  public String description;
  /**
   * The converter names these images/<key>.gif and images/<key>_2D.gif.
   */
  public String fileName;
  public String non_3D_fileName;
}
