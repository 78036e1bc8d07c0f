/*
 * Holds a graph type's id, name, file names, 3D support flags and an ordered Vector of Subtype
 * entries, all kept in public fields. addSubtype and removeSubtype find entries by id through
 * getSubtypeIndex, a linear scan that returns the first match's index or -1.
 */
package oracle.dss.graph;

import java.util.Vector;

/**
 * @hidden
 */
public class Type
{
  public Type(int id, String name, String fileName
              ,Vector subtypes, boolean supports3D, boolean supportsNon3D)
  {
    this.id = id;
    this.fileName = fileName;
    this.name = name;
    this.subtypes = subtypes;
    this.supports3D = supports3D;
    this.supportsNon3D = supportsNon3D;
  }

  public Type( int id, String name, String fileName, String sFileName
              ,Vector subtypes, boolean supports3D, boolean supportsNon3D )
  {
    this.id = id;
    this.fileName = fileName;
    this.sFileName = sFileName;
    this.name = name;
    this.subtypes = subtypes;
    this.supports3D = supports3D;
    this.supportsNon3D = supportsNon3D;
  }

  public void addSubtype(Subtype subtype, int afterID)
  {
    // Any afterID of -1 or lower puts the subtype at the front; otherwise it goes just after that
    // id, e.g. afterID 7 found at index 2 inserts at 3.
    int pos = 0; //default
    if (afterID > -1)
    {
      pos = getSubtypeIndex(afterID);
      if (pos > -1)
        pos++;
    }

    // pos is -1 only when afterID was given but no subtype has it.
    if (pos == -1)
    {
      // The subtype we are adding after wasnt there - just add it to the end
      subtypes.addElement(subtype);
    }
    else
    {
      subtypes.insertElementAt(subtype, pos);
    }
  }

  public void addSubtype( Subtype subtype )
  {
    subtypes.addElement( subtype );
  }

  public void removeSubtype(int id)
  {
    // An id that is not present leaves the Vector unchanged.
    int pos = getSubtypeIndex(id);
    if (pos > -1)
      subtypes.removeElementAt(pos);
  }

  protected int getSubtypeIndex(int id)
  {
    // Get the position of the subtype in the subtype Vector
    Subtype ss;
    int pos = -1;

    int size = subtypes.size();
    for (int i=0; i<size; i++)
    {
      ss = (Subtype)subtypes.elementAt(i);
      if (id == ss.id)
      {
        pos = i;
        break;
      }
    }
    return pos;
  }

  public int id;
  public String fileName;
  public String sFileName;
  public String name;
  public Vector subtypes;
  /**
   * Starts true and neither constructor sets it.
   */
  public boolean is3D = true;
  public boolean supports3D;
  public boolean supportsNon3D;
}
