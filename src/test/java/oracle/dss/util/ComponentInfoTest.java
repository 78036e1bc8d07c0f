package oracle.dss.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.util.Hashtable;

import org.junit.Test;

public class ComponentInfoTest
{
  @Test
  public void cloneFindsTheSameHashtableEntry()
  {
    Hashtable table = new Hashtable();
    ComponentInfo[] infos = {
      new DataComponentInfo(2, 3),
      new EdgeComponentInfo(1, 0, 4),
      new RowComponentInfo(5),
      new ColumnComponentInfo(5),
      new PageItemComponentInfo(1)
    };
    for (int i = 0; i < infos.length; i++)
      table.put(infos[i], Integer.valueOf(i));

    for (int i = 0; i < infos.length; i++)
    {
      Object copy = infos[i].clone();
      assertNotSame(infos[i], copy);
      assertEquals(Integer.valueOf(i), table.get(copy));
    }
  }

  @Test
  public void changedCloneIsAnotherKey()
  {
    Hashtable table = new Hashtable();
    DataComponentInfo info = new DataComponentInfo(2, 3);
    table.put(info, "cell");
    DataComponentInfo copy = (DataComponentInfo)info.clone();
    copy.setRowCol(3, 2);
    assertNull(table.get(copy));
    assertEquals("cell", table.get(new DataComponentInfo(2, 3)));
  }
}
